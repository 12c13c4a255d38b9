/*
 * Uppercases text entering a text field, using the default locale.
 */
package com.zendebex.app.util

import android.text.InputFilter
import android.text.Spanned
import java.util.Locale

class UppercaseInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // A null source becomes an empty string.
        return source?.toString()?.uppercase(Locale.getDefault()) ?: ""
    }
}
