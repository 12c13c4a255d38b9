package com.zendebex.app.scenes.watchlist.select

import android.os.Parcel
import android.os.Parcelable

import com.zendebex.app.scenes.watchlist.util.WatchlistKeys.NonGrouped
import com.zendebex.app.scenes.watchlist.util.WatchlistKeys.Personal

import java.util.Locale

import kotlinx.parcelize.Parcelize

/**
 * Model used to nest watchlists by group name.
 * This allows us to expand and collapse the UI for watchlists
 * that share a group name.
 */
@Parcelize
data class NestedWatchlistModel(
    val group: String,
    val name: String
) : Parcelable, Comparable<NestedWatchlistModel> {


    /**
     * This method handles the sorting, UI wise, of our watchlist
     * grouping. Personal lists are located at the top of the list and
     * NonGrouped lists at the bottom. The groups in between are ordered
     * with all-lowercase group names first, each part sorted by name.
     */
    override fun compareTo(other: NestedWatchlistModel): Int {
        // A group counts as lowercase when lowercasing it changes nothing, so names with no
        // letters, such as "123", also count.
        val thisGroupLowercase = group.lowercase(Locale.ROOT) == group
        val otherGroupLowercase = other.group.lowercase(Locale.ROOT) == other.group

        // Branch order sets the ranking: Personal first, NonGrouped last, then lowercase groups
        // before the rest, with ties broken by case-sensitive string comparison of the group.
        return when {
            group == Personal.name -> {
                if (other.group == Personal.name) {
                    0
                } else {
                    -1
                }
            }
            // Only the group is compared, never the name, so two models in the same group compare
            // as 0.
            other.group == Personal.name -> 1
            group == NonGrouped.name -> {
                if (other.group ==  NonGrouped.name) {
                    0
                } else {
                    1
                }

            }
            // A NonGrouped entry on the other side sorts after everything except Personal, which
            // the earlier branches have already handled.
            other.group == NonGrouped.name -> -1
            thisGroupLowercase -> {
                if (otherGroupLowercase) {
                    group.compareTo(other.group)
                } else {
                    -1
                }
            }
            otherGroupLowercase -> 1
            else -> {
                group.compareTo(other.group)
            }
        }
    }
}
