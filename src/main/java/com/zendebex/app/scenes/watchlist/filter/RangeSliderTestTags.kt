/*
 * Groups the four test tags of a two-thumb range slider into one value: a text tag and a thumb tag
 * for each bound. The companion holds ready-made sets for the earnings and IVR filters, and every
 * tag comes from TestTagConstants.Watchlist.Filter.
 */
package com.zendebex.app.scenes.watchlist.filter

import com.zendebex.app.test.TestTag
import com.zendebex.app.test.TestTagConstants

data class RangeSliderTestTags(
    val lowerBoundText: TestTag,
    val upperBoundText: TestTag,
    val lowerBoundThumb: TestTag,
    val upperBoundThumb: TestTag
) {
    companion object {
        /**
         * This is the tag set for the earnings range slider.
         */
        val earningsRange = RangeSliderTestTags(
            lowerBoundText = TestTagConstants.Watchlist.Filter.earningsRangeLowerText,
            upperBoundText = TestTagConstants.Watchlist.Filter.earningsRangeUpperText,
            lowerBoundThumb = TestTagConstants.Watchlist.Filter.earningsRangeLowerThumb,
            upperBoundThumb = TestTagConstants.Watchlist.Filter.earningsRangeUpperThumb
        )
        
        /**
         * This is the tag set for the IVR range slider, with the same shape as the earnings set.
         */
        val ivrRange = RangeSliderTestTags(
            lowerBoundText = TestTagConstants.Watchlist.Filter.ivrRangeLowerText,
            upperBoundText = TestTagConstants.Watchlist.Filter.ivrRangeUpperText,
            lowerBoundThumb = TestTagConstants.Watchlist.Filter.ivrRangeLowerThumb,
            upperBoundThumb = TestTagConstants.Watchlist.Filter.ivrRangeUpperThumb
        )
    }
}
