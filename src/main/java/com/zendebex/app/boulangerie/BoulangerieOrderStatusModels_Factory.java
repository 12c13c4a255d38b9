/*
 * Supplies BoulangerieOrderStatusModels objects whose order-status pricing, action-menu and
 * action-handler collaborators arrive as Dagger Lazy values. Providers are fixed when the factory
 * is made and kept in final fields. Each get() wraps them in DoubleCheck.lazy and forwards them
 * through newInstance to the model constructor. Wrapping never calls a provider, so building the
 * model does no work beyond allocation, and any failure in creating a collaborator shows up later,
 * on the model's first get() of that Lazy rather than here.
 */
package com.zendebex.app.boulangerie;

import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.zendebex.app.scenes.order.orderstatus.AndroidManageOrderStatusActionHandler;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.MobileManageOrderStatusActionsMenuFactory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;

public final class BoulangerieOrderStatusModels_Factory implements Factory {
    private final Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;
    private final Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider;
    private final Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider;
    private final Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider;

    /**
     * Values are passed on in this parameter order, not in the order the fields are declared.
     * get(), create and newInstance all use it: the pricing calculator comes first, then the two
     * menu factories, then the Android action handler.
     */
    public BoulangerieOrderStatusModels_Factory(Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider, Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider, Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider, Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider) {
        this.pricingCalculatorProvider = pricingCalculatorProvider;
        this.manageOrderStatusActionMenuFactoryProvider = manageOrderStatusActionMenuFactoryProvider;
        this.mobileManageOrderStatusActionsMenuFactoryProvider = mobileManageOrderStatusActionsMenuFactoryProvider;
        this.androidManageOrderStatusActionHandlerProvider = androidManageOrderStatusActionHandlerProvider;
    }

    /**
     * A fresh DoubleCheck wrapper is made for each provider on every call, so the cache in each
     * wrapper belongs to one model only. Whether two models see the same collaborator depends on
     * what the provider returns.
     */
    @Override
    public BoulangerieOrderStatusModels get() {
        return newInstance(DoubleCheck.lazy(this.pricingCalculatorProvider), DoubleCheck.lazy(this.manageOrderStatusActionMenuFactoryProvider), DoubleCheck.lazy(this.mobileManageOrderStatusActionsMenuFactoryProvider), DoubleCheck.lazy(this.androidManageOrderStatusActionHandlerProvider));
    }

    public static BoulangerieOrderStatusModels_Factory create(Provider<OrderStatusMarketPricingCalculator> pricingCalculatorProvider, Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider, Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider, Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider) {
        return new BoulangerieOrderStatusModels_Factory(pricingCalculatorProvider, manageOrderStatusActionMenuFactoryProvider, mobileManageOrderStatusActionsMenuFactoryProvider, androidManageOrderStatusActionHandlerProvider);
    }

    public static BoulangerieOrderStatusModels newInstance(Lazy<OrderStatusMarketPricingCalculator> pricingCalculator, Lazy<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactory, Lazy<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactory, Lazy<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandler) {
        return new BoulangerieOrderStatusModels(pricingCalculator, manageOrderStatusActionMenuFactory, mobileManageOrderStatusActionsMenuFactory, androidManageOrderStatusActionHandler);
    }
}
