package com.bellara.paywellsalesofficer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
