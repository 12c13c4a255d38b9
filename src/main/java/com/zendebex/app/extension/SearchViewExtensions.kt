/*
 * Sets up a SearchView's inner text field, which both methods find by the search_src_text id,
 * returning silently if it is absent. configure installs the input filters and then calls setStyle
 * for text size, colors, cursor and padding.
 */
package com.zendebex.app.extension

import android.os.Build
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.appsflyer.R
import com.cylania.service.SymbolSearchService
import com.zendebex.app.util.RegexInputFilter
import com.zendebex.app.util.UppercaseInputFilter
import com.zendebex.app.util.colorResourceForId

/**
 * Extension to Set input and text filters, as well as a text style
 * for [SearchView]
 */
fun SearchView.configure() {
    val editText: EditText = findViewById(R.id.search_src_text) ?: return
    editText.apply {
        // Assigning filters replaces any filters already on the field instead of adding to them.
        filters = arrayOf<InputFilter>(
            RegexInputFilter(SymbolSearchService.ALLOWED_SYMBOL_SEARCH),
            UppercaseInputFilter()
        )
    }
    setStyle()
}

fun SearchView.setStyle() {
    val editText: EditText = findViewById(R.id.search_src_text) ?: return
    editText.apply {
        textSize = 14f
        setTextColor(colorResourceForId(id = com.zendebex.app.R.color.color_text_icon_general_primary))
        setHintTextColor(
            colorResourceForId(
                id = com.zendebex.app.R.color.color_text_icon_general_secondary
            )
        )
        // setTextCursorDrawable exists only from API 29 (Q); older versions keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextCursorDrawable(com.zendebex.app.R.drawable.text_cursor_drawable)
        }
    }

    // Padding is in pixels, not dp, and is set on the SearchView itself, not on the text field.
    setPadding(2, 0, 0, 0)
}
