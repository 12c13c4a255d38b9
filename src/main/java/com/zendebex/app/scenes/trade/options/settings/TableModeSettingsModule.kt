/*
 * Dagger bindings that map each interface to its implementation: the options trade settings
 * controller, the curve mode visibility settings controller, and the delegate whose
 * visibleStrikes, expirationFilter and rangeOverlayType the controller reads and writes. Any
 * constructor that injects one of these interfaces receives the bound class.
 */
package com.zendebex.app.scenes.trade.options.settings

import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsController
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsControllerImpl
import dagger.Binds
import dagger.Module

@Module
abstract class TableModeSettingsModule {

    @Binds
    abstract fun bindTableModeSettingsControllerImpl(
        impl: OptionsTradeSettingsControllerImpl
    ): OptionsTradeSettingsController

    @Binds
    abstract fun bindCurveModeSettingsControllerImpl(
        impl: CurveModeVisibilitySettingsControllerImpl
    ): CurveModeVisibilitySettingsController

    @Binds
    abstract fun bindOptionsTradeSettingsBoulangerieDelegate(
        impl: OptionsTradeSettingsBoulangerieDelegateImpl
    ): OptionsTradeSettingsBoulangerieDelegate
}
