package com.zendebex.app.util

import android.content.Context
import com.zendebex.app.R

/**
 * True on tablet-sized screens, from the isTablet resource the sw600dp qualifier switches on.
 */
fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)
