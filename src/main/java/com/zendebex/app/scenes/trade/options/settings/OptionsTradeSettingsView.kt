/*
 * Sets out what the settings controller asks of its screen: building spinner adapters, attaching
 * selection listeners, setting the selected positions, and passing fragment results by string key.
 */
package com.zendebex.app.scenes.trade.options.settings

import android.content.Context
import android.os.Bundle
import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.orderEntry.model.PriceRangeOverlayMode
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.view.Spinner
import kotlin.Pair

interface OptionsTradeSettingsView {

    fun toggleViewLayer(show: Boolean)

    /**
     * The controller passes true only when the entry fragment is "Curve".
     */
    fun toggleStrikeSpinner(hide: Boolean)

    fun setupFragment()

    fun context(): Context?

    fun entryFragment(): String?

    fun setSpinnerSelections(
        strikeIndex: Int,
        filterTypeIndex: Int,
        priceRangeOverlayModeIndex: Int
    )

    fun setStrikeSpinnerAdapter(items: List<SpinnerItem<String>>)

    fun setExpTypeSpinnerAdapter(items: List<SpinnerItem<OptionExpirationFilterType>>)

    fun setPriceRangeSpinnerAdapter(items: List<SpinnerItem<PriceRangeOverlayMode>>)

    /**
     * Called after each user pick with the full item list, the chosen item and the spinner's type
     * tag: "STRIKE", "EXP_TYPE" or "PRICE_RANGE_OVERLAY".
     */
    fun rearrangeStrikerSpinnerItems(
        originalList: List<SpinnerItem<out Any>>,
        item: SpinnerItem<out Any>,
        type: String
    )

    fun addPriceRangeSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener)

    fun addStrikeSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener)

    fun addExpTypeSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener)

    /**
     * The callback receives the result key and its Bundle.
     */
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)

    fun setResult(key: String, vararg paris: Pair<String, Any?>)
}
