/*
 * Shared helpers for positions table rows: selecting a row on click and showing its border
 * highlight, a slide-in animation for items, and moving a row's divider guideline.
 */
package com.zendebex.app.scenes.positions.content

import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.cylania.trade.model.PositionEntry
import com.zendebex.app.R
import tasty.ui.position.SelectedPositionsManager

/**
 * A non-null entry that is not valid is only deselected, with no highlight change and no callback.
 * Any other entry, null included, is toggled, its highlight is synced, and the callback runs.
 */
internal fun onPositionClicked(
    view: View,
    positionEntry: PositionEntry?,
    selectedPositionsManager: SelectedPositionsManager,
    onSelectedCallback: () -> Unit
) {
    if (positionEntry != null && !positionEntry.isValid) {
        selectedPositionsManager.deselect(positionEntry)
    } else {
        selectedPositionsManager.toggle(positionEntry)
        // Reads membership after the toggle, so the borders show the new selection state.
        view.toggleSelector(selectedPositionsManager.contains(positionEntry))
        onSelectedCallback()
    }
}

/**
 * Each of the four borders is looked up on its own, and any missing one is skipped.
 */
internal fun View.toggleSelector(show: Boolean) {
    findViewById<View>(R.id.selected_top)?.visibility = if (show) View.VISIBLE else View.GONE
    findViewById<View>(R.id.selected_end)?.visibility = if (show) View.VISIBLE else View.GONE
    findViewById<View>(R.id.selected_bottom)?.visibility = if (show) View.VISIBLE else View.GONE
    findViewById<View>(R.id.selected_start)?.visibility = if (show) View.VISIBLE else View.GONE
}

internal fun animateItem(shouldAnimate: Boolean, holder: RecyclerView.ViewHolder) {
    if (shouldAnimate) {
        // A new animation is loaded on every call and slides the item in from the left.
        AnimationUtils.loadAnimation(holder.itemView.context, android.R.anim.slide_in_left).also {
            holder.itemView.startAnimation(it)
        }
    }
}

/**
 * A null percent leaves the guideline where it is; 0.25 places it at a quarter of the parent
 * width.
 */
internal fun View.updateUngroupedGuidelineDivider(guidelinePercent: Double?) {
    if (guidelinePercent != null) {
        findViewById<Guideline>(R.id.guidelineDivider)?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.guidePercent = guidelinePercent.toFloat()
            it.layoutParams = lp
        }
    }
}
