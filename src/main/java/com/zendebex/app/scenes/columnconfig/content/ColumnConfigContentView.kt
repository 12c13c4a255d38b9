/*
 * Lists the operations the controller needs from the fragment so that it never touches views
 * directly. Most return values are nullable because the fragment's view or context may not exist.
 */
package com.zendebex.app.scenes.columnconfig.content

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface ColumnConfigContentView {

    fun addEditTableColumnsClickListener(listener: View.OnClickListener)

    fun context(): Context?

    fun entryFragment(): String?

    fun getChildAdapterPosition(draggedView: View): Int?

    fun recyclerView(): RecyclerView?

    fun setAdapter(adapter: ColumnConfigContentAdapter)

    /**
     * spanCount must match the lookup's full-row span for headers to fill a row.
     */
    fun setLayoutManager(spanSizeLookup: GridLayoutManager.SpanSizeLookup, spanCount: Int)

    fun setOnDragListener(listener: View.OnDragListener)

    fun setResult(key: String, vararg pair: Pair<String, Any?>)

    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)

    fun setupFragment()

    fun toggleColumnSelectionsPanel(show: Boolean)
}
