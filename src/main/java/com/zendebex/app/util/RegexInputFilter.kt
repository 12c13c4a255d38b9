/*
 * Limits an EditText to text matching a regular expression by checking the full text an edit would
 * produce, rather than only the typed characters.
 */
package com.zendebex.app.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class RegexInputFilter(private val pattern: Pattern) : InputFilter {

    /**
     * Accepts an edit only when the whole text it would produce matches the pattern or is empty;
     * otherwise the replaced part of dest is kept, so the text stays as it was.
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val current = dest?.toString().orEmpty()
        val inserted = source?.subSequence(start, end)?.toString().orEmpty()
        // Worked example with pattern \d*: dest is "12" and "a" is typed at 2. The result is
        // "12a", which fails, so current.substring(2, 2), the empty string, is returned and
        // nothing is inserted.
        val result = current.substring(0, dstart) + inserted + current.substring(dend)
        return if (result.isEmpty() || pattern.matcher(result).matches()) {
            null
        } else {
            current.substring(dstart, dend)
        }
    }
}
