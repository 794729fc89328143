/*
 * Abstract ContentProvider base that keeps one Boolean flag per thread.
 */
package com.ixlerel.dev728180.app1022109;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
    private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();
}
