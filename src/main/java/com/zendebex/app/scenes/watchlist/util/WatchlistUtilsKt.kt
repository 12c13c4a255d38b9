/*
 * Builds one liquidity star view, filled or unfilled, as used by addLiquidityStars. JvmName fixes
 * the class name seen from Java.
 */
@file:JvmName("WatchlistUtilsKt")

package com.zendebex.app.scenes.watchlist.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.ZendeBexIconView

import tasty.icon.TastyworksIcon

@SuppressLint("InflateParams")
internal fun Context.liquidityStarView(filledStar: Boolean): View {
    // The view is inflated with no parent because the caller adds it to a layout, which is why the
    // lint warning is suppressed. The root's layout attributes from the XML are therefore not
    // applied.
    val view = LayoutInflater.from(withUpdatedTheme())
        .inflate(R.layout.view_liquidity, null)
    view?.apply {
        findViewById<ZendeBexIconView>(R.id.liquidity_star)?.apply {
            // Filled and unfilled stars differ both in their icon glyph and in their color,
            // primary or secondary.
            val text = if (filledStar) {
                TastyworksIcon.LIQUIDITY_STAR_FILLED.toString()
            } else {
                TastyworksIcon.LIQUIDITY_STAR_UNFILLED.toString()
            }
            this.text = text

            val color = if (filledStar) {
                R.color.color_text_icon_general_primary
            } else {
                R.color.color_text_icon_general_secondary
            }

            setTextColor(ContextCompat.getColor(withUpdatedTheme(), color))
        }
    }
    return view
}
