/*
 * Extends the complex order view with a nullable context and entry-fragment string.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.content.Context

import com.zendebex.app.scenes.order.viewComplex.ComplexOrderView

interface OrdersView : ComplexOrderView {
    fun context(): Context?
    fun entryFragment(): String?
}
