package com.welvaDor.xmlparsing;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
