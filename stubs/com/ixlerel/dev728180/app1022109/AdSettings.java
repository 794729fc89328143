/*
 * Stand-in for the ad network's settings: no ad network is built into this project. It only names
 * the banner placements that the screens ask for.
 */
package com.ixlerel.dev728180.app1022109;

public final class AdSettings {

    public enum Placement {
        CONTENT
    }

    private AdSettings() {
    }
}
