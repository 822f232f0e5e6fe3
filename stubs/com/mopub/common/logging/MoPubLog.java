/*
 * Stand-in for the ad SDK's logging levels, which cannot be had here.
 */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        DEBUG
    }
}
