package com.zaldetec.games;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
