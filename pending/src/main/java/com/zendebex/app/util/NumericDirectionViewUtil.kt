package com.zendebex.app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.R

/**
 * Resolves a numeric direction to the tile backgrounds and indicator icon of a market tile.
 */
object NumericDirectionViewUtil {

    /**
     * Also used when the direction is null.
     */
    val SAME = Entry(
        numericDirection = NumericDirection.SAME,
        tileBackground = R.drawable.tile_body_same,
        lastPriceBackgroundColor = R.color.color_background_general_surface_strong,
        iconDrawable = R.drawable.ic_indicator_same
    )

    val UP = Entry(
        numericDirection = NumericDirection.UP,
        tileBackground = R.drawable.tile_body_up,
        lastPriceBackgroundColor = R.color.color_background_accent_green_01,
        iconDrawable = R.drawable.ic_indicator_up
    )

    val DOWN = Entry(
        numericDirection = NumericDirection.DOWN,
        tileBackground = R.drawable.tile_body_down,
        lastPriceBackgroundColor = R.color.color_background_accent_red_01,
        iconDrawable = R.drawable.ic_indicator_down
    )

    fun lookup(direction: NumericDirection?): Entry {
        return when (direction) {
            NumericDirection.UP -> UP
            NumericDirection.DOWN -> DOWN
            NumericDirection.SAME, null -> SAME
        }
    }

    class Entry(
        val numericDirection: NumericDirection,
        @DrawableRes private val tileBackground: Int,
        @ColorRes private val lastPriceBackgroundColor: Int,
        @DrawableRes val iconDrawable: Int,
    ) {
        fun getBackgroundDrawable(context: Context): Drawable? {
            return ContextCompat.getDrawable(context.withUpdatedTheme(), tileBackground)
        }

        /**
         * tile_body tinted with the direction's colour; mutated so the tint stays on this copy.
         */
        fun getLastPriceBackgroundDrawable(context: Context): Drawable? {
            val themed = context.withUpdatedTheme()
            return ContextCompat.getDrawable(themed, R.drawable.tile_body)?.mutate()?.apply {
                setTint(ContextCompat.getColor(themed, lastPriceBackgroundColor))
            }
        }

        override fun toString(): String = numericDirection.name
    }
}
