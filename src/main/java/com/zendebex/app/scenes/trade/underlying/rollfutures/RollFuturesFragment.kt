/*
 * Hosts the futures-roll order screen and is the view side of RollFuturesController. In onAttach
 * the controller is injected and subscribed to this fragment's lifecycle. The controller then
 * drives the screen through the view methods: it attaches click and spinner listeners, pushes
 * text, titles and enabled states, and reads back the quantity. Each method looks up its widget by
 * id on every call and does nothing while the fragment has no view. A Compose container renders
 * the mid/nat panel from the controller's view model, and fragment results travel through the
 * activity's fragment manager.
 */
package com.zendebex.app.scenes.trade.underlying.rollfutures

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.Account
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.toggleNumericalInputPadPanel
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.scenes.trade.midnat.MidNatView
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeSpinnerAdapter
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.UIUtils
import com.zendebex.app.view.Spinner
import com.zendebex.app.view.boule.BouleView
import javax.inject.Inject

class RollFuturesFragment : Fragment(), RollFuturesView {

    companion object {
        /**
         * Fully qualified class name, so the tag is unique to this class.
         */
        @JvmStatic
        val TAG: String = RollFuturesFragment::class.java.name

        @JvmStatic
        fun newInstance(): RollFuturesFragment {
            return RollFuturesFragment()
        }
    }

