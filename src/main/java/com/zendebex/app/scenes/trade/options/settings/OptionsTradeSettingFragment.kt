/*
 * Hosts the options trade settings screen: three spinners (strike count, expiration type, price
 * range overlay), two child setting panels and a filter overlay. The injected controller gets its
 * dependencies in onAttach and is then added as a lifecycle observer, so it must be injected
 * before the fragment's lifecycle events reach it. The view methods install adapters, listeners,
 * selections and visibility on these widgets. The spinner and visibility methods find their
 * widgets through the nullable view, so a call made while no view exists changes nothing. Results
 * go through the activity's fragment manager, and the "Entry" argument picks which child panels
 * are shown.
 */
package com.zendebex.app.scenes.trade.options.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.orderEntry.model.PriceRangeOverlayMode
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsFragment
import com.zendebex.app.view.Spinner
import javax.inject.Inject

class OptionsTradeSettingFragment : Fragment(R.layout.fragment_table_mode_settings), OptionsTradeSettingsView {

    @Inject
    lateinit var controller: OptionsTradeSettingsController

    /**
     * Reads the value that newInstance stored under "Entry"; this is null when the fragment has no
     * arguments or was given a null entry.
     */
    override fun entryFragment(): String? = arguments?.getString("Entry")

    /**
     * Returns the fragment's nullable context, which is null while the fragment is not attached.
     */
    override fun context(): Context? = context

    override fun addExpTypeSpinnerItemSelectedListener(listener: com.zendebex.app.view.Spinner.OnItemSelectedListener) {
        view?.findViewById<com.zendebex.app.view.Spinner>(R.id.exp_type_spinner)?.apply {
            setOnItemSelectedListener(listener)
        }
    }

    override fun addPriceRangeSpinnerItemSelectedListener(listener: com.zendebex.app.view.Spinner.OnItemSelectedListener) {
        view?.findViewById<com.zendebex.app.view.Spinner>(R.id.price_change_overlay_spinner)?.apply {
            setOnItemSelectedListener(listener)
        }
    }

    override fun addStrikeSpinnerItemSelectedListener(listener: com.zendebex.app.view.Spinner.OnItemSelectedListener) {
        view?.findViewById<com.zendebex.app.view.Spinner>(R.id.strike_number_spinner)?.apply {
            setOnItemSelectedListener(listener)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first: controller is lateinit, and registering it before injection
        // would throw UninitializedPropertyAccessException.
        tableModeSettingsComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    /**
     * The type string picks the spinner: "STRIKE", "EXP_TYPE" and "PRICE_RANGE_OVERLAY" each map
     * to one spinner id, and any other string throws UnsupportedOperationException with a
     * localized message. For example, "EXP_TYPE" rearranges the expiration type spinner.
     */
    override fun rearrangeStrikerSpinnerItems(
        originalList: List<SpinnerItem<*>>,
        item: SpinnerItem<*>,
        type: String
    ) {
        val spinner: Spinner?
        when(type) {
            "STRIKE" -> {
                spinner = view?.findViewById(R.id.strike_number_spinner)
            }
            "EXP_TYPE" -> {
                spinner = view?.findViewById(R.id.exp_type_spinner)
            }
            "PRICE_RANGE_OVERLAY" -> {
                spinner = view?.findViewById(R.id.price_change_overlay_spinner)
            }
            else -> { throw UnsupportedOperationException(getString(R.string.unsupported_spinner_type)) }
        }

        spinner?.let { sp ->
            (sp.adapter as OptionsTradeSettingsSpinnerAdapter).apply {
                rearrangeItem(originalList, item)
            }
            // Moves the selection to the first position without animation once the items have been
            // rearranged.
            sp.setSelection(0, false)
        }
    }

    override fun setExpTypeSpinnerAdapter(items: List<SpinnerItem<OptionExpirationFilterType>>) {
        val spinner = view?.findViewById<com.zendebex.app.view.Spinner>(R.id.exp_type_spinner)
        // The adapter is built on the activity context from a mutable copy of the items, which
        // rearrangeItem can reorder. When the fragment has no activity, the spinner's adapter is
        // set to null.
        spinner?.adapter =
            activity?.let {
                OptionsTradeSettingsSpinnerAdapter(
                    it,
                    R.layout.view_table_mode_settings_spinner_item,
                    items.toMutableList()
                )
            }
    }

    override fun setPriceRangeSpinnerAdapter(items: List<SpinnerItem<PriceRangeOverlayMode>>) {
        val spinner = view?.findViewById<com.zendebex.app.view.Spinner>(R.id.price_change_overlay_spinner)
        spinner?.adapter =
            activity?.let {
                OptionsTradeSettingsSpinnerAdapter(
                    it,
                    R.layout.view_table_mode_settings_spinner_item,
                    items.toMutableList()
                )
            }
    }

    /**
     * Publishes the result on the activity's fragment manager, so only listeners registered on
     * that manager receive it. bundleOf converts the pairs into a Bundle and throws
     * IllegalArgumentException for a value type a Bundle cannot hold.
     */
    override fun setResult(key: String, vararg paris: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*paris))
    }

