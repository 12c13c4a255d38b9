package com.zendebex.app.util

import android.app.Activity

/**
 * Height of the screen in pixels, as the activity's display metrics report it.
 */
val Activity.screenHeight: Int
    get() = resources.displayMetrics.heightPixels
