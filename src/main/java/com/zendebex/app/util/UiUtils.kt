/*
 * Helpers for screen geometry, orientation, theme-aware colors, view feedback, animated panels and
 * the soft keyboard. Several helpers fall back to App.instance as their Context, so they can be
 * called without one. Colors go through withUpdatedTheme, which rebuilds the configuration from
 * AppPrefs, so resolved colors follow the app's theme choice rather than the current
 * configuration. Orientation helpers read the system auto-rotate setting each time
 * refreshOrientationSettings runs, so it can be called again whenever that setting may have
 * changed.
 */
package com.zendebex.app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.ui.unit.Dp
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.App
import com.zendebex.app.AppPrefs
import com.zendebex.app.R
import com.zendebex.app.compose.colors.isDarkThemeOn
import java.util.concurrent.CancellationException

const val EQUAL_WEIGHT = 1F
const val SPACE_EXCLUDE_UNWEIGHTED_ELEMENTS = 100F

/**
 * Read from a boolean resource, so the value follows whichever resource qualifiers match the
 * device.
 */
val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

fun deviceDensity(context: Context = App.instance): Float {
    return context.resources.displayMetrics.density
}

/**
 * Uses system-wide Resources rather than an activity's, so it reports the display's pixel height
 * regardless of window size or insets.
 */
val currentScreenHeight: Int
    get() = Resources.getSystem().displayMetrics.heightPixels

/**
 * Multiplies by the app's display density, for example 16 dp at density 2.75 gives 44f.
 */
fun Dp.toPx(): Float = (this.value * App.instance.resources.displayMetrics.density)

/**
 * A null view skips both the shake animation and the haptic pulse. REJECT is used on API 30 and
 * above, and LONG_PRESS is used on older versions.
 */
fun Context.provideVisualAndHapticFeedback(view: View?) {
    view?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        view?.performHapticFeedback(HapticFeedbackConstants.REJECT)
    } else {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}

/**
 * FULL_SENSOR allows every orientation the sensor reports, but only when auto-rotate is on.
 */
private fun Activity.allowLandscapeOrientation() {
    if (isScreenRotationLockedByUser()) return

    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
}

@SuppressLint("SourceLockedOrientationActivity")
fun Activity?.lockToPortraitOrientation() {
    this?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * Auto-rotate off locks the activity to portrait. Otherwise all sensor orientations are allowed.
 */
fun Activity.refreshOrientationSettings() {
    if (isScreenRotationLockedByUser()) {
        lockToPortraitOrientation()
    } else {
        allowLandscapeOrientation()
    }
}

// Auto-rotate off in system settings means the user locked the rotation
private fun Context.isScreenRotationLockedByUser(): Boolean {
    // Any exception while reading the setting, including a missing setting, is logged and treated
    // as not locked, because getOrNull yields null and that becomes false.
    return runCatching {
        Settings.System.getInt(contentResolver, "accelerometer_rotation") == 0
    }.onFailure { e ->
        if (e !is CancellationException) {
            Log.w(e)
        } else {
            Log.w("Cancellation exception caught")
        }
    }.getOrNull() ?: false
}

fun Context.isPortrait(): Boolean {
    val orientation = resources.configuration.orientation
    return orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Context.isLandscape(): Boolean {
    val orientation = resources.configuration.orientation
    return orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Context.isDensityDpiGreaterThanDefault(): Boolean {
    // True when the current density exceeds the device's stable default, for example 480 / 420 ≈
    // 1.14 gives true and 420 / 420 gives false.
    return resources.configuration.densityDpi.toDouble() / DisplayMetrics.DENSITY_DEVICE_STABLE > 1.0
}

/**
 * On API 30 and above, system bar insets are subtracted even when the bars are hidden. For
 * example, bounds 1080 wide with 0 left and 0 right insets give 1080. Older versions read the
 * default display's width.
 */
fun getScreenWidth(activity: Activity): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = activity.windowManager.currentWindowMetrics
        // Gets all excluding insets
        val windowInsets = metrics.windowInsets
        val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
        )
        metrics.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}

/**
 * Same approach as getScreenWidth but vertical, for example bounds 2400 high minus a 63 top inset
 * and a 126 bottom inset gives 2211.
 */
fun Activity.getScreenHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        // Gets all excluding insets
        val windowInsets = metrics.windowInsets
        val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
        )
        metrics.bounds.height() - insets.top - insets.bottom
    } else {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }
}

