/*
 * Names the type code 0 as INACTIVE.
 */
package com.ixlerel.dev728180.app1022109;

/**
 * The kinds of interstitial helper.
 */
final class InterstitialTypes {
    static final int INACTIVE = 0;

    private InterstitialTypes() {
    }
}
