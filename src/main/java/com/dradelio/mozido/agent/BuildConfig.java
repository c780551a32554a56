package com.dradelio.mozido.agent;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
