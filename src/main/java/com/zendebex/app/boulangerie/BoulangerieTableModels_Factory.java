/*
 * Creates BoulangerieTableModels objects holding a Lazy BouleColumnMetaFactory. get() wraps the
 * single stored provider with DoubleCheck.lazy, so the column factory is only obtained when the
 * model first reads it and is reused after that.
 */
package com.zendebex.app.boulangerie;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class BoulangerieTableModels_Factory implements Factory {
    private final Provider<BouleColumnMetaFactory> columnFactoryProvider;

    public BoulangerieTableModels_Factory(Provider<BouleColumnMetaFactory> provider) {
        this.columnFactoryProvider = provider;
    }

    /**
     * Every call yields a new model with its own wrapper around the same provider.
     */
    @Override
    public BoulangerieTableModels get() {
        return newInstance(DoubleCheck.lazy(this.columnFactoryProvider));
    }

    public static BoulangerieTableModels_Factory create(Provider<BouleColumnMetaFactory> provider) {
        return new BoulangerieTableModels_Factory(provider);
    }

    public static BoulangerieTableModels newInstance(Lazy<BouleColumnMetaFactory> lazy) {
        return new BoulangerieTableModels(lazy);
    }
}
