/*
 * Lists the operations the orders controller calls on its view beyond those in OrdersView: list
 * binding and scrolling, opacity, the filter panel, the child search fragment, and activity and
 * fragment results.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendebex.app.listener.EndlessRecyclerViewScrollListener

interface UserActivityOrdersView : OrdersView {
    fun setupFragment()
    fun bindAdapter(adapter: RecyclerView.Adapter<*>)
    fun toggleFilter(show: Boolean)
    fun scrollToPosition(position: Int)
    fun setRecyclerViewLayoutOpacity(opacity: Float)
    fun recyclerViewLayoutManager(): LinearLayoutManager?
    fun addRecyclerViewOnScrollListener(listener: EndlessRecyclerViewScrollListener)
    fun startForResult(): ActivityResultLauncher<*>
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)
}