/**
 * Resolving through withUpdatedTheme picks the day or night color variant from AppPrefs rather
 * than the passed context's configuration.
 */
@ColorInt
@JvmOverloads
fun colorResourceForId(context: Context = App.instance, @ColorRes id: Int): Int {
    val updatedContext = context.withUpdatedTheme()
    return updatedContext.getColor(id)
}

@JvmOverloads
fun stringResourceForId(context: Context = App.instance, @StringRes id: Int): String {
    return context.getString(id)
}

@JvmOverloads
fun Context.withUpdatedTheme(appPrefs: AppPrefs = AppPrefs(App.instance)): Context {
    // When the app follows system settings, the system's dark state decides the mode. Otherwise
    // only the exact string "Dark" selects night, and any other value means day.
    val uiModeNightFlag = when {
        appPrefs.useDefaultSystemThemeSettings -> {
            if (isDarkThemeOn()) {
                UI_MODE_NIGHT_YES
            } else {
                UI_MODE_NIGHT_NO
            }
        }
        appPrefs.appThemeMode == "Dark" -> UI_MODE_NIGHT_YES
        else -> UI_MODE_NIGHT_NO
    }
    val configuration = Configuration(this.resources.configuration)
    // Clears only the night bits, then sets the chosen flag, keeping the UI type bits. For
    // example, 0x21 with NO gives (0x21 and not 0x30) or 0x10 = 0x11.
    configuration.uiMode = (configuration.uiMode and UI_MODE_NIGHT_MASK.inv()).or(uiModeNightFlag)
    val context = this.createConfigurationContext(configuration)
    // The AppTheme wrapper lets theme attributes resolve against the rebuilt configuration.
    return ContextThemeWrapper(context, R.style.AppTheme)
}

/**
 * Passes a color resource id, not a resolved color, and calls the callback synchronously once for
 * each direction.
 */
fun colorForDirection(direction: NumericDirection, callback: (color: Int) -> Unit) {
    when (direction) {
        NumericDirection.UP -> {
            callback(R.color.color_background_button_green)
        }
        NumericDirection.DOWN -> {
            callback(R.color.color_background_button_red)
        }
        NumericDirection.SAME -> {
            callback(R.color.color_text_icon_general_secondary)
        }
    }
}

/**
 * False when the receiver is null, the id is not found, or the view is not VISIBLE.
 */
fun View?.filterPanelIsVisible(@IdRes id: Int): Boolean {
    val filterPanel = this?.findViewById<View>(id)
    return filterPanel?.isVisible == true
}

/**
 * Truncates rather than rounds, for example 10 dp at density 2.625 gives 26.25 and becomes 26.
 */
fun dpToPx(context: Context, value: Int): Int {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.resources.displayMetrics
    ).toInt()
}

fun View.togglePanel(show: Boolean, @IdRes panelId: Int, @IdRes sceneRootId: Int) {
    val panelVisibility = if (show) View.VISIBLE else View.GONE
    val panel = findViewById<View>(panelId)
    val transition = (Slide(Gravity.BOTTOM)).apply {
        val transitionDuration = 500L
        duration = transitionDuration

        if (panel != null) addTarget(panel)
    }

    val transitionRoot = findViewById<ViewGroup>(sceneRootId)

    // If either view is missing, visibility stays unchanged. beginDelayedTransition must run
    // before the visibility change so that change is animated.
    if (transitionRoot != null && panel != null) {
        TransitionManager.beginDelayedTransition(transitionRoot, transition)
        panel.visibility = panelVisibility
    }
}

fun Context.displayKeyboardFor(view: View?, delay: Long = 200L) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Nothing happens when the service is not an InputMethodManager.
    inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity?.resetStatusBarColor() {
    // Uses the default App.instance context, so the color follows the AppPrefs theme rather than
    // this activity's configuration.
    this?.window?.statusBarColor = colorResourceForId(id = R.color.color_background_general_surface_01)
}
