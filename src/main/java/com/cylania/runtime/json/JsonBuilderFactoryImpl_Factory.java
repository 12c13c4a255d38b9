/*
 * Dagger Factory for JsonBuilderFactoryImpl: create returns one shared factory from a lazily
 * loaded holder class, while get and newInstance build a new JsonBuilderFactoryImpl on every call.
 */
package com.cylania.runtime.json;

import dagger.internal.Factory;

public final class JsonBuilderFactoryImpl_Factory implements Factory {
    @Override
    public JsonBuilderFactoryImpl get() {
        return newInstance();
    }
    
    public static JsonBuilderFactoryImpl_Factory create() {
        return JsonBuilderFactoryImpl_Factory.InstanceHolder.INSTANCE;
    }
    
    public static JsonBuilderFactoryImpl newInstance() {
        return new JsonBuilderFactoryImpl();
    }
    
    private static final class InstanceHolder {
        private static final JsonBuilderFactoryImpl_Factory INSTANCE = new JsonBuilderFactoryImpl_Factory();
    }
}
