/*
 * Android fragment that draws the six visibility toggles and serves as the passive view for the
 * injected controller. It injects itself on attach and registers the controller as a lifecycle
 * observer, so the controller receives onStart and onResume with this fragment as owner and calls
 * back into the methods here. Each add method wires a click listener onto a row found by id, and
 * each update method recolors that row's background and icon from a single boolean. All lookups
 * are null-safe, so calls made with no created view or no attached context change nothing.
 */
package com.zendebex.app.scenes.trade.options.settings.curve

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.imageview.ShapeableImageView
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.options.settings.tableModeSettingsComponent

import javax.inject.Inject

class CurveModeVisibilitySettingsFragment :
    Fragment(R.layout.fragment_curve_mode_visibility_settings),
    CurveModeVisibilitySettingsView {

    /**
     * Set by the injector in onAttach; reading it earlier throws because the property is lateinit.
     */
    @Inject
    lateinit var controller: CurveModeVisibilitySettingsController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before addObserver below, which reads the lateinit controller.
        tableModeSettingsComponent().inject(this)

        // Registered while the lifecycle is still initialized, so the controller sees every later
        // start and resume of this fragment.
        lifecycle.addObserver(controller)
    }

    /**
     * The whole LinearLayout row is the click target; if the fragment view does not exist yet, the
     * listener is silently dropped.
     */
    override fun addSettingsCurveViewClickListener(listener: View.OnClickListener) {
        view?.findViewById<LinearLayout>(R.id.settingsCurve)?.setOnClickListener(listener)
    }

    override fun addSettingsZoneViewClickListener(listener: View.OnClickListener) {
        view?.findViewById<LinearLayout>(R.id.settingsZone)?.setOnClickListener(listener)
    }

    override fun addSettingsHighPactViewClickListener(listener: View.OnClickListener) {
        view?.findViewById<LinearLayout>(R.id.settingsHighPct)?.setOnClickListener(listener)
    }

    override fun addSettingsLowPactViewClickListener(listener: View.OnClickListener) {
        view?.findViewById<LinearLayout>(R.id.settingsLowPct)?.setOnClickListener(listener)
    }

    override fun addSettingsPositionsViewClickListener(listener: View.OnClickListener) {
        view?.findViewById<LinearLayout>(R.id.settingsPositions)?.setOnClickListener(listener)
    }

    override fun addSettingsWorkingsViewClickListener(listener: View.OnClickListener) {
        view?.findViewById<LinearLayout>(R.id.settingsWorking)?.setOnClickListener(listener)
    }

    /**
     * Background and icon are tinted from the same flag; nothing changes when no context is
     * attached or a view lookup returns null.
     */
    override fun updateSettingsCurveView(showCurveView: Boolean) {
        context?.let { context ->
            val background = view?.findViewById<LinearLayout>(R.id.settingsCurve)
            background?.backgroundTintList = backgroundTintList(showCurveView, context)
            val toggle = view?.findViewById<ShapeableImageView>(R.id.settingsCurveIcon)
            toggle?.setColorFilter(colorFilter(showCurveView, context))
        }
    }

    override fun updateSettingsZoneView(showZoneView: Boolean) {
        context?.let { context ->
            val background = view?.findViewById<LinearLayout>(R.id.settingsZone)
            background?.backgroundTintList = backgroundTintList(showZoneView, context)
            val toggle = view?.findViewById<ShapeableImageView>(R.id.settingsZoneIcon)
            toggle?.setColorFilter(colorFilter(showZoneView, context))
        }
    }

    override fun updateSettingsHighPactView(showHighPercentageView: Boolean) {
        context?.let { context ->
            val background = view?.findViewById<LinearLayout>(R.id.settingsHighPct)
            background?.backgroundTintList = backgroundTintList(showHighPercentageView, context)
            val toggle = view?.findViewById<ShapeableImageView>(R.id.settingsHighPctIcon)
            toggle?.setColorFilter(colorFilter(showHighPercentageView, context))
        }
    }

    override fun updateSettingsLowPactView(showLowPercentageView: Boolean) {
        context?.let { context ->
            val background = view?.findViewById<LinearLayout>(R.id.settingsLowPct)
            background?.backgroundTintList = backgroundTintList(showLowPercentageView, context)
            val toggle = view?.findViewById<ShapeableImageView>(R.id.settingsLowPctIcon)
            toggle?.setColorFilter(colorFilter(showLowPercentageView, context))
        }
    }

    override fun updateSettingsPositionsView(showPositionView: Boolean) {
        context?.let { context ->
            val background = view?.findViewById<LinearLayout>(R.id.settingsPositions)
            background?.backgroundTintList = backgroundTintList(showPositionView, context)
            val toggle = view?.findViewById<ShapeableImageView>(R.id.settingsPositionsIcon)
            toggle?.setColorFilter(colorFilter(showPositionView, context))
        }
    }

    override fun updateSettingsWorkingsView(showWorkingView: Boolean) {
        context?.let { context ->
            val background = view?.findViewById<LinearLayout>(R.id.settingsWorking)
            background?.backgroundTintList = backgroundTintList(showWorkingView, context)
            val toggle = view?.findViewById<ShapeableImageView>(R.id.settingsWorkingIcon)
            toggle?.setColorFilter(colorFilter(showWorkingView, context))
        }
    }

    /**
     * Row background is general blue when the item is shown and the general disabled color when
     * hidden, wrapped as a single-color state list so every state uses it.
     */
    private fun backgroundTintList(show: Boolean, context: Context): ColorStateList {
        return ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (show) {
                    R.color.color_text_icon_general_blue
                } else {
                    R.color.color_text_icon_general_disabled
                },
            ),
        )
    }

    /**
     * Returns the icon tint as a color int: the knob-selected color when shown, the disabled
     * button color when hidden, applied through ImageView.setColorFilter with its default SRC_ATOP
     * mode.
     */
    private fun colorFilter(show: Boolean, context: Context): Int {
        return ContextCompat.getColor(
            context,
            if (show) {
                R.color.color_background_interaction_knob_selected
            } else {
                R.color.color_background_button_disabled
            },
        )
    }
}
