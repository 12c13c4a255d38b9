/*
 * Gives positions actions access to a fragment manager, the hosting activity and a way to post
 * keyed fragment results.
 */
package com.zendebex.app.scenes.positions

import android.app.Activity

import androidx.fragment.app.FragmentManager

interface ManagePositionsActionsView {
    fun fragmentManager(): FragmentManager?
    fun setResult(key: String, vararg pairs: kotlin.Pair<String, Any?>)
    fun activity(): Activity?
}
