/*
 * Maps a price-change direction to fixed text-color, background-color and icon resources, held in
 * three shared Entry instances. lookup chooses the entry, and each Entry resolves its drawables
 * against the themed context only when asked.
 */
package com.zendebex.app.scenes.watchlist.util

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.cylania.trade.model.NumericDirection
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme

/**
 * Utility class for resolving numeric diff directions to color and icon resources
 */
object WatchlistNumericDirectionViewUtil {
    private val SAME = Entry(
        numericDirection = NumericDirection.SAME,
        textColor = R.color.color_text_icon_general_secondary,
        backgroundColor = R.color.color_background_general_surface_strong,
        icon = R.drawable.ic_indicator_same
    )

    private val UP = Entry(
        numericDirection = NumericDirection.UP,
        textColor = R.color.color_text_icon_general_green,
        backgroundColor = R.color.color_background_accent_green_01,
        icon = R.drawable.ic_indicator_up
    )

    private val DOWN = Entry(
        numericDirection = NumericDirection.DOWN,
        textColor = R.color.color_text_icon_general_red,
        backgroundColor = R.color.color_background_accent_red_01,
        icon = R.drawable.ic_indicator_down
    )

    fun lookup(direction: NumericDirection?): Entry {
        return when (direction) {
            NumericDirection.UP -> UP
            NumericDirection.DOWN -> DOWN
            // A missing direction is shown the same way as an unchanged one.
            NumericDirection.SAME, null -> SAME
        }
    }

    class Entry(
        val numericDirection: NumericDirection,
        @ColorRes val textColor: Int,
        @ColorRes val backgroundColor: Int,
        @DrawableRes val icon: Int,
    ) {
        /**
         * The drawable is resolved through withUpdatedTheme so that it follows the current theme.
         */
        fun iconDrawable(context: Context): Drawable? {
            return ContextCompat.getDrawable(context.withUpdatedTheme(), icon)
        }

        fun backgroundDrawableWithTintApplied(context: Context): Drawable? {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // tile_body drawables that share the same constant state. The result is null if the
            // drawable cannot be loaded.
            return ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.tile_body)?.mutate()?.apply {
                setTint(
                    ContextCompat.getColor(context.withUpdatedTheme(), backgroundColor)
                )
            }
        }
    }

}
