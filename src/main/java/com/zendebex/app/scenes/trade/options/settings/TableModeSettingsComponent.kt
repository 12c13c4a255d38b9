/*
 * Dagger subcomponent in session scope. It injects the options trade settings fragment and the
 * curve mode visibility settings fragment.
 */
package com.zendebex.app.scenes.trade.options.settings

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsFragment
import dagger.Subcomponent

@Subcomponent
@SessionScope
interface TableModeSettingsComponent {

    fun inject(tableModeSettingFragment: OptionsTradeSettingFragment)
    fun inject(fragment: CurveModeVisibilitySettingsFragment)
}
