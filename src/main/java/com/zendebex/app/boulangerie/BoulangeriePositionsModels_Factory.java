/*
 * Produces BoulangeriePositionsModels objects wired to the positions table configuration manager,
 * the PositionManager, the selected-positions manager, the UnderlyingPositionEntriesMapManager and
 * a DeltaEtfEquivalentColumnRender.Factory. The five providers are kept in final fields. get()
 * wraps each in DoubleCheck.lazy and passes the wrappers to newInstance in constructor order, and
 * newInstance calls the model constructor. Only the model's first read of each Lazy triggers its
 * provider, so construction itself does no work beyond allocating wrappers.
 */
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

public final class BoulangeriePositionsModels_Factory implements Factory {
    private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;
    /**
     * The table configuration manager is typed to BasePositionRowEntry rows and
     * PositionTablePreferences preferences, so only a provider bound for exactly that pairing can
     * be supplied.
     */
    private final Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManagerProvider;
    private final Provider<DeltaEtfEquivalentColumnRender.Factory> deltaEtfEquivalentColumnRenderFactoryProvider;
    private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;
    private final Provider<PositionManager> positionManagerProvider;

    /**
     * The parameters run in this order: table configuration, position manager, selected positions,
     * underlying entries map, column renderer factory. get() and newInstance keep this order,
     * which differs from the field declaration order.
     */
    public BoulangeriePositionsModels_Factory(Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManagerProvider, Provider<PositionManager> positionManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<DeltaEtfEquivalentColumnRender.Factory> deltaEtfEquivalentColumnRenderFactoryProvider) {
        this.positionsTableConfigurationManagerProvider = positionsTableConfigurationManagerProvider;
        this.positionManagerProvider = positionManagerProvider;
        this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
        this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
        this.deltaEtfEquivalentColumnRenderFactoryProvider = deltaEtfEquivalentColumnRenderFactoryProvider;
    }

    /**
     * Each call builds a separate model with five new Lazy wrappers, so a value that one model has
     * cached is not seen through another model's wrapper.
     */
    @Override
    public BoulangeriePositionsModels get() {
        return newInstance(DoubleCheck.lazy(this.positionsTableConfigurationManagerProvider), DoubleCheck.lazy(this.positionManagerProvider), DoubleCheck.lazy(this.selectedPositionsManagerProvider), DoubleCheck.lazy(this.underlyingPositionEntriesMapManagerProvider), DoubleCheck.lazy(this.deltaEtfEquivalentColumnRenderFactoryProvider));
    }

    public static BoulangeriePositionsModels_Factory create(Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManagerProvider, Provider<PositionManager> positionManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<DeltaEtfEquivalentColumnRender.Factory> deltaEtfEquivalentColumnRenderFactoryProvider) {
        return new BoulangeriePositionsModels_Factory(positionsTableConfigurationManagerProvider, positionManagerProvider, selectedPositionsManagerProvider, underlyingPositionEntriesMapManagerProvider, deltaEtfEquivalentColumnRenderFactoryProvider);
    }

    /**
     * Accepts Lazy values directly, so a model can be built without a factory instance or
     * providers.
     */
    public static BoulangeriePositionsModels newInstance(Lazy<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> positionsTableConfigurationManager, Lazy<PositionManager> positionManager, Lazy<SelectedPositionsManager> selectedPositionsManager, Lazy<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManager, Lazy<DeltaEtfEquivalentColumnRender.Factory> deltaEtfEquivalentColumnRenderFactory) {
        return new BoulangeriePositionsModels(positionsTableConfigurationManager, positionManager, selectedPositionsManager, underlyingPositionEntriesMapManager, deltaEtfEquivalentColumnRenderFactory);
    }
}
