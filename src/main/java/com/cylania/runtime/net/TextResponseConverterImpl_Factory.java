/*
 * Supplies TextResponseConverterImpl instances for Dagger through one shared factory object.
 */
package com.cylania.runtime.net;

import dagger.internal.Factory;

public final class TextResponseConverterImpl_Factory implements Factory {
    /**
     * The holder class creates the single factory on first use of create, but get still builds a
     * new converter on every call.
     */
    private static final class InstanceHolder {
        private static final TextResponseConverterImpl_Factory INSTANCE = new TextResponseConverterImpl_Factory();
    }
    @Override
    public TextResponseConverterImpl get() {
        return newInstance();
    }

    public static TextResponseConverterImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TextResponseConverterImpl newInstance() {
        return new TextResponseConverterImpl();
    }
}
