/*
 * Groups the test tags of one min/max range input: the two text fields and the upper-bound button.
 * The companion builds the presets for last price and volume from the watchlist filter constants.
 */
package com.zendebex.app.scenes.watchlist.filter

import com.zendebex.app.test.TestTag
import com.zendebex.app.test.TestTagConstants

data class WatchlistFilterInputRangeTestTag(
    val minTextField: TestTag,
    val maxTextField: TestTag,
    val infiniteButton: TestTag,
) {

    companion object {
        /**
         * Inside run, the three field names resolve to members of
         * TestTagConstants.Watchlist.Filter.
         */
        val lastPrice = TestTagConstants.Watchlist.Filter.run {
            WatchlistFilterInputRangeTestTag(
                minTextField = lastPriceMinTextField,
                maxTextField = lastPriceMaxTextField,
                infiniteButton = lastPriceUpperBoundButton,
            )
        }

        val volume = TestTagConstants.Watchlist.Filter.run {
            WatchlistFilterInputRangeTestTag(
                minTextField = volumeMinTextField,
                maxTextField = volumeMaxTextField,
                infiniteButton = volumeUpperBoundButton,
            )
        }
    }
}
