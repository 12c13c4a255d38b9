/*
 * Styling contract for table row items. The two-argument style falls back to the default typeface.
 */
package com.zendebex.app.boulangerie.bouletable

import android.graphics.Typeface

interface BouleTableRowItemStyleableView : BouleTableItemView {

    fun style(textSize: Int, textColor: Int) {
        style(Typeface.DEFAULT, textSize, textColor)
    }

    fun style(typeface: Typeface, textSize: Int, textColor: Int)

}
