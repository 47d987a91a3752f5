package com.brinetor.xwlgj.platform.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
