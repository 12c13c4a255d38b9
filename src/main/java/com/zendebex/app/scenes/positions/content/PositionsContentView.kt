/*
 * Contract through which the positions controller drives its screen. The controller reads views,
 * contexts and measurements from it, pushes state such as page, divider and overlay updates, and
 * exchanges fragment results by key. Return types are nullable because the views may not exist at
 * the time of the call.
 */
package com.zendebex.app.scenes.positions.content

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import tasty.ui.position.model.BasePositionRowEntry

interface PositionsContentView {

    fun context(): Context?

    fun activity(): Activity?

    fun headersRecyclerView(): BouleTableRecyclerView?

    fun contentRecyclerView(): RecyclerView?

    fun totalsRecyclerView(): BouleTableRecyclerView?

    fun symbolHeaderView(): BouleTableHeaderRowItemView<BasePositionRowEntry>?

    fun updateExpandCollapseIcon(iconText: String, show: Boolean)

    /**
     * Pixel widths of the grouped and ungrouped tables, or null when there is no view to measure.
     */
    fun groupedTableWidth(): Int?

    fun ungroupedTableWidth(): Int?

    fun updateContentDivider(widthPercentageConstraint: Double)

    /**
     * Page index and page count shown by the page indicator.
     */
    fun setCurrentPage(pageNumber: Int)

    fun setPageCount(pageCount: Int)

    fun toggleUngroupedVerticalDivider(show: Boolean)

    fun setConlumnConfigIconClickListener(listener: View.OnClickListener)

    fun setExpandCollapseIconClickListener(listener: View.OnClickListener)

    /**
     * The callback receives the request key and the result bundle for each result set under key.
     */
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)

    /**
     * Each pair becomes an entry in the result bundle sent under key.
     */
    fun setResult(key: String, vararg pairs: Pair<String, Any?>)

    fun fragmentManager(): FragmentManager?

    fun togglePositionsOverlay(show: Boolean)
}
