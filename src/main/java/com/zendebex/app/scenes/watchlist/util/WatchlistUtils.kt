package com.zendebex.app.scenes.watchlist.util

import android.annotation.SuppressLint
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil

import com.cylania.model.Watchlist
import com.cylania.trade.model.Quote
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistModel
import com.zendebex.app.scenes.watchlist.util.WatchlistKeys.NonGrouped
import com.zendebex.app.scenes.watchlist.util.WatchlistKeys.Personal
import com.zendebex.app.scenes.watchlist.util.WatchlistKeys.Public

/**
 * Utility class for displaying watchlist UI
 */
object WatchlistUtils {
    /**
     * Create a callback to determine the difference between 2 quotes to dispatch
     * updates to a [androidx.recyclerview.widget.RecyclerView] or other similar views
     */
    val differCallback = object : DiffUtil.ItemCallback<Quote>() {
        // Items match when the quotes are for the same security, so a changed quote counts as an
        // update rather than a new item.
        override fun areItemsTheSame(oldItem: Quote, newItem: Quote): Boolean {
            return oldItem.security == newItem.security
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Quote, newItem: Quote): Boolean {
            // Contents are compared as whole quotes.
            return oldItem == newItem
        }
    }

    /**
     * Add star views to the liquidity layout based on rating
     *
     * @param rating - Number of filled star views we display
     * e.g. the rating for the quote
     */
    fun addLiquidityStars(liquidityLayout: LinearLayout?, rating: Int) {
        // The layout is cleared first so a rebind does not add stars twice.
        liquidityLayout?.removeAllViews()

        var filledCount = rating
        var unfilledCount = 0

        // Ratings at or above 4 give no empty stars and the full rating in filled stars, so 6
        // shows 6 filled. Ratings below 4 are padded to 4, so 1 shows 1 filled and 3 empty. A
        // negative rating adds no filled stars and more than 4 empty ones, so -1 shows 5 empty.
        val maxCount = 4
        if (rating < maxCount) {
            filledCount = rating
            unfilledCount = maxCount - filledCount
        }

        repeat(filledCount) {
            liquidityLayout?.addView(liquidityLayout.context.liquidityStarView(filledStar = true))
        }

        repeat(unfilledCount) {
            liquidityLayout?.addView(liquidityLayout.context.liquidityStarView(filledStar = false))
        }
    }

    fun groupedWatchlists(
        watchlistMap: Map<String, List<Watchlist>>
    ): List<NestedWatchlistModel> {

        val personalWatchlistModels = watchlistMap[Personal.name]?.map {
            NestedWatchlistModel(
                group = Personal.name,
                name = it.name
            )
        } ?: emptyList()
        // Public lists with a null groupName go under NonGrouped.
        val nonPersonalWatchlistModels = watchlistMap[Public.name]?.map {
            NestedWatchlistModel(
                group = it.groupName ?: NonGrouped.name,
                name = it.name
            )
        } ?: emptyList()

        // Personal lists come first and keep the map's order. The result is unsorted;
        // NestedWatchlistModel.compareTo sets the display order.
        return mutableListOf<NestedWatchlistModel>().apply {
            addAll(personalWatchlistModels)
            addAll(nonPersonalWatchlistModels)
        }
    }
}
