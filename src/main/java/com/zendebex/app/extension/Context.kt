/*
 * Hides the soft keyboard by passing some view's window token to
 * InputMethodManager.hideSoftInputFromWindow.
 */
package com.zendebex.app.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment currently has no view.
    val view = view ?: return
    activity?.hideKeyboard(view)
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new View is created just to supply a token.
    val view = currentFocus ?: View(this)
    hideKeyboard(view)
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
