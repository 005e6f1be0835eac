package com.lanrirel.fish.baiwan.vivo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
