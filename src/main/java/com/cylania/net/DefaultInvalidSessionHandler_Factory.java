/*
 * Supplies DefaultInvalidSessionHandler to Dagger. get builds a new handler on every call, while
 * create returns one shared factory held in a nested class that is initialised when first used.
 */
package com.cylania.net;

import dagger.internal.Factory;

public final class DefaultInvalidSessionHandler_Factory implements Factory {
    @Override
    public DefaultInvalidSessionHandler get() {
        return newInstance();
    }

    public static DefaultInvalidSessionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultInvalidSessionHandler newInstance() {
        return new DefaultInvalidSessionHandler();
    }

    private static final class InstanceHolder {
        private static final DefaultInvalidSessionHandler_Factory INSTANCE = new DefaultInvalidSessionHandler_Factory();
    }
}
