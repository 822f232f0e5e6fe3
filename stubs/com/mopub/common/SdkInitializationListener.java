/*
 * Stand-in for the ad SDK's initialization callback, which cannot be had here.
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
