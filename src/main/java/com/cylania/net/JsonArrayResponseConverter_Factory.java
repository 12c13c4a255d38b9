/*
 * Builds JsonArrayResponseConverter for Dagger from a Provider of its JsonResponseConverter. Each
 * create call makes a new factory, and each get wraps a converter from the provider in a new
 * JsonArrayResponseConverter.
 */
package com.cylania.net;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonArrayResponseConverter_Factory implements Factory {
    private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

    @Override
    public JsonArrayResponseConverter get() {
        // The provider is asked on every get, not when the factory is built.
        return newInstance(jsonResponseConverterProvider.get());
    }

    public JsonArrayResponseConverter_Factory(Provider<JsonResponseConverter> jsonResponseConverterProvider) {
        this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    }

    public static JsonArrayResponseConverter_Factory create(Provider<JsonResponseConverter> jsonResponseConverterProvider) {
        return new JsonArrayResponseConverter_Factory(jsonResponseConverterProvider);
    }

    public static JsonArrayResponseConverter newInstance(JsonResponseConverter jsonResponseConverter) {
        return new JsonArrayResponseConverter(jsonResponseConverter);
    }
}
