package com.zendebex.app;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ig.zendebex.app";
    public static final String BUILD_TYPE = "release";
    public static final String APPS_FLYER_API_KEY = "YOUR_APPS_FLYER_API_KEY";
    public static final String CASTLE_API_KEY = "YOUR_CASTLE_API_KEY";
    public static final String CONTENT_STACK_API_KEY = "YOUR_CONTENT_STACK_API_KEY";
    public static final String CONTENT_STACK_DELIVERY_TOKEN = "YOUR_CONTENT_STACK_DELIVERY_TOKEN";
    public static final String LAUNCH_DARKLY_MOBILE_KEY = "YOUR_LAUNCH_DARKLY_MOBILE_KEY";
    public static final String FLAVOR = "production";
    public static final boolean IS_DEBUG = false;
    public static final boolean IS_STAGING = false;
    public static final boolean IS_AT_IG = false;
    public static final int VERSION_CODE = 331;
    public static final String VERSION_NAME = "4.16.0";
}
