/*
 * Keeps a RecyclerView's scroll anchor while an AsyncListDiffer swaps in a new list: the first
 * visible row and its top offset are read before submitting and reapplied once the differ commits.
 */
package com.zendebex.app.scenes.positions

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface ScrollableDifferContentInterface<T> {
    val differ: AsyncListDiffer<T>

    fun sortedEntries(): List<T> {
        return differ.currentList
    }

    fun updateSortedEntries(newEntries: List<T>?, recyclerView: RecyclerView?) {
        // Null input leaves the list and scroll position unchanged.
        if (newEntries == null) {
            return
        }

        val linearLayoutManager: LinearLayoutManager? = recyclerView?.layoutManager as? LinearLayoutManager
        val firstVisibleItemPosition: Int = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0

        // The offset is 0 if that row's view isn't laid out.
        val firstVisibleItemPositionOffsetTop = linearLayoutManager?.findViewByPosition(firstVisibleItemPosition)?.top ?: 0

        // Restores the previous scroll position once the new list has been applied
        val setListRunnable = Runnable {
            linearLayoutManager?.scrollToPositionWithOffset(firstVisibleItemPosition, firstVisibleItemPositionOffsetTop)
        }

        // A copy is submitted so that later edits to the caller's list can't alter the diff.
        differ.submitList(newEntries.toList(), setListRunnable)
    }
}
