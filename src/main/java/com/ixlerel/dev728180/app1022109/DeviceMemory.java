/*
 * Reports Runtime.maxMemory clamped to Integer.MAX_VALUE, so a VM with no limit reports that
 * maximum instead of overflowing the int cast.
 */
package com.ixlerel.dev728180.app1022109;

/**
 * How much memory the app may use.
 */
final class DeviceMemory {

    private DeviceMemory() {
    }

    /**
     * The most memory the VM will use, in bytes, capped to an int.
     */
    static int getTotalMemory() {
        return (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
    }
}
