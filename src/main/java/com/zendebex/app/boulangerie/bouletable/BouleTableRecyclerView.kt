/*
 * A horizontal RecyclerView that shows one page at a time and keeps its scroll offset in step with
 * a shared MobileTableViewState. User scrolls are reported to the state, and the page index is
 * written back once scrolling settles. Scroll events from other sources are replayed here with
 * scrollBy. Assigning viewState moves the observer and scroll listener to the new state and jumps
 * to its stored page. Confirmed single taps reach onClickListener through a gesture detector that
 * is checked before normal touch interception.
 */
package com.zendebex.app.boulangerie.bouletable

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.ChangeEvent
import com.cylania.boule.Observer
import com.zendebex.app.util.withUpdatedTheme
import tasty.mobile.bouletable.MobileTableViewState

class BouleTableRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context.withUpdatedTheme(), attrs, defStyleAttr) {

    var viewState : MobileTableViewState? = null
        set(value) {
            // The old state is detached before the new one is attached, so it stops driving this
            // view. A null value leaves the view detached and at page 0.
            field?.let { state ->
                state.removeBeforeObserver(MobileTableViewState.Property.scrollEvent, scrollEventObserver)
                removeOnScrollListener(scrollListener)
            }

            field = value
            scrollToPosition(value?.currentPage ?: 0)

            field?.let { state ->
                state.addBeforeObserver(MobileTableViewState.Property.scrollEvent, scrollEventObserver)
                addOnScrollListener(scrollListener)
            }
        }

    /**
     * This is true only inside scrollToXOffset. onScrolled fires during scrollBy, so replayed
     * scrolls are not echoed back to the state.
     */
    private var isProgrammaticScroll = false
    private val snapHelper = PagerSnapHelper()

    var onClickListener: (() -> Unit)? = null

    private val scrollListener = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == SCROLL_STATE_IDLE) {
                // With the pager snap, the first visible item is the settled page once scrolling
                // is idle. With no items this is RecyclerView.NO_POSITION.
                viewState?.currentPage = linearLayoutManager.findFirstVisibleItemPosition()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Scrolls made by scrollToXOffset are not reported back to the view state
            if (!isProgrammaticScroll) {
                // Reports the absolute pixel offset with this view as the source. The y offset is
                // always 0.
                viewState?.viewDidScroll(recyclerView, computeHorizontalScrollOffset(), 0)
            }
        }
    }

    private val linearLayoutManager = object  : LinearLayoutManager(context.withUpdatedTheme(), HORIZONTAL, false) {
        override fun canScrollVertically(): Boolean = false
    }

    /**
     * Events whose scrollSource is this view are skipped, so a view never re-applies its own
     * scroll.
     */
    private val scrollEventObserver = Observer<ChangeEvent> { event ->
        viewState?.scrollEvent?.let {
            if (it.scrollSource != this) scrollToXOffset(it.x)
        }
    }

    private fun scrollToXOffset(xOffset: Int) {
        isProgrammaticScroll = true
        // Converts the absolute target into a delta. For example, at offset 300 a target of 900
        // gives scrollBy(600, 0).
        scrollBy(xOffset - computeHorizontalScrollOffset(), 0)
        isProgrammaticScroll = false
    }

    /** Fling scrolling is disabled. */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return false
    }

    /**
     * The detector is built on the first intercepted touch.
     */
    private val simpleGestureDetectorLazy : Lazy<GestureDetectorCompat> = lazy {
        GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onClickListener?.invoke()
                    return true
                }
            })
    }

    private val simpleGestureDetector: GestureDetectorCompat by simpleGestureDetectorLazy

    init {
        layoutManager = linearLayoutManager
        isTransitionGroup = true
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)

        // Each drag settles on a whole page.
        snapHelper.attachToRecyclerView(this)

    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return e?.let {
            // A confirmed tap returns true and takes the gesture from the children. Otherwise
            // normal interception applies. A null event goes straight to super.
            simpleGestureDetector.onTouchEvent(it) || super.onInterceptTouchEvent(it)
        } ?: super.onInterceptTouchEvent(e)
    }
}
