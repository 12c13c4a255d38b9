/*
 * Shows a numeric entry panel for a price and forwards user actions to an injected controller,
 * which drives the screen back through NumericalInputPadView. The controller is injected and
 * registered as a lifecycle observer in onAttach, so it follows this fragment's lifecycle. The
 * layout, including a Compose-hosted MidNatView fed by the controller's midNatViewModel, is built
 * in onCreateView. Every method that touches widgets looks them up in the current view and does
 * nothing when the view or widget is absent, so these calls only take effect once the view exists.
 * Results leave the panel as fragment results on the activity's fragment manager.
 */
package com.zendebex.app.scenes.trade.underlying.input

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.midnat.MidNatView
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadListener
import javax.inject.Inject

class NumericalInputPadFragment : Fragment(), NumericalInputPadView {

    companion object {
        @JvmStatic
        val TAG: String = NumericalInputPadFragment::class.java.name

        /**
         * The entry is stored under "TradeEntry" even when null, and stays reachable through
         * arguments().
         */
        @JvmStatic
        fun newInstance(entry: String? = null) = NumericalInputPadFragment().apply {
            val args = Bundle()
            args.putString("TradeEntry", entry)
            arguments = args
        }
    }

    /**
     * Set in onAttach, so onCreateView and every later use depend on attach having run first.
     */
    @Inject
    lateinit var controller: NumericalInputPadController

    override fun context(): Context? {
        return context
    }

    override fun arguments(): Bundle? {
        return arguments
    }

    override fun activity(): Activity? {
        return activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before addObserver, because reading the lateinit controller earlier
        // would throw.
        tradeComponent().inject(this)

        this.lifecycle.addObserver(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView = inflater.inflate(R.layout.fragment_numerical_input_pad, container, false)

        // The safe call skips the Compose setup if the layout has no such container.
        inflatedView.findViewById<ComposeView>(R.id.mid_nat_container)?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it is tied
            // to this fragment's view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Needs the concrete implementation, since midNatViewModel is reached through it.
                MidNatView(model = (controller as NumericalInputPadControllerImpl).midNatViewModel)
            }
        }

        return inflatedView
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // The pairs become the bundle's entries, and nothing is sent when the fragment has no
        // activity.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun dismiss() {
        // Both close keys are posted with empty bundles, so a listener on either key receives the
        // signal; this fragment itself is not removed here.
        activity?.supportFragmentManager?.setFragmentResult(
            "CloseEditLimitPricePanel",
            bundleOf()
        )
        activity?.supportFragmentManager?.setFragmentResult(
            "CloseBracketLimitPricePanel",
            bundleOf()
        )
    }

    override fun updateTitle(title: String?) {
        this.view?.findViewById<TextView>(R.id.custom_keyboard_title)?.text = title
    }

    override fun updatePriceText(price: String?, isDeleting: Boolean) {
        // Returns early when there is no view, so neither the text nor the mid-nat model is
        // updated.
        val priceText = this.view?.findViewById<MaterialTextView>(R.id.limit_price_text_view)
            ?: return

        val oldText = priceText.text?.toString()
        // Captured before any change so the range refers to the text as currently shown.
        val selectionStart = priceText.selectionStart
        val selectionEnd = priceText.selectionEnd

        var newValue = price

        // When deleting with an active selection, drop the selected range from the value
        val hasSelection = priceText.hasSelection()
        if (isDeleting && hasSelection) {
            // The selection indexes the shown text, so the range is removed from it. With "12.50"
            // and "2.5" selected (1..4), the result is "10".
            newValue = oldText?.removeRange(selectionStart, selectionEnd)
        }

        // Assigns only when the value differs: "12.5" arriving while "12.5" is shown leaves the
        // text alone, but the mid-nat model below is refreshed either way.
        if (newValue != oldText) {
            priceText.text = newValue
        }
        (controller as NumericalInputPadControllerImpl).midNatViewModel.updateMidNat()
    }

    override fun getPriceText(): String? {
        // Null when there is no view or no text.
        return view?.findViewById<MaterialTextView>(R.id.limit_price_text_view)?.text?.toString()
    }

    override fun addOnIncreaseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.increase_button)?.setOnClickListener(listener)
    }

    override fun addOnDecreaseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.decrease_button)?.setOnClickListener(listener)
    }

    override fun addOnSaveButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialButton>(R.id.save_button)?.setOnClickListener(listener)
    }

    override fun addOnCloseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<ShapeableImageView>(R.id.close_button)?.setOnClickListener(listener)
    }

    override fun setNumberPad(listener: NumberPadListener, decimalSeparator: String) {
        // Does nothing if no child with NumberPadFragment's tag is attached or it has another
        // type, so the listener and separator only take effect once the pad exists.
        childFragmentManager.findFragmentByTag(com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadFragment.TAG)
            .let { it as? com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadFragment }
            ?.let { numberPad ->
                numberPad.setNumberPadListener(listener)
                numberPad.decimalSeparator = decimalSeparator
            }
    }

    /**
     * Hands this view along with the delegate so the controller holds both.
     */
    override fun setupNumericInputPadDelegate(delegate: NumericalInputPadDelegate) =
        controller.updateNumericalInputPadDelegate(delegate, this)

    override fun toggleMutatorButtons(hide: Boolean) {
        // True uses GONE, which also frees the buttons' layout space; false makes them visible
        // again.
        view?.findViewById<View>(R.id.increase_button)?.visibility = hide.let {
            if (it) View.GONE
            else View.VISIBLE
        }
        view?.findViewById<View>(R.id.decrease_button)?.visibility = hide.let {
            if (it) View.GONE
            else View.VISIBLE
        }
    }

    override fun toggleMidNatView(hide: Boolean) {
        // True removes the mid-nat container with GONE; false shows it.
        view?.findViewById<View>(R.id.mid_nat_container)?.visibility = hide.let {
            if (it) View.GONE
            else View.VISIBLE
        }
    }
}
