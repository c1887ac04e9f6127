package com.dratetia.sysdk;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
