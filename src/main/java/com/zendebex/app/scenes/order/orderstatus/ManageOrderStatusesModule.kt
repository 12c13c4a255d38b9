/*
 * Dagger wiring for order status handling. The companion creates the Android implementations of
 * the action handler, the complex order callbacks and the warning handler, then exposes each one
 * through the shared interface that common code injects. The abstract @Binds method maps the
 * actions delegate interface to its implementation.
 */
package com.zendebex.app.scenes.order.orderstatus

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import tasty.mobile.order.MobileManageOrderStatusActionHandler
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks
import tasty.ui.orderstatus.ManageOrderStatusActionHandler
import tasty.ui.orderstatus.WarningOrderStatusHandler

@Module
abstract class ManageOrderStatusesModule {

    companion object {

        @Provides
        @Reusable
        fun androidManageOrderStatusActionHandler() : AndroidManageOrderStatusActionHandler =
            AndroidManageOrderStatusActionHandlerImpl()

        @Provides
        @Reusable
        fun androidComplexOrderManagerUiCallbacks() : AndroidComplexOrderManagerUiCallbacks =
            AndroidComplexOrderManagerUiCallbacksImpl()

        @Provides
        @Reusable
        fun androidWarningOrderStatusHandler() : AndroidWarningOrderStatusHandler =
            AndroidWarningOrderStatusHandlerImpl()

        @Provides
        fun manageOrderStatusActionHandler(
            androidManageOrderStatusActionHandler: AndroidManageOrderStatusActionHandler
        ): ManageOrderStatusActionHandler = androidManageOrderStatusActionHandler

        @Provides
        fun complexOrderManagerUiCallbacks(
            androidComplexOrderManagerUiCallbacks: AndroidComplexOrderManagerUiCallbacks
        ): ComplexOrderManagerUiCallbacks = androidComplexOrderManagerUiCallbacks

        @Provides
        fun warningOrderStatusHandler(
            androidWarningOrderStatusHandler: AndroidWarningOrderStatusHandler
        ): WarningOrderStatusHandler = androidWarningOrderStatusHandler

        @Provides
        @Reusable
        fun mobileManageOrderStatusActionHandler(
            androidMobileManageOrderStatusActionHandler: AndroidMobileManageOrderStatusActionHandler
        ): MobileManageOrderStatusActionHandler = androidMobileManageOrderStatusActionHandler
    }

    @Binds
    @Reusable
    abstract fun bindManageOrderStatusActionsDelegate(impl: ManageOrderStatusActionsDelegateImpl): ManageOrderStatusActionsDelegate
}
