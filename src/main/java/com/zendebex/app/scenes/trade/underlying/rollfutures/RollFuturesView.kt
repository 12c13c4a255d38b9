package com.zendebex.app.scenes.trade.underlying.rollfutures

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.view.View
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.Account
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeSpinnerAdapter
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.view.Spinner

/**
 * Contract the roll futures controller uses to drive the screen without touching Android views
 * directly.
 */
interface RollFuturesView {
    /**
     * Adds click listener to expand and collapse button.
     */
    fun addOnExpandCollapseButtonClickListener(listener: View.OnClickListener)

    /**
     * Adds the click listener for when the limit price value is clicked
     */
    fun addOnLimitPriceClickListener(listener: View.OnClickListener)

    /**
     * Adds the click listener to the limit price decrease button
     */
    fun addOnLimitPriceDecreaseButtonClickListener(listener: View.OnClickListener)

    /**
     * Adds the click listener to the limit price increase button
     */
    fun addOnLimitPriceIncreaseButtonClickListener(listener: View.OnClickListener)

    /**
     * Adds the click listener to the quantity decrease button
     */
    fun addOnQuantityDecreaseButtonClickListener(listener: View.OnClickListener)

    /**
     * Adds the click listener to the quantity increase button
     */
    fun addOnQuantityIncreaseButtonClickListener(listener: View.OnClickListener)

    /**
     * Adds the click listener to the review and send button
     */
    fun addOnReviewAndSendButtonClickListener(listener: View.OnClickListener)

    /**
     * Called to setup the stock buying power view
     */
    fun setupStockBuyingPower(source: Account?)

    /**
     * Called to setup buying power effect boule view
     */
    fun setupBuyingPowerEffect(source: TwAmarginationDryRunManager)

    /**
     * Returns the order type spinner view
     */
    fun orderTypeSpinner(): Spinner?

    /**
     * Adds the selected listener for the order type spinner
     */
    fun addOrderTypeSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener)

    /**
     * Returns the quantity
     */
    fun quantity(): String?

    /**
     * Sets the result
     */
    fun setResult(key: String, vararg pairs: Pair<String, Any?>)

    /**
     * Used to listen for results sent under the given key
     */
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)

    /**
     * Used to toggle the fields for the quantity views
     */
    fun updateQuantityState(enabled: Boolean)

    /**
     * Used to update the expand and collapse arrow image view
     */
    fun updateExpandAndCollapseArrow(expand: Boolean)

    /**
     * Used to determine if the stock trade modal is collapsed
     */
    fun stockTradeModalIsCollapsed(): Boolean

    /**
     * Used to update the title
     */
    fun updateTitle(title: String?)

    /**
     * Used to update the quantity input text string
     */
    fun updateQuantityInputText(quantity: String)

    /**
     * Sets the limit price text
     */
    fun updateLimitPriceText(limitPrice: String?)

    /**
     * Sets the roll from text view
     */
    fun updateRollFromTextView(rollFromText: Spannable)

    /**
     * Sets the roll to text view
     */
    fun updateRollToTextView(rollToText: Spannable)

    /**
     * Sets the underlying trade spinner adapter
     */
    fun setOrderTypeSpinnerAdapter(adapter: UnderlyingTradeSpinnerAdapter)

    /**
     * Used to clear focus from the text input views and hide the keyboard
     */
    fun clearFocus()

    /**
     * Used to toggle the numeric input view for the limit price
     */
    fun toggleEditLimitPrice(show: Boolean? = null, delegate: NumericalInputPadDelegate? = null)

    /**
     * Used to obtain the context of the fragment
     */
    fun context(): Context?

    /**
     * Used to obtain the parent fragment manager
     */
    fun fragmentManager(): FragmentManager

    /**
     * Used to obtain the child fragment manager
     */
    fun childFragmentManager(): FragmentManager
}
