package com.mellavo.yogaworkout;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
