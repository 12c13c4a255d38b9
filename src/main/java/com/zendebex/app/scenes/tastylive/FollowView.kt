/*
 * Lets callers exchange fragment results, reach the activity and fragment managers, and check
 * orientation without depending on a concrete screen.
 */
package com.zendebex.app.scenes.tastylive

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager

interface FollowView {
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)
    fun activity(): Activity?
    fun parentFragmentManager(): FragmentManager?
    fun setResults(key: String, vararg pairs: Pair<String, Any?>)
    fun isPortrait(): Boolean
    fun fragmentManager(): FragmentManager
}
