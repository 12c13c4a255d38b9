/*
 * Ties six visibility toggles on a curve mode settings screen to boolean flags of the
 * OrderEntryViewPreferences object obtained from the injected delegate. The controller observes a
 * lifecycle owner and acts only when that owner also implements CurveModeVisibilitySettingsView.
 * On start it attaches one click listener per toggle, and on resume it reads all six flags and
 * pushes each one to the view. Each click fetches the preferences again, inverts one flag and
 * sends the value read back to the view, so the row shows what was just written.
 */
package com.zendebex.app.scenes.trade.options.settings.curve

import androidx.lifecycle.LifecycleOwner

import com.cylania.preference.ui.OrderEntryViewPreferences
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingsBoulangerieDelegate

import javax.inject.Inject

class CurveModeVisibilitySettingsControllerImpl @Inject constructor(
    private val delegate: OptionsTradeSettingsBoulangerieDelegate,
) : CurveModeVisibilitySettingsController {

    /**
     * Runs after onStart, so the listeners are already in place when the initial state is drawn,
     * and every resume redraws all six rows from the current preferences.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        (owner as? CurveModeVisibilitySettingsView)?.let { view ->
            val preferences: OrderEntryViewPreferences = delegate.orderEntryViewPreferences()
            with(view) {
                updateSettingsCurveView(preferences.showCurveView)
                updateSettingsZoneView(preferences.showZoneView)
                updateSettingsHighPactView(preferences.showHighPercentageView)
                updateSettingsLowPactView(preferences.showLowPercentageView)
                updateSettingsPositionsView(preferences.showPositionView)
                updateSettingsWorkingsView(preferences.showWorkingView)
            }
        }
    }

    /**
     * Runs on every start; the fragment's add methods use setOnClickListener, which replaces any
     * earlier listener, so repeated starts do not stack handlers. Each lambda captures the view so
     * the handler can redraw its own row.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        (owner as? CurveModeVisibilitySettingsView)?.let { view ->
            with(view) {
                addSettingsCurveViewClickListener {
                    handleSettingsCurveViewClick(view)
                }
                addSettingsZoneViewClickListener {
                    handleSettingsZoneViewClick(view)
                }
                addSettingsHighPactViewClickListener {
                    handleSettingsHighPactViewClick(view)
                }
                addSettingsLowPactViewClickListener {
                    handleSettingsLowPactViewClick(view)
                }
                addSettingsPositionsViewClickListener {
                    handleSettingsPositionsViewClick(view)
                }
                addSettingsWorkingsViewClickListener {
                    handleSettingsWorkingsViewClick(view)
                }
            }
        }
    }

    /**
     * Each handler follows the same pattern: fetch preferences, invert one flag, redraw only that
     * row. Example: showCurveView is true, a click stores false, and the row gets the disabled
     * colors.
     */
    private fun handleSettingsCurveViewClick(view: CurveModeVisibilitySettingsView) {
        val preferences = delegate.orderEntryViewPreferences()
        preferences.showCurveView = !preferences.showCurveView
        view.updateSettingsCurveView(preferences.showCurveView)
    }

    private fun handleSettingsHighPactViewClick(view: CurveModeVisibilitySettingsView) {
        val preferences = delegate.orderEntryViewPreferences()
        preferences.showHighPercentageView = !preferences.showHighPercentageView
        view.updateSettingsHighPactView(preferences.showHighPercentageView)
    }

    private fun handleSettingsLowPactViewClick(view: CurveModeVisibilitySettingsView) {
        val preferences = delegate.orderEntryViewPreferences()
        preferences.showLowPercentageView = !preferences.showLowPercentageView
        view.updateSettingsLowPactView(preferences.showLowPercentageView)
    }

    private fun handleSettingsPositionsViewClick(view: CurveModeVisibilitySettingsView) {
        val preferences = delegate.orderEntryViewPreferences()
        preferences.showPositionView = !preferences.showPositionView
        view.updateSettingsPositionsView(preferences.showPositionView)
    }

    private fun handleSettingsWorkingsViewClick(view: CurveModeVisibilitySettingsView) {
        val preferences = delegate.orderEntryViewPreferences()
        preferences.showWorkingView = !preferences.showWorkingView
        view.updateSettingsWorkingsView(preferences.showWorkingView)
    }

    private fun handleSettingsZoneViewClick(view: CurveModeVisibilitySettingsView) {
        val preferences = delegate.orderEntryViewPreferences()
        preferences.showZoneView = !preferences.showZoneView
        view.updateSettingsZoneView(preferences.showZoneView)
    }

}
