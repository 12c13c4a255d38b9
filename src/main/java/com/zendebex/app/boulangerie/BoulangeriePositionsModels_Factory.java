package com.zendebex.app.boulangerie;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionTablePreferences;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.model.BasePositionRowEntry;

/**
 * Builds BoulangeriePositionsModels from five lazy dependencies, including the generic table
 * configuration manager for BasePositionRowEntry rows with PositionTablePreferences.
 */
public final class BoulangeriePositionsModels_Factory implements Factory {
    private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;
    /**
     * The full generic type must match the binding exactly; a configuration manager with other row
     * or preference types is a separate binding and would not satisfy this provider.
     */
    private final Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManagerProvider;
    private final Provider<DeltaEtfEquivalentColumnRender.Factory> deltaEtfEquivalentColumnRenderFactoryProvider;
    private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;
    private final Provider<PositionManager> positionManagerProvider;

    /**
     * Parameter order starts with the table configuration manager and position manager, not the
     * field order; create, get and newInstance all pass arguments in this same sequence.
     */
    public BoulangeriePositionsModels_Factory(Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> provider, Provider<PositionManager> provider2, Provider<SelectedPositionsManager> provider3, Provider<UnderlyingPositionEntriesMapManager> provider4, Provider<DeltaEtfEquivalentColumnRender.Factory> provider5) {
        this.positionsTableConfigurationManagerProvider = provider;
        this.positionManagerProvider = provider2;
        this.selectedPositionsManagerProvider = provider3;
        this.underlyingPositionEntriesMapManagerProvider = provider4;
        this.deltaEtfEquivalentColumnRenderFactoryProvider = provider5;
    }

    @Override
    public BoulangeriePositionsModels get() {
        // Five independent Lazy wrappers are built here; a dependency whose handle is never read
        // is never requested from its provider.
        return newInstance(DoubleCheck.lazy(this.positionsTableConfigurationManagerProvider), DoubleCheck.lazy(this.positionManagerProvider), DoubleCheck.lazy(this.selectedPositionsManagerProvider), DoubleCheck.lazy(this.underlyingPositionEntriesMapManagerProvider), DoubleCheck.lazy(this.deltaEtfEquivalentColumnRenderFactoryProvider));
    }

    public static BoulangeriePositionsModels_Factory create(Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> provider, Provider<PositionManager> provider2, Provider<SelectedPositionsManager> provider3, Provider<UnderlyingPositionEntriesMapManager> provider4, Provider<DeltaEtfEquivalentColumnRender.Factory> provider5) {
        return new BoulangeriePositionsModels_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static BoulangeriePositionsModels newInstance(Lazy<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> lazy, Lazy<PositionManager> lazy2, Lazy<SelectedPositionsManager> lazy3, Lazy<UnderlyingPositionEntriesMapManager> lazy4, Lazy<DeltaEtfEquivalentColumnRender.Factory> lazy5) {
        return new BoulangeriePositionsModels(lazy, lazy2, lazy3, lazy4, lazy5);
    }
}
