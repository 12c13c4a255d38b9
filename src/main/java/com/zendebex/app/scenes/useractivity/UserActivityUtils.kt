/*
 * Sizes two layout pieces: it pads a RecyclerView sideways from half the screen width, and moves a
 * Guideline between two fixed percents based on an expanded flag.
 */
package com.zendebex.app.scenes.useractivity

import android.app.Activity

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.zendebex.app.util.dpToPx
import com.zendebex.app.util.getScreenWidth

fun setRecyclerViewPadding(activity: Activity?, recyclerView: RecyclerView?) {
    activity?.let {
        // With a 1080px screen and a 90px offset, each side gets 540 - 90 = 450px.
        val screenWidth = getScreenWidth(it) / 2
        val offsetValue = dpToPx(it.window.context, 30)
        recyclerView?.setPadding(screenWidth - offsetValue, 0, screenWidth - offsetValue, 0)
    }
}

fun updateGuidelinePercentage(isExpanded: Boolean, guideline: Guideline?) {
    if (guideline != null) {
        guideline.setGuidelinePercent(
            when (isExpanded) {
                true -> 0.25F
                false -> 0.72F
            }
        )
    }
}
