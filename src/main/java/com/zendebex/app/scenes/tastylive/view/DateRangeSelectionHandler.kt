/*
 * Callback that asks the adapter for the date range at the selected index and hands that range to
 * the model, so the adapter's ordering decides which range is chosen.
 */
package com.zendebex.app.scenes.tastylive.view

import com.zendebex.app.scenes.tastylive.FollowFilterDateRangeAdapter
import com.zendebex.app.scenes.tastylive.FollowTradesFilterModel

internal class DateRangeSelectionHandler(
    private val model: FollowTradesFilterModel,
    private val dateRangeAdapter: FollowFilterDateRangeAdapter
) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        model.onDateRangeSelected(dateRangeAdapter.dateRange(selectedIndex))
    }
}
