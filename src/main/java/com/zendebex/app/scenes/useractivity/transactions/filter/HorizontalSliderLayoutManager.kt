/*
 * Turns a horizontal RecyclerView into a snapping slider: children shrink and fade with distance
 * from the center on every layout and scroll, and a LinearSnapHelper settles the list on one item.
 * When scrolling goes idle, the item nearest the center is reported through onItemSelected, unless
 * that idle state ends a smoothScrollToPosition request, which has already reported its target.
 * The list view is captured in onAttachedToWindow and must be set before any scroll state change
 * reaches this manager.
 */
package com.zendebex.app.scenes.useractivity.transactions.filter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs
import kotlin.math.sqrt

internal class HorizontalSliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    private lateinit var recyclerView: RecyclerView

    private val recyclerViewCenterX: Int
        get() = (recyclerView.right - recyclerView.left) / 2 + recyclerView.left

    private var isFromSmoothScroll = false

    var onItemSelected: ((index: Int) -> Unit)? = null
    var onFilterApplied: ((number: Int) -> Unit)? = null

    init {
        orientation = RecyclerView.HORIZONTAL
    }

    // Shrinks and fades children the further they are from the horizontal center.
    private fun scaleDownView() {
        // Skips the pass before the manager has a width, since dividing by zero would make the
        // scale infinite or NaN.
        if (width <= 0) return

        val mid = width / 2.0f

        for (i in 0 until childCount) {
            val child = getChildAt(i)!!

            val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
            // Example: with a width of 1000 and a child centered at 750, sqrt(250/1000) is 0.5,
            // and 0.5 times 0.66 is 0.33, so scale and alpha are 0.67; a centered child stays at
            // 1.
            val d = 1.0f - sqrt(abs(mid - childMid) / width) * .66f

            child.scaleX = d
            child.scaleY = d
            child.alpha = d
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)

        recyclerView = view!!

        // LinearSnapHelper throws if the view already has a fling listener, so an existing
        // listener is kept instead.
        if (recyclerView.onFlingListener == null) {
            LinearSnapHelper().attachToRecyclerView(recyclerView)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scaleDownView()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisiblePosition = findFirstVisibleItemPosition()
        val lastVisiblePosition = findLastVisibleItemPosition()
        // With no visible children both calls return NO_POSITION (-1), so the count comes out as
        // 1.
        val numberOfVisibleViews = lastVisiblePosition - firstVisiblePosition + 1

        onFilterApplied?.invoke(numberOfVisibleViews)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        // A user drag starts a new gesture, so its idle state is never consumed by an earlier
        // smooth scroll request that may not have moved anything.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            isFromSmoothScroll = false
        }

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // smoothScrollToPosition already reported its target, so this idle state is consumed
            // once and not reported again.
            if (isFromSmoothScroll) {
                isFromSmoothScroll = false
                return
            }

            // Select the child whose center is closest to the center of the list
            var minDistance = recyclerView.width
            // Stays -1, and is passed on as -1, when no child is closer than the full width.
            var newIndex = -1
            val childCount = recyclerView.childCount
            val centerX = recyclerViewCenterX

            for (i in 0 until childCount) {
                val child    = recyclerView.getChildAt(i)
                val childX = getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                val distance = abs(childX - centerX)

                if (distance < minDistance) {
                    minDistance = distance
                    newIndex    = recyclerView.getChildLayoutPosition(child)
                }
            }
            onItemSelected?.invoke(newIndex)
        }
    }

    override fun scrollHorizontallyBy(
            dx: Int,
            recycler: RecyclerView.Recycler?,
            state: RecyclerView.State?): Int {

        return if (orientation == HORIZONTAL) {
            super.scrollHorizontallyBy(dx, recycler, state).also {
                scaleDownView()
            }
        } else
            0
    }

    override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?, position: Int) {

        super.smoothScrollToPosition(recyclerView, state, position)

        onItemSelected?.invoke(position)

        isFromSmoothScroll = true
    }
}
