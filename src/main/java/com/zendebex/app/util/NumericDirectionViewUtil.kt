/*
 * Three shared, fixed Entry objects are chosen by lookup. Callers build drawables from an entry's
 * resource ids against their own context, so no drawable is held across contexts.
 */
package com.zendebex.app.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.cylania.trade.model.NumericDirection
import com.zendebex.app.R

/**
 * Maps each NumericDirection to the tile background, last price background and indicator icon
 * drawn for it on a market health tile.
 */
object NumericDirectionViewUtil {

    /**
     * Holds resource ids only; the drawables are built from them against the given context.
     */
    class Entry(
        val numericDirection: NumericDirection,
        @DrawableRes val background: Int,
        @ColorRes val lastPriceBackgroundColor: Int,
        @DrawableRes val iconDrawable: Int
    ) {
        /**
         * May return null, since ContextCompat.getDrawable is nullable.
         */
        fun getBackgroundDrawable(context: Context): Drawable? =
            ContextCompat.getDrawable(context, background)

        /**
         * Builds a new ColorDrawable on each call, so callers never share a mutable drawable
         * instance.
         */
        fun getLastPriceBackgroundDrawable(context: Context): Drawable =
            ColorDrawable(ContextCompat.getColor(context, lastPriceBackgroundColor))

        // Prints the direction name, so log output shows UP, DOWN or SAME.
        override fun toString(): String = numericDirection.name
    }

    /**
     * These are single shared instances. Identity checks against SAME, UP and DOWN hold for any
     * lookup result.
     */
    @JvmField
    val SAME = Entry(
        NumericDirection.SAME,
        R.drawable.tile_body_same,
        R.color.color_background_general_surface_strong,
        R.drawable.ic_indicator_same
    )

    @JvmField
    val UP = Entry(
        NumericDirection.UP,
        R.drawable.tile_body_up,
        R.color.color_background_accent_green_01,
        R.drawable.ic_indicator_up
    )

    @JvmField
    val DOWN = Entry(
        NumericDirection.DOWN,
        R.drawable.tile_body_down,
        R.color.color_background_accent_red_01,
        R.drawable.ic_indicator_down
    )

    /**
     * A missing direction is shown the same way as an unchanged one.
     */
    @JvmStatic
    fun lookup(value: NumericDirection?): Entry = when (value) {
        NumericDirection.UP -> UP
        NumericDirection.DOWN -> DOWN
        // The when covers every enum value plus null, so lookup never throws. For example,
        // lookup(null) returns SAME.
        NumericDirection.SAME, null -> SAME
    }
}
