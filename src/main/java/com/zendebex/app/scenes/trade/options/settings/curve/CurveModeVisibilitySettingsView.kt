/*
 * Contract the controller drives: six methods attach click handlers to toggle rows and six redraw
 * a row from a boolean, both covering curve, zone, high, low, positions and working.
 */
package com.zendebex.app.scenes.trade.options.settings.curve

import android.view.View

interface CurveModeVisibilitySettingsView {
    fun addSettingsCurveViewClickListener(listener: View.OnClickListener)
    fun addSettingsZoneViewClickListener(listener: View.OnClickListener)
    fun addSettingsHighPactViewClickListener(listener: View.OnClickListener)
    fun addSettingsLowPactViewClickListener(listener: View.OnClickListener)
    fun addSettingsPositionsViewClickListener(listener: View.OnClickListener)
    fun addSettingsWorkingsViewClickListener(listener: View.OnClickListener)

    /**
     * True means the item is shown, and the fragment then tints that row as selected.
     */
    fun updateSettingsCurveView(showCurveView: Boolean)
    fun updateSettingsZoneView(showZoneView: Boolean)
    fun updateSettingsHighPactView(showHighPercentageView: Boolean)
    fun updateSettingsLowPactView(showLowPercentageView: Boolean)
    fun updateSettingsPositionsView(showPositionView: Boolean)
    fun updateSettingsWorkingsView(showWorkingView: Boolean)
}
