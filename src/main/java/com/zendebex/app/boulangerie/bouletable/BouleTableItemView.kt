package com.zendebex.app.boulangerie.bouletable

import android.view.View

/**
 * Exposes the Android View behind a table cell abstraction.
 */
interface BouleTableItemView {
    fun view(): View
}
