/*
 * Inflates a watchlist liquidity layout and fills its star row from an integer rating whenever
 * setRating is called.
 */
package com.zendebex.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableItemView
import com.zendebex.app.scenes.watchlist.util.WatchlistUtils
import com.zendebex.app.util.withUpdatedTheme

class LiquidityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BouleTableItemView {

    init {
        inflate(context.withUpdatedTheme(), R.layout.view_liquidity_watchlist, this)
    }

    /**
     * Drawing the stars is handed to WatchlistUtils.addLiquidityStars with the star LinearLayout;
     * how the rating maps to stars is decided there.
     */
    fun setRating(rating: Int) {
        val starsLayout = findViewById<LinearLayout>(R.id.liquidity_starts_layout)
        WatchlistUtils.addLiquidityStars(starsLayout, rating)
    }

    override fun view(): View = this
}
