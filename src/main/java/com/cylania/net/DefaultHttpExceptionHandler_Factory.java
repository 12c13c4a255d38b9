/*
 * Supplies DefaultHttpExceptionHandler to Dagger. get builds a new handler on every call, while
 * create returns one shared factory held in a nested class that is initialised when first used.
 */
package com.cylania.net;

import dagger.internal.Factory;

public final class DefaultHttpExceptionHandler_Factory implements Factory {
    @Override
    public DefaultHttpExceptionHandler get() {
        return newInstance();
    }

    public static DefaultHttpExceptionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultHttpExceptionHandler newInstance() {
        return new DefaultHttpExceptionHandler();
    }

    private static final class InstanceHolder {
        private static final DefaultHttpExceptionHandler_Factory INSTANCE = new DefaultHttpExceptionHandler_Factory();
    }
}
