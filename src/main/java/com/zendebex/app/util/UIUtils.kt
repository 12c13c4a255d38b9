/*
 * Null-tolerant helpers that Java callers reach as static methods.
 */
package com.zendebex.app.util

import android.content.Context
import android.view.View
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.view.Spinner

object UIUtils {

    /**
     * Selects the first item whose object equals value, through programmaticallySetPosition so the
     * listener does not take it for a user choice. Returns false, leaving the selection as it was,
     * when there is no spinner, no adapter or no such item.
     */
    @JvmStatic
    fun selectSpinnerItem(spinner: Spinner?, value: Any?, animate: Boolean): Boolean {
        val adapter = spinner?.adapter ?: return false
        for (position in 0 until adapter.count) {
            // Adapter items that are not SpinnerItem are skipped rather than failing the cast.
            val item = adapter.getItem(position) as? SpinnerItem<*> ?: continue
            // Compared with ==. Duplicates resolve to the lowest position, and a null value
            // matches an item whose object is null.
            if (item.`object` == value) {
                spinner.programmaticallySetPosition(position, animate)
                return true
            }
        }
        return false
    }

    /**
     * Does nothing when either argument is null.
     */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        context.hideKeyboard(view)
    }

    /**
     * Uses the view's own context; a null view does nothing.
     */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        hideKeyboard(view?.context, view)
    }
}