    override fun setResultListener(key: String, callback: (requestKey: String, result: Bundle) -> Unit) {
        // Uses this fragment as the lifecycle owner, so the callback is delivered only while the
        // fragment is at least STARTED and is removed when it is destroyed. A new registration for
        // the same key replaces the earlier one.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { requestKey, result ->
            callback(requestKey, result)
        }
    }

    /**
     * Each index is applied to its own spinner, in the order strike, expiration type, price range
     * overlay. A spinner that cannot be found is skipped.
     */
    override fun setSpinnerSelections(
        strikeIndex: Int,
        filterTypeIndex: Int,
        priceRangeOverlayModeIndex: Int
    ) {
        view?.findViewById<com.zendebex.app.view.Spinner>(R.id.strike_number_spinner)?.apply {
            setSelection(strikeIndex)
        }

        view?.findViewById<com.zendebex.app.view.Spinner>(R.id.exp_type_spinner)?.apply {
            setSelection(filterTypeIndex)
        }

        view?.findViewById<com.zendebex.app.view.Spinner>(R.id.price_change_overlay_spinner)?.apply {
            setSelection(priceRangeOverlayModeIndex)
        }
    }

    override fun setStrikeSpinnerAdapter(items: List<SpinnerItem<String>>) {
        val spinner = view?.findViewById<com.zendebex.app.view.Spinner>(R.id.strike_number_spinner)
        spinner?.adapter =
            activity?.let {
                OptionsTradeSettingsSpinnerAdapter(
                    it,
                    R.layout.view_table_mode_settings_spinner_item,
                    items.toMutableList()
                )
            }
    }

    /**
     * When the entry is "Curve", only the content container is filled, with the curve visibility
     * panel. Any other entry, null included, fills both containers with the "Trade" column panels.
     * commitAllowingStateLoss lets the commit run after state is saved, but the change may then be
     * lost if the fragment is restored.
     */
    override fun setupFragment() {
        childFragmentManager.beginTransaction().apply {
            if (entryFragment() == "Curve") {
                replace(R.id.column_config_content_container, CurveModeVisibilitySettingsFragment())
            } else {
                replace(
                    R.id.column_config_content_container,
                    ColumnConfigContentFragment.newInstance("Trade")
                )
                replace(
                    R.id.table_mode_column_selections_fragment_container,
                    ColumnSelectionsFragment.newInstance("Trade"),
                )
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Hides or shows the strike spinner and its label together. GONE also removes them from
     * layout.
     */
    override fun toggleStrikeSpinner(hide: Boolean) {
        view?.findViewById<Spinner>(R.id.strike_number_spinner)?.apply {
            visibility = if (hide) View.GONE else View.VISIBLE
        }

        view?.findViewById<MaterialTextView>(R.id.strike_text)?.apply {
            visibility = if (hide) View.GONE else View.VISIBLE
        }
    }

    override fun toggleViewLayer(
        show: Boolean,
    ) {
        // show makes the filter overlay VISIBLE, and false makes it GONE.
        view?.findViewById<View>(R.id.table_mode_filter_overlay)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(entry: String?): OptionsTradeSettingFragment = OptionsTradeSettingFragment().apply{
            arguments = Bundle().apply {
                putString("Entry", entry)
            }
        }
    }
}