    /**
     * Set by injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var controller: RollFuturesController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first because addObserver reads the lateinit controller.
        tradeComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_roll_futures, container, false)
        view.findViewById<ComposeView>(R.id.mid_nat_container)?.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the inflated view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Requires the injected controller to be RollFuturesControllerImpl; any other
                // implementation throws ClassCastException here.
                MidNatView((controller as RollFuturesControllerImpl).midNatViewModel)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shown event is logged only if Fragment.isVisible is already true at this point;
        // otherwise this call logs nothing.
        if (isVisible) {
            controller.logTradeScreenShownEvent()
        }
    }

    /**
     * Like the other add methods, this replaces any earlier click listener instead of adding one,
     * and it does nothing when the view is null.
     */
    override fun addOnExpandCollapseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<ShapeableImageView>(R.id.expand_collapse_icon)?.setOnClickListener(listener)
    }

    override fun addOnLimitPriceIncreaseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.limit_price_up_button)?.setOnClickListener(listener)
    }

    override fun addOnLimitPriceDecreaseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.limit_price_down_button)?.setOnClickListener(listener)
    }

    override fun addOnLimitPriceClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialTextView>(R.id.limit_price)?.setOnClickListener(listener)
    }

    override fun addOnQuantityIncreaseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.quantity_up_button)?.setOnClickListener(listener)
    }

    override fun addOnQuantityDecreaseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.quantity_down_button)?.setOnClickListener(listener)
    }

    override fun addOnReviewAndSendButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialButton>(R.id.review_send_button)?.setOnClickListener(listener)
    }

    override fun setupStockBuyingPower(source: Account?) {
        view?.findViewById<BouleView<Account>>(R.id.stop_bp_view)?.source = source
    }

    override fun setupBuyingPowerEffect(source: TwAmarginationDryRunManager) {
        view?.findViewById<BouleView<TwAmarginationDryRunManager>>(R.id.buying_power_effect)?.source = source
    }

    override fun orderTypeSpinner(): Spinner? {
        return view?.findViewById(R.id.order_type_spinner)
    }

    override fun addOrderTypeSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener) {
        view?.findViewById<Spinner>(R.id.order_type_spinner)?.setOnItemSelectedListener(listener)
    }

    override fun quantity(): String? {
        // Returns the raw, unparsed field text, or null when there is no view.
        return view?.findViewById<TextInputEditText>(R.id.quantity_input_text)?.text?.toString()
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // Results go through the activity's supportFragmentManager rather than
        // parentFragmentManager, so listeners must register there too, as setResultListener does;
        // bundleOf throws IllegalArgumentException for unsupported value types.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        // This fragment is the lifecycle owner, so the callback fires only while it is at least
        // STARTED and is removed when it is destroyed; the latest result stored under the key is
        // delivered once the fragment starts.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { requestKey, bundle ->
            callback(requestKey, bundle)
        }
    }

    override fun updateQuantityState(enabled: Boolean) {
        view?.findViewById<View>(R.id.quantity_down_button)?.isEnabled = enabled
        view?.findViewById<View>(R.id.quantity_up_button)?.isEnabled = enabled
        // Focusability and clickability follow the enabled flag, so a disabled field cannot take
        // focus or open the keyboard.
        view?.findViewById<View>(R.id.quantity_input_text)?.apply {
            isEnabled = enabled
            isFocusable = enabled
            isClickable = enabled
        }
    }

    override fun updateExpandAndCollapseArrow(expand: Boolean) {
        // expand = true shows the orange down arrow; false shows the grey up arrow.
        view?.findViewById<ShapeableImageView>(R.id.expand_collapse_icon)?.setImageResource(
            if (expand)
                R.drawable.ic_baseline_orange_keyboard_arrow_down_24
            else
                R.drawable.ic_baseline_grey_keyboard_arrow_up_24
        )
    }

    override fun stockTradeModalIsCollapsed(): Boolean {
        // Returns false when the parent is not an UnderlyingTradeFragment or it has no bottom
        // sheet behavior, so only a real STATE_COLLAPSED yields true; expanded, dragging or
        // settling states give false.
        val unifyFragment = parentFragment as? UnderlyingTradeFragment ?: return false
        val behavior = unifyFragment.stockModalBottomSheetBehavior() ?: return false
        return behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun updateTitle(title: String?) {
        view?.findViewById<MaterialTextView>(R.id.title)?.text = title
    }

    override fun updateQuantityInputText(quantity: String) {
        view?.findViewById<TextInputEditText>(R.id.quantity_input_text)?.setText(quantity)
    }

    override fun updateLimitPriceText(limitPrice: String?) {
        view?.findViewById<MaterialTextView>(R.id.limit_price)?.let { limitPriceText ->
            if (limitPrice != limitPriceText.text?.toString()) {
                limitPriceText.text = limitPrice
            }
        }
    }

    override fun setOrderTypeSpinnerAdapter(adapter: UnderlyingTradeSpinnerAdapter) {
        view?.findViewById<Spinner>(R.id.order_type_spinner)?.adapter = adapter
    }


    override fun updateRollFromTextView(rollFromText: Spannable) {
        view?.findViewById<TextView>(R.id.roll_from_view)?.text = rollFromText
    }

    override fun updateRollToTextView(rollToText: Spannable) {
        view?.findViewById<TextView>(R.id.roll_to_view)?.text = rollToText
    }

    override fun clearFocus() {
        view?.findViewById<TextInputEditText>(R.id.quantity_input_text)?.clearFocus()
        // If the layout has no view with this id, the safe call skips it.
        view?.findViewById<TextInputEditText>(R.id.dollar_amount_input_text)?.clearFocus()
        UIUtils.hideKeyboard(view)
    }

    override fun toggleEditLimitPrice(show: Boolean?, delegate: NumericalInputPadDelegate?) {
        // A null show is treated as false, so the interface's default call hides the pad; the
        // fourth argument is true in both branches.
        if (show != null) {
            view?.toggleNumericalInputPadPanel(delegate, childFragmentManager, show, true)
        } else {
            view?.toggleNumericalInputPadPanel(delegate, childFragmentManager, false, true)
        }
    }

    /**
     * Null while the fragment is not attached to a host.
     */
    override fun context(): Context? = context

    /**
     * parentFragmentManager throws IllegalStateException if the fragment is not associated with a
     * fragment manager.
     */
    override fun fragmentManager(): FragmentManager = parentFragmentManager

    /**
     * getChildFragmentManager throws IllegalStateException if the fragment has no host.
     */
    override fun childFragmentManager(): FragmentManager = getChildFragmentManager()

}
