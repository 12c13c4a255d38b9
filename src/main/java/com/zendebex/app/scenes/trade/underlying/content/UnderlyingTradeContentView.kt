/*
 * Abstracts the trade content screen behind one interface. Accessors hand out BouleViews,
 * spinners, context and fragment managers. The add methods register listeners on buttons, spinners
 * and text fields. The update and toggle methods push order state into the screen. Fragment
 * results travel through setResultListener and setResult, matched by a request key.
 */
package com.zendebex.app.scenes.trade.underlying.content

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.view.Spinner
import com.zendebex.app.view.boule.BouleView

import kotlin.Pair
import kotlin.Unit

interface UnderlyingTradeContentView {

    /**
     * Each accessor returns a nullable BouleView with a star-projected type argument, so callers
     * use it without knowing that type.
     */
    fun limitPriceBouleView(): BouleView<*>?
    fun stopTriggerPriceBouleView(): BouleView<*>?
    fun sellButtonBouleView(): BouleView<*>?
    fun buyButtonBouleView(): BouleView<*>?
    fun optionBpBouleView(): BouleView<*>?
    fun titleBouleView(): BouleView<*>?
    fun buyingPowerEffectBouleView(): BouleView<*>?
    fun buyingPowerOrEstimatedProfitBouleView(): BouleView<*>?

    fun orderTypeSpinner(): Spinner?
    fun tifSpinner(): Spinner?

    fun stockTradeModalIsCollapsed(): Boolean
    /**
     * Activity and context are nullable, unlike the fragment manager accessors below.
     */
    fun activity(): Activity?
    fun context(): Context?
    fun isLandscape(): Boolean


    /**
     * Both fragment managers are non-null, so callers need no null check before using them.
     */
    fun childFragmentManager(): FragmentManager
    fun fragmentManager(): FragmentManager

    /**
     * Both adapter setters take the concrete UnderlyingTradeSpinnerAdapter, whose updateItems can
     * later refresh the items in place.
     */
    fun setTifSpinnerAdapter(adapter: UnderlyingTradeSpinnerAdapter)

    fun setOrderTypeSpinnerAdapter(adapter: UnderlyingTradeSpinnerAdapter)

    fun addTifSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener)

    fun addOrderTypeSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener)

    /**
     * A text field gets its TextWatcher and its OnEditorActionListener together in one call; the
     * quantity field below follows the same pattern.
     */
    fun addDollarAmountTextListeners(textWatcher: TextWatcher, onEditorActionListener: TextView.OnEditorActionListener)

    fun addOnLimitPriceClickListener(listener: View.OnClickListener)

    fun addStopPriceClickListener(listener: View.OnClickListener)

    fun addQuantityEditTextListeners(textWatcher: TextWatcher, onEditorActionListener: TextView.OnEditorActionListener)

    fun addOnExpandCollapseButtonClickListener(listener: View.OnClickListener)

    fun addOnGtdViewClickListener(listener: View.OnClickListener)

    fun addOnBuyButtonClickListener(listener: View.OnClickListener)

    fun addOnSellButtonClickListener(listener: View.OnClickListener)

    fun addOnReviewAndSendButtonClickListener(listener: View.OnClickListener)

    fun addOnQuantityIncreaseButtonClickListener(listener: View.OnClickListener)

    fun addOnQuantityDecreaseButtonClickListener(listener: View.OnClickListener)

    fun addOnDollarAmountIncreaseButtonClickListener(listener: View.OnClickListener)

    fun addOnDollarAmountDecreaseButtonClickListener(listener: View.OnClickListener)

    fun addOnLimitPriceIncreaseButtonClickListener(listener: View.OnClickListener)

    fun addOnLimitPriceDecreaseButtonClickListener(listener: View.OnClickListener)

    fun addOnStopPriceIncreaseButtonClickListener(listener: View.OnClickListener)

    fun addOnStopPriceDecreaseButtonClickListener(listener: View.OnClickListener)

    fun addBracketOrderClickListener(listener: View.OnClickListener)

    fun clearFocus()

    /**
     * Takes a nullable string for the displayed date value.
     */
    fun updateGtdDateValue(gtc: String?)

    fun updateDollarAmountText(dollarAmount: String?)

    fun updateQuantityState(quantityIsEnable: Boolean)

    fun updateDollarAmountState(dollarAmountState: Boolean)

    fun updateTitleIcon(stockTypeIcon: String, color: Int)

    /**
     * Buy or sell selection depends on both flags together.
     */
    fun updateBuySellSelection(
        isLong: Boolean,
        isCrypto: Boolean
    )

    fun updateQuantityLabel(label: String?)

    fun updateBuyingPowerOrEstimatedProfitTitle(title: String?)

    fun toggleOptionBpView(
        show: Boolean
    )

    fun updateViewForZeroHash(isZeroHash: Boolean)

    fun updateDollarAmountLabel(label: String?)

    /**
     * Takes a non-null String, not an OrderEntry.
     */
    fun updateQuantityInputText(quantity: String)

    fun toggleDollarAmountLayout(showFractional: Boolean)

    fun updateExpandAndCollapseArrow(
        shouldExpand: Boolean
    )

    fun updateReviewAndSendButtonText(isEditOrder: Boolean)

    fun toggleBracketOrderVisibility(show: Boolean)

    /**
     * The callback receives the request key and a Bundle, in the shape of the FragmentManager
     * fragment result API.
     */
    fun setResultListener(requestKey: String, callback: (String, Bundle) -> Unit)

    /**
     * Params are key-to-value pairs. For example, setResult(key, "price" to 1.5) passes one pair
     * under that key.
     */
    fun setResult(requestKey: String, vararg params: Pair<String, *>)

    /**
     * The flag has the same name and type as the Boulangerie delegate's limitPriceIsUnlocked
     * result.
     */
    fun updateLimitPriceState(limitPriceIsUnlocked: Boolean)

    fun toggleStopPriceLayout(showStopPrice: Boolean)

    fun toggleGtdLayout(showGtd: Boolean)

    /**
     * Takes the closing-position state rather than a show flag, so the view decides the layout
     * from that state.
     */
    fun toggleTifLayout(closingPosition: Boolean)

    /**
     * The delegate defaults to null and can be omitted, as in toggleEditLimitPrice(false).
     */
    fun toggleEditLimitPrice(show: Boolean, delegate: NumericalInputPadDelegate? = null)
}
