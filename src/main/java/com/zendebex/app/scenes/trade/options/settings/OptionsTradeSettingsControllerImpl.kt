/*
 * Runs the options trade settings screen. It fills three spinners for visible strikes, expiration
 * filter and price-range overlay, selects each stored choice when the screen resumes, and writes
 * the user's picks back to the injected delegate. The lifecycle owner passed to onStart and
 * onResume must implement OptionsTradeSettingsView, because both methods cast it. onStart builds
 * the adapters and attaches the listeners, and onResume turns the delegate's current values into
 * positions in those same lists. Every pick goes through one shared listener, which stores the
 * value and then asks the view to rearrange that spinner's items.
 */
package com.zendebex.app.scenes.trade.options.settings

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LifecycleOwner
import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.orderEntry.model.PriceRangeOverlayMode
import com.zendebex.app.R
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.scenes.columnconfig.EXPIRATION_FILTER_TYPES
import com.zendebex.app.scenes.columnconfig.PRICE_RANGE_OVERLAY_MODES
import com.zendebex.app.view.Spinner
import javax.inject.Inject

/**
 * The delegate is the only state this class keeps. Every call to onStart rebuilds the spinner
 * lists.
 */
class OptionsTradeSettingsControllerImpl @Inject constructor(
    private val delegate: OptionsTradeSettingsBoulangerieDelegate,
) : OptionsTradeSettingsController {

    override fun onStart(owner: LifecycleOwner) {
        val view = owner as OptionsTradeSettingsView

        view.setupFragment()
        // The result for this key carries a boolean under "ColumnConfigContent" that shows or
        // hides the view layer. If that key is missing, the value reads as false.
        view.setResultListener("ShowTableModeSettingViewLayer") { _, bundle ->
            view.toggleViewLayer(bundle.getBoolean("ColumnConfigContent"))
        }

        setupStrikeSpinner(view)
        setupExpTypeSpinner(view)
        setupPriceRangeOverlaySpinner(view)

        // Passes true for the hide flag only when the entry fragment is "Curve". Any other value,
        // including null, passes false.
        view.toggleStrikeSpinner(view.entryFragment() == "Curve")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        val view = owner as OptionsTradeSettingsView

        val storage = delegate

        // Without a context, no selection is made. Each position comes from indexOf, so a stored
        // value that is not in its list gives -1. For example, a visibleStrikes of 10 selects the
        // position of "10" in visible_strike_items.
        view.context()?.run {
            val visibleStrikesSelection = resources.getStringArray(R.array.visible_strike_items)
                .indexOf(getVisibleStrikes(view))
            val exTypeSelection = EXPIRATION_FILTER_TYPES.indexOf(storage.expirationFilter)
            val priceRangeOverlaySelection =
                PRICE_RANGE_OVERLAY_MODES.indexOf(storage.rangeOverlayType)

            view.setSpinnerSelections(
                visibleStrikesSelection,
                exTypeSelection,
                priceRangeOverlaySelection
            )
        }
    }

    /**
     * Turns the stored count back into its spinner label. Any negative value, such as
     * ALL_STRIKES_VALUE (-1), becomes the all_strikes string, so an "all strikes" pick selects the
     * same row again on resume. Other values become their decimal text.
     */
    private fun getVisibleStrikes(view: OptionsTradeSettingsView) = delegate.visibleStrikes.let {
        when {
            it < 0 -> view.context()?.getString(R.string.all_strikes)
            else -> it.toString()
        }
    }

    /**
     * Builds one item per EXPIRATION_FILTER_TYPES entry, in that order, so indexOf on the same
     * list in onResume matches the adapter positions. Labels replace underscores with spaces, so a
     * constant X_Y shows as "X Y".
     */
    private fun setupExpTypeSpinner(view: OptionsTradeSettingsView) {
        val expTypeItem = ArrayList<SpinnerItem<OptionExpirationFilterType>>()
        EXPIRATION_FILTER_TYPES.forEach { expType ->
            expTypeItem.add(
                SpinnerItem(
                    expType,
                    expType.name.replace("_", " ")
                )
            )
        }

        view.setExpTypeSpinnerAdapter(expTypeItem)
        view.addExpTypeSpinnerItemSelectedListener(
            spinnerItemClickListener("EXP_TYPE", view, expTypeItem)
        )
    }


    /**
     * Works like the expiration spinner, but over PRICE_RANGE_OVERLAY_MODES.
     */
    private fun setupPriceRangeOverlaySpinner(view: OptionsTradeSettingsView) {
        val priceRangeOverlayItem = ArrayList<SpinnerItem<PriceRangeOverlayMode>>()
        PRICE_RANGE_OVERLAY_MODES.forEach { mode ->
            priceRangeOverlayItem.add(
                SpinnerItem(
                    mode,
                    mode.name.replace("_", " ")
                )
            )
        }

        view.setPriceRangeSpinnerAdapter(priceRangeOverlayItem)
        view.addPriceRangeSpinnerItemSelectedListener(
            spinnerItemClickListener("PRICE_RANGE_OVERLAY", view, priceRangeOverlayItem)
        )
    }


    private fun setupStrikeSpinner(view: OptionsTradeSettingsView) {
        // visibleStrikes
        val strikeItem = ArrayList<SpinnerItem<String>>()
        val entries =
            view.context()?.resources?.getStringArray(R.array.visible_strike_items)

        // Without a context, the adapter gets an empty list. Each entry is both the value and the
        // label, so every entry other than the all_strikes label must be an integer string for the
        // STRIKE branch to parse.
        if (entries != null) {
            for (entry in entries) {
                strikeItem.add(SpinnerItem<String>(entry, entry))
            }
        }

        view.setStrikeSpinnerAdapter(strikeItem)
        view.addStrikeSpinnerItemSelectedListener(
            spinnerItemClickListener("STRIKE", view, strikeItem)
        )
    }

    /**
     * Builds one listener per spinner. The type tag chooses the branch, and spinnerItem is the
     * full list, passed as a copy to rearrangeStrikerSpinnerItems.
     */
    private fun spinnerItemClickListener(
        type: String,
        tableModeSettingsView: OptionsTradeSettingsView,
        spinnerItem: List<SpinnerItem<out Any>>,
    ): Spinner.OnItemSelectedListener {
        return object : Spinner.OnItemSelectedListener {

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
                isSelectedByUser: Boolean,
            ) {
                // Ignores selections the user did not make, so only user picks reach the delegate.
                if (!isSelectedByUser) {
                    return
                }
                when (type) {
                    "PRICE_RANGE_OVERLAY" -> {
                        val selectedItem =
                            adapterView?.getItemAtPosition(position) as SpinnerItem<PriceRangeOverlayMode>

                        delegate.rangeOverlayType = selectedItem.`object`

                        tableModeSettingsView.rearrangeStrikerSpinnerItems(
                            spinnerItem.toList(),
                            selectedItem,
                            "PRICE_RANGE_OVERLAY"
                        )
                    }
                    "EXP_TYPE" -> {
                        val selectedItem =
                            adapterView?.getItemAtPosition(position) as SpinnerItem<OptionExpirationFilterType>

                        delegate.expirationFilter = selectedItem.`object`

                        tableModeSettingsView.rearrangeStrikerSpinnerItems(
                            spinnerItem.toList(),
                            selectedItem,
                            "EXP_TYPE"
                        )
                    }
                    "STRIKE" -> {
                        val selectedItem = adapterView?.getItemAtPosition(position) as SpinnerItem<String>
                        val item = selectedItem.`object`
                        // The all_strikes label stores ALL_STRIKES_VALUE (-1). An entry such as
                        // "20" stores 20, and an entry that is not a number throws
                        // NumberFormatException.
                        when (item) {
                            view?.context?.getString(R.string.all_strikes) -> {
                                delegate.visibleStrikes = ALL_STRIKES_VALUE
                            }
                            else -> {
                                delegate.visibleStrikes = item.toInt()
                            }
                        }

                        tableModeSettingsView.rearrangeStrikerSpinnerItems(
                            spinnerItem.toList(),
                            selectedItem,
                            "STRIKE"
                        )
                    }
                    else -> {
                        // Runs only for a type tag other than the three that the setup methods
                        // pass in.
                        throw UnsupportedOperationException(
                            view?.context
                                ?.getString(
                                    R.string.unsupported_spinner_type
                                )
                        )
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
