/*
 * Creates BoulangeriePositionsManagerModels objects with lazy access to the selected-positions
 * manager, the UnderlyingWorkingOrderStatusesManager, the mobile positions action-menu factory and
 * the futures roll entry manager. The factory only holds four providers. get() turns each into a
 * memoizing Lazy with DoubleCheck.lazy and passes them to newInstance, which calls the model
 * constructor. Nothing is resolved until the model itself asks a Lazy for its value, so building a
 * model does not create any of these collaborators.
 */
package com.zendebex.app.boulangerie;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.SelectedPositionsManager;

public final class BoulangeriePositionsManagerModels_Factory implements Factory {
    private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;
    private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;
    private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;
    private final Provider<MobileManagePositionsViewActionMenuFactory> mobileManagePositionsViewActionMenuFactoryProvider;

    /**
     * The action-menu factory provider is the third argument and the futures roll provider the
     * fourth, the reverse of the field declarations. Callers of create and newInstance must follow
     * this parameter order.
     */
    public BoulangeriePositionsManagerModels_Factory(Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider, Provider<MobileManagePositionsViewActionMenuFactory> mobileManagePositionsViewActionMenuFactoryProvider, Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
        this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
        this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
        this.mobileManagePositionsViewActionMenuFactoryProvider = mobileManagePositionsViewActionMenuFactoryProvider;
        this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    }

    /**
     * Every call returns a new model whose Lazy wrappers each call their provider at most once, on
     * first use, and reuse that result afterwards.
     */
    @Override
    public BoulangeriePositionsManagerModels get() {
        return newInstance(DoubleCheck.lazy(this.selectedPositionsManagerProvider), DoubleCheck.lazy(this.underlyingWorkingOrderStatusesManagerProvider), DoubleCheck.lazy(this.mobileManagePositionsViewActionMenuFactoryProvider), DoubleCheck.lazy(this.futuresRollEntryManagerProvider));
    }

    public static BoulangeriePositionsManagerModels_Factory create(Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider, Provider<MobileManagePositionsViewActionMenuFactory> mobileManagePositionsViewActionMenuFactoryProvider, Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
        return new BoulangeriePositionsManagerModels_Factory(selectedPositionsManagerProvider, underlyingWorkingOrderStatusesManagerProvider, mobileManagePositionsViewActionMenuFactoryProvider, futuresRollEntryManagerProvider);
    }

    /**
     * Lets callers pass ready-made Lazy values straight to the model constructor without going
     * through providers.
     */
    public static BoulangeriePositionsManagerModels newInstance(Lazy<SelectedPositionsManager> selectedPositionsManager, Lazy<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManager, Lazy<MobileManagePositionsViewActionMenuFactory> mobileManagePositionsViewActionMenuFactory, Lazy<FuturesRollEntryManager> futuresRollEntryManager) {
        return new BoulangeriePositionsManagerModels(selectedPositionsManager, underlyingWorkingOrderStatusesManager, mobileManagePositionsViewActionMenuFactory, futuresRollEntryManager);
    }
}
