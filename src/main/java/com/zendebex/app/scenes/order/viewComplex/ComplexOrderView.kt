/*
 * Gives access to the host Activity and fragment manager, both nullable, and posts results under a
 * key as name-value pairs.
 */
package com.zendebex.app.scenes.order.viewComplex

import android.app.Activity
import androidx.fragment.app.FragmentManager

interface ComplexOrderView {
    fun activity(): Activity?
    fun parentFragmentManager(): FragmentManager?
    fun setResults(key: String, vararg pairs: Pair<String, Any?>)
}
