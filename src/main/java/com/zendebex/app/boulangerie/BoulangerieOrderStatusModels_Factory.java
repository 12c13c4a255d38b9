package com.zendebex.app.boulangerie;

import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.zendebex.app.scenes.order.orderstatus.AndroidManageOrderStatusActionHandler;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.MobileManageOrderStatusActionsMenuFactory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;

/**
 * Builds BoulangerieOrderStatusModels with lazy handles to the pricing calculator, both action
 * menu factories and the Android action handler.
 */
public final class BoulangerieOrderStatusModels_Factory implements Factory {
    private final Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;
    private final Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider;
    private final Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider;
    private final Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider;

    /**
     * Parameter order here is pricing calculator, shared menu factory, mobile menu factory,
     * handler, which differs from the field declaration order; newInstance and the
     * BoulangerieOrderStatusModels constructor follow this parameter order.
     */
    public BoulangerieOrderStatusModels_Factory(Provider<OrderStatusMarketPricingCalculator> provider, Provider<ManageOrderStatusActionMenuFactory> provider2, Provider<MobileManageOrderStatusActionsMenuFactory> provider3, Provider<AndroidManageOrderStatusActionHandler> provider4) {
        this.pricingCalculatorProvider = provider;
        this.manageOrderStatusActionMenuFactoryProvider = provider2;
        this.mobileManageOrderStatusActionsMenuFactoryProvider = provider3;
        this.androidManageOrderStatusActionHandlerProvider = provider4;
    }

    @Override
    public BoulangerieOrderStatusModels get() {
        // The arguments are passed in constructor order rather than field order, so reordering
        // fields is harmless but reordering these arguments changes which dependency each slot
        // receives.
        return newInstance(DoubleCheck.lazy(this.pricingCalculatorProvider), DoubleCheck.lazy(this.manageOrderStatusActionMenuFactoryProvider), DoubleCheck.lazy(this.mobileManageOrderStatusActionsMenuFactoryProvider), DoubleCheck.lazy(this.androidManageOrderStatusActionHandlerProvider));
    }

    public static BoulangerieOrderStatusModels_Factory create(Provider<OrderStatusMarketPricingCalculator> provider, Provider<ManageOrderStatusActionMenuFactory> provider2, Provider<MobileManageOrderStatusActionsMenuFactory> provider3, Provider<AndroidManageOrderStatusActionHandler> provider4) {
        return new BoulangerieOrderStatusModels_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Takes ready-made Lazy handles, so callers holding their own Lazy values can build the model
     * without going through a Provider.
     */
    public static BoulangerieOrderStatusModels newInstance(Lazy<OrderStatusMarketPricingCalculator> lazy, Lazy<ManageOrderStatusActionMenuFactory> lazy2, Lazy<MobileManageOrderStatusActionsMenuFactory> lazy3, Lazy<AndroidManageOrderStatusActionHandler> lazy4) {
        return new BoulangerieOrderStatusModels(lazy, lazy2, lazy3, lazy4);
    }
}
