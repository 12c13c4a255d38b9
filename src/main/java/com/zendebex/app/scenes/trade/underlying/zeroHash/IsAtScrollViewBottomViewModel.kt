/*
 * Tracks whether a NestedScrollView is scrolled to the end of its content and exposes the answer
 * as Compose state. The scroll listener writes each new result to a plain field, then schedules a
 * 16 ms run-loop debounce that copies that field into isAtScrollViewBottom. Nothing changes until
 * setScrollListener is given a view that contains R.id.scroll_view.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.widget.NestedScrollView
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.R
import javax.inject.Inject
import tasty.runloop.RunLoop

class IsAtScrollViewBottomViewModel @Inject constructor(private val runLoop: RunLoop) {

    private var currentIsAtBottomValue = false
    /**
     * Starts false and is only updated from the debounced callback, never directly from the
     * listener.
     */
    val isAtScrollViewBottom: MutableState<Boolean> = mutableStateOf(currentIsAtBottomValue)

    private val isAtScrollViewBottomDebounce by lazy {
        RunLoopUpdater.wrap(
            runLoop.debounce(16L) {
                isAtScrollViewBottom.value = currentIsAtBottomValue
            }
        )
    }

    fun setScrollListener(view: View?) {
        // Tracks whether the bottom of the last child is inside the visible area of the scroll view.
        val scrollView = view?.findViewById<NestedScrollView>(R.id.scroll_view)
        scrollView?.apply {
            setOnScrollChangeListener { v, _, _, _, _ ->
                val nestedScrollView = v as NestedScrollView
                val currentValue = nestedScrollView.getChildAt(
                    nestedScrollView.childCount - 1
                )
                if (currentValue != null) {
                    // Example: child height 1200, scrollY 400, viewport height 800 gives 1200 <=
                    // 1200, so this counts as the bottom.
                    currentIsAtBottomValue =
                        currentValue.measuredHeight <= v.scrollY + v.measuredHeight
                } else {
                    currentIsAtBottomValue = false
                }

                // Every scroll event goes through the debounce instead of writing the state
                // directly.
                isAtScrollViewBottomDebounce.schedule()
            }
        }
    }
}
