/*
 * Declares what the input pad controller can ask of its screen: the host's context, arguments and
 * activity, posting results and closing, title and price text updates, button and number pad
 * wiring, and hiding optional controls.
 */
package com.zendebex.app.scenes.trade.underlying.input

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadListener

interface NumericalInputPadView {
    fun context(): Context?
    fun arguments(): Bundle?
    fun activity(): Activity?
    fun setResult(key: String, vararg pairs: Pair<String, Any?>)
    fun dismiss()
    fun updateTitle(title: String?)
    /**
     * Because isDeleting defaults to false, ordinary updates take the given price as is.
     */
    fun updatePriceText(price: String?, isDeleting: Boolean = false)
    fun getPriceText(): String?
    fun addOnIncreaseButtonClickListener(listener: View.OnClickListener)
    fun addOnDecreaseButtonClickListener(listener: View.OnClickListener)
    fun addOnSaveButtonClickListener(listener: View.OnClickListener)
    fun addOnCloseButtonClickListener(listener: View.OnClickListener)
    fun setNumberPad(listener: NumberPadListener, decimalSeparator: String)
    fun setupNumericInputPadDelegate(delegate: NumericalInputPadDelegate)
    fun toggleMutatorButtons(hide: Boolean)
    fun toggleMidNatView(hide: Boolean)
}
