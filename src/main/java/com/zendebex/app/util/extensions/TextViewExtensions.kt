/*
 * Keeps only the last maxLength characters of a TextView by trimming its start after each edit;
 * for example, with maxLength 4, typing "12345" leaves "2345".
 */
package com.zendebex.app.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.trimStart(maxLength: Int) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            if (text.length > maxLength) {
                val trimmed = text.takeLast(maxLength)
                // Detaching the watcher first keeps the text assignment below from re-entering
                // afterTextChanged.
                this@trimStart.removeTextChangedListener(this)
                this@trimStart.text = trimmed
                this@trimStart.addTextChangedListener(this)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}
