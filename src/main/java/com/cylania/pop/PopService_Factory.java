package com.cylania.pop;

import dagger.internal.Factory;

/**
 * Supplies PopService instances to dagger through one lazily held shared factory, while each get()
 * builds a new service.
 */
public final class PopService_Factory implements Factory<PopService> {
    @Override
    public PopService get() {
        return newInstance();
    }

    public static PopService_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PopService newInstance() {
        return new PopService();
    }

    private static final class InstanceHolder {
        private static final PopService_Factory INSTANCE = new PopService_Factory();
    }
}
