/*
 * Presents the underlying-trade order form as a passive view: it inflates the layout, sets up the
 * quantity input filter and two Compose regions, and otherwise only finds views by id and applies
 * what the injected controller asks for. The controller is injected and registered as a lifecycle
 * observer in onAttach, so it already exists when onCreateView reads it to build the Compose
 * content and to install its onOrderEntryChanged callback. Order data flows from the controller
 * into BouleView sources and fields through the update and toggle methods, and user input flows
 * back through the listeners the controller attaches with the add methods. Outside onCreateView,
 * every lookup goes through the nullable view property, so calls made while no view exists do
 * nothing.
 */
package com.zendebex.app.scenes.trade.underlying.content

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cylania.parser.QuantityUtil
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderEntryLeg
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.imageview.ShapeableImageView
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.scenes.trade.toggleNumericalInputPadPanel
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.scenes.trade.midnat.MidNatView
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashTradingFooter
import com.zendebex.app.util.RegexInputFilter
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.isLandscape
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.Spinner
import com.zendebex.app.view.boule.BouleView

import javax.inject.Inject

/**
 * Implements UnderlyingTradeContentView so the controller can drive the screen through method
 * calls without knowing any layout ids.
 */
class UnderlyingTradeContentFragment: Fragment(),
    UnderlyingTradeContentView {

    companion object {
        /**
         * The fully qualified class name, usable as a fragment transaction tag.
         */
        @JvmStatic
        val TAG: String = UnderlyingTradeContentFragment::class.java.name

        /**
         * Takes no arguments and builds no Bundle; everything shown arrives later from the
         * controller.
         */
        @JvmStatic
        fun newInstance() = UnderlyingTradeContentFragment()
    }

    /**
     * Set by tradeComponent injection in onAttach; any read before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var controller: UnderlyingTradeContentController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before addObserver, because addObserver reads the lateinit
        // controller and would throw if it were still unset.
        tradeComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_underlying_trade_content, container, false)

        // Set an allowed quantity number format
        val regexInput = RegexInputFilter(QuantityUtil.ALLOWED_QUANTITY)
        // Assigning filters replaces any input filters declared for this field in the layout, so
        // the regex filter is the only one left in force.
        view.findViewById<EditText>(R.id.quantity_input_text)?.apply {
            filters = arrayOf(regexInput)
        }

        view.findViewById<ComposeView>(R.id.mid_nat_container)?.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches, so the content survives temporary detaches and is released
            // together with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The cast assumes the injected controller is
                // UnderlyingTradeContentControllerImpl; with any other implementation this throws
                // ClassCastException when the content composes.
                val midNatVM =
                    (controller as UnderlyingTradeContentControllerImpl).midNatViewModel
                MidNatView(midNatVM)
            }
        }

        view.findViewById<ComposeView>(R.id.zero_hash_footer)?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // requireParentFragment throws if this fragment is not nested in another fragment.
                // Only a ZeroHashDialogFragment parent supplies a delegate; any other parent
                // yields null, and the footer then falls back to an empty notice and no-op
                // callbacks.
                val zeroHashVM = requireParentFragment().let {
                    when (it) {
                        is ZeroHashDialogFragment -> it.underlyingDelegate
                        else -> null
                    }
                }
                AppTheme {
                    val tradeNotice = zeroHashVM?.tradeNotice ?: ""
                    // Read inside the composable, so the footer takes the scroll-bottom flag as it
                    // stands each time this content composes.
                    val isAtScrollViewBottom = (controller as UnderlyingTradeContentControllerImpl)
                        .isAtScrollViewBottomViewModel.isAtScrollViewBottom.value
                    val onTradingNoticeTapped = zeroHashVM?.onTradingNoticeTapped ?: {}
                    val onFAQTapped = zeroHashVM?.onFAQTapped ?: {}
                    ZeroHashTradingFooter(
                        tradeNotice,
                        isAtScrollViewBottom,
                        onTradingNoticeTapped,
                        onFAQTapped,
                        {
                            // The controller's review handling runs first, then the delegate's own
                            // callback; with a null delegate only the controller step runs.
                            controller.onReviewAndSendClick(this@UnderlyingTradeContentFragment)
                            zeroHashVM?.onReviewOrderTapped?.invoke()
                        }
                    )
                }
            }
        }

        // Replaces any earlier callback each time the view is created. The limit and stop views
        // receive the whole entry, while both buttons receive the first leg. For example, a null
        // entry or an entry whose legs list is empty passes null to the button sources. The
        // generic casts are unchecked, so a view whose real type argument differs fails only
        // later, when the view uses the source.
        controller.onOrderEntryChanged = { orderEntry ->
            (limitPriceBouleView() as BouleView<OrderEntry>?)?.setSource(orderEntry)
            (stopTriggerPriceBouleView() as BouleView<OrderEntry>?)?.setSource(orderEntry)

            (buyButtonBouleView() as BouleView<OrderEntryLeg>?)?.apply {
                val buyingOrderEntryLeg = orderEntry?.legs?.firstOrNull()
                this.setSource(buyingOrderEntryLeg)
            }
            (sellButtonBouleView() as BouleView<OrderEntryLeg>?)?.apply {
                val sellingOrderEntryLeg = orderEntry?.legs?.firstOrNull()
                this.setSource(sellingOrderEntryLeg)
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets each BouleView source back to null. Every lookup goes through the nullable view, so
        // any view that cannot be found is skipped.
        sellButtonBouleView()?.setSource(null)
        buyButtonBouleView()?.setSource(null)
        limitPriceBouleView()?.setSource(null)
        stopTriggerPriceBouleView()?.setSource(null)
    }

    override fun addBracketOrderClickListener(listener: OnClickListener) {
        // setOnClickListener keeps only one listener, so each of these add methods replaces the
        // previous listener on its view. They must run after onCreateView, or they find no view
        // and do nothing.
        view?.findViewById<View>(R.id.bracket_order_button)?.setOnClickListener(listener)
    }

    override fun addOnBuyButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.buyBtn)?.setOnClickListener(listener)
    }

    override fun addOnSellButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.sellBtn)?.setOnClickListener(listener)
    }

    override fun addOnQuantityIncreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.quantity_up_button)?.setOnClickListener(listener)
    }

    override fun addOnQuantityDecreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.quantity_down_button)?.setOnClickListener(listener)
    }

    override fun addOnDollarAmountIncreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.dollar_amount_up_button)?.setOnClickListener(listener)
    }

    override fun addOnDollarAmountDecreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.dollar_amount_down_button)?.setOnClickListener(listener)
    }

    override fun addQuantityEditTextListeners(
        textWatcher: TextWatcher,
        onEditorActionListener: TextView.OnEditorActionListener
    ) {
        // addTextChangedListener accumulates watchers, so calling this twice registers the same
        // watcher twice, while the editor action listener is simply replaced.
        view?.findViewById<EditText>(R.id.quantity_input_text)?.apply {
            addTextChangedListener(textWatcher)
            setOnEditorActionListener(onEditorActionListener)
        }
    }

    override fun addDollarAmountTextListeners(
        textWatcher: TextWatcher,
        onEditorActionListener: TextView.OnEditorActionListener
    ) {
        view?.findViewById<EditText>(R.id.dollar_amount_input_text)?.apply {
            addTextChangedListener(textWatcher)
            setOnEditorActionListener(onEditorActionListener)
        }
    }

    override fun addOnLimitPriceIncreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.limit_price_up_button)?.setOnClickListener(listener)
    }

    override fun addOnLimitPriceDecreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.limit_price_down_button)?.setOnClickListener(listener)
    }

    override fun addStopPriceClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.stop_price)?.setOnClickListener(listener)
    }

    override fun addOnStopPriceIncreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.stop_price_up_button)?.setOnClickListener(listener)
    }

    override fun addOnStopPriceDecreaseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.stop_price_down_button)?.setOnClickListener(listener)
    }

    override fun addOnLimitPriceClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.limit_price)?.setOnClickListener(listener)
    }

    override fun addOnGtdViewClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.good_till_date)?.setOnClickListener(listener)
    }

    override fun addOrderTypeSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener) {
        // Uses the same lookup as orderTypeSpinner, and a later call replaces the earlier
        // selection listener.
        view?.findViewById<Spinner>(R.id.order_type_spinner)
            ?.setOnItemSelectedListener(listener)
    }

    override fun addTifSpinnerItemSelectedListener(listener: Spinner.OnItemSelectedListener) {
        tifSpinner()?.setOnItemSelectedListener(listener)
    }

    override fun addOnExpandCollapseButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.expand_collapse_icon)?.setOnClickListener(listener)
    }

    override fun addOnReviewAndSendButtonClickListener(listener: OnClickListener) {
        view?.findViewById<View>(R.id.review_send_button)?.setOnClickListener(listener)
    }

    override fun activity(): Activity? {
        // Null once the fragment is detached.
        return getActivity()
    }

    override fun clearFocus() {
        // Both input fields lose focus first; the keyboard is then hidden for the root view, but
        // only when both the view and a context exist.
        view?.findViewById<View>(R.id.quantity_input_text)?.clearFocus()
        view?.findViewById<View>(R.id.dollar_amount_input_text)?.clearFocus()
        view?.let { rootView ->
            context?.apply {
                hideKeyboard(rootView)
            }
        }
    }

    override fun fragmentManager(): FragmentManager {
        // parentFragmentManager throws IllegalStateException when the fragment is not associated
        // with a manager.
        return parentFragmentManager
    }

    override fun childFragmentManager(): FragmentManager {
        return getChildFragmentManager()
    }

    override fun context(): Context? {
        return getContext()
    }

    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // the callback is delivered only while this fragment is at least STARTED and is removed
        // when it is destroyed. Registering the same key again replaces the earlier listener, and
        // without an activity nothing is registered.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { requestKey, bundle ->
            callback.invoke(requestKey, bundle)
        }
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // Posted at activity level, so a listener for this key in any fragment of the activity
        // receives it; bundleOf throws IllegalArgumentException for a value type a Bundle cannot
        // hold.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun isLandscape(): Boolean {
        // Reports false when detached, so landscape-only work is skipped then.
        return activity?.isLandscape() ?: false
    }

    override fun limitPriceBouleView(): BouleView<*>? {
        // These BouleView getters return star-projected types; callers must cast before setting a
        // typed source, as onCreateView does.
        return view?.findViewById<BouleView<*>>(R.id.limit_price)
    }

    override fun stopTriggerPriceBouleView(): BouleView<*>? {
        return view?.findViewById<BouleView<*>>(R.id.stop_price)
    }

    override fun optionBpBouleView(): BouleView<*>? {
        return view?.findViewById<BouleView<*>>(R.id.option_bp)
    }

    override fun buyingPowerOrEstimatedProfitBouleView(): BouleView<*>? {
        return view?.findViewById<BouleView<*>>(R.id.buying_power_or_estimated_profit)
    }

    override fun buyingPowerEffectBouleView(): BouleView<*>? {
        return view?.findViewById<BouleView<*>>(R.id.buying_power_effect)
    }

    override fun buyButtonBouleView(): BouleView<*>? {
        return view?.findViewById<BouleView<*>>(R.id.buyBtn)
    }

    override fun sellButtonBouleView(): BouleView<*>? {
        return view?.findViewById<BouleView<*>>(R.id.sellBtn)
    }

    override fun titleBouleView(): BouleView<*>? {
        return view?.findViewById<BouleView<*>>(R.id.title)
    }

    override fun toggleEditLimitPrice(show: Boolean, delegate: NumericalInputPadDelegate?) {
        view?.apply {
            // childFragmentManager here is the fragment's own manager, since View has no such
            // property; the panel toggle is skipped when there is no view.
            toggleNumericalInputPadPanel(delegate, childFragmentManager, show)
        }

        // In landscape the parent layout is told through a fragment result to expand or collapse
        // the limit-price panel; this is posted even when the view is gone.
        if (isLandscape()) {
            setResult(
                "UpdateUnderlyingTradePanelConstraint",
                "ExpandEditLimitPrice" to show
            )
        }

        // Runs for both showing and hiding, so the text inputs lose focus and the keyboard is
        // hidden either way.
        clearFocus()
    }

    /**
     * Exactly one side gets a filled background. For example, isLong = true and isCrypto = false
     * gives the buy button a green-tinted left-corner drawable with inverted text, while the sell
     * button gets a null background, which removes any background it had, and secondary text.
     */
    override fun updateBuySellSelection(isLong: Boolean, isCrypto: Boolean) {
        view?.findViewById<TextView?>(R.id.buyBtn)?.apply {
            background = buyButtonBackground(isCrypto, isLong, context)
            val buyButtonTextColor =  if (isLong) {
                R.color.color_text_icon_general_inverted
            } else {
                R.color.color_text_icon_general_secondary
            }

            setTextColor(colorResourceForId(id = buyButtonTextColor))
        }

        view?.findViewById<TextView?>(R.id.sellBtn)?.apply {
            background = sellButtonBackground(isCrypto, isLong, context)
            val sellButtonTextColor = if (!isLong) {
                R.color.color_text_icon_general_inverted
            } else R.color.color_text_icon_general_secondary

            setTextColor(colorResourceForId(id = sellButtonTextColor))
        }
    }

    override fun setOrderTypeSpinnerAdapter(adapter: UnderlyingTradeSpinnerAdapter) {
        view?.findViewById<Spinner>(R.id.order_type_spinner)?.adapter = adapter
    }

    override fun setTifSpinnerAdapter(adapter: UnderlyingTradeSpinnerAdapter) {
        tifSpinner()?.adapter = adapter
    }

    override fun orderTypeSpinner(): Spinner? {
        return view?.findViewById<Spinner>(R.id.order_type_spinner)
    }

    override fun tifSpinner(): Spinner? {
        return view?.findViewById<Spinner>(R.id.time_in_force_spinner)
    }

    /**
     * Disabling greys the price text, blocks clicks on the price view that opens editing, and
     * turns off both step buttons; enabling restores them.
     */
    override fun updateLimitPriceState(enabled: Boolean) {
        view?.findViewById<View>(R.id.limit_price_down_button)?.isEnabled = enabled
        view?.findViewById<View>(R.id.limit_price_up_button)?.isEnabled = enabled
        view?.findViewById<TextView>(R.id.limit_price)?.apply {
            isClickable = enabled
            setTextColor(textColor(enabled))
        }

        view?.findViewById<ShapeableImageView>(R.id.limit_price_increment_icon)?.apply {
            setColorFilter(colorFilter(enabled))
        }

        view?.findViewById<ShapeableImageView>(R.id.limit_price_decrement_icon)?.apply {
            setColorFilter(colorFilter(enabled))
        }
    }

    /**
     * Besides blocking clicks and step buttons, disabling removes focusability by touch and drops
     * any current focus, so an edit in progress ends; enabling does not request focus back.
     */
    override fun updateQuantityState(enabled: Boolean) {
        view?.findViewById<View>(R.id.quantity_down_button)?.isEnabled = enabled
        view?.findViewById<View>(R.id.quantity_up_button)?.isEnabled = enabled
        view?.findViewById<TextView>(R.id.quantity_input_text)?.apply {
            isClickable = enabled
            isFocusableInTouchMode = enabled
            if (!enabled) clearFocus()
            setTextColor(textColor(enabled))
        }

        view?.findViewById<ShapeableImageView>(R.id.quantity_increment_icon)?.apply {
            setColorFilter(colorFilter(enabled))
        }

        view?.findViewById<ShapeableImageView>(R.id.quantity_decrement_icon)?.apply {
            setColorFilter(colorFilter(enabled))
        }
    }

    /**
     * Same rules as updateQuantityState, applied to the dollar amount field and its step controls.
     */
    override fun updateDollarAmountState(enabled: Boolean) {
        view?.findViewById<View>(R.id.dollar_amount_up_button)?.isEnabled = enabled
        view?.findViewById<View>(R.id.dollar_amount_down_button)?.isEnabled = enabled
        view?.findViewById<TextView>(R.id.dollar_amount_input_text)?.apply {
            isClickable = enabled
            isFocusableInTouchMode = enabled
            if (!enabled) clearFocus()
            setTextColor(textColor(enabled))
        }

        view?.findViewById<ShapeableImageView>(R.id.dollar_amount_decrement_icon)?.apply {
            setColorFilter(colorFilter(enabled))
        }
        view?.findViewById<ShapeableImageView>(R.id.dollar_amount_increment_icon)?.apply {
            setColorFilter(colorFilter(enabled))
        }
    }

    override fun updateQuantityLabel(label: String?) {
        view?.findViewById<TextView?>(R.id.quantity_title)?.apply {
            text = label
        }
    }

    override fun updateQuantityInputText(quantity: String) {
        view?.findViewById<EditText?>(R.id.quantity_input_text)?.apply {
            // Sets text unconditionally, so every call fires the quantity TextWatchers even when
            // the value has not changed.
            setText(quantity)
        }
    }

    override fun updateDollarAmountText(dollarAmount: String?) {
        view?.findViewById<EditText?>(R.id.dollar_amount_input_text)?.apply {
            // Skipping an unchanged value keeps the dollar TextWatchers from firing again for a
            // value they already produced. An empty field reads as "", so a null argument still
            // differs from it and setText(null) runs.
            if (dollarAmount != text?.toString()) setText(dollarAmount)
        }
    }

    override fun updateGtdDateValue(date: String?) {
        view?.findViewById<TextView?>(R.id.good_till_date)?.apply {
            text = date
        }
    }

    override fun updateDollarAmountLabel(label: String?) {
        view?.findViewById<TextView>(R.id.dollar_amount_title)?.apply {
            text = label
        }
    }

    override fun updateBuyingPowerOrEstimatedProfitTitle(title: String?) {
        view?.findViewById<TextView?>(R.id.buying_power_or_estimated_profit_title)?.apply {
            text = title
        }
    }

    override fun updateExpandAndCollapseArrow(expand: Boolean) {
        // For example, expand = true shows the orange down arrow and false shows the grey up
        // arrow.
        view?.findViewById<ImageView?>(R.id.expand_collapse_icon)?.setImageResource(
            if (expand)
                R.drawable.ic_baseline_orange_keyboard_arrow_down_24
            else R.drawable.ic_baseline_grey_keyboard_arrow_up_24
        )
    }

    override fun updateTitleIcon(iconText: String, iconColor: Int) {
        view?.findViewById<TextView?>(R.id.title_icon)?.apply {
            text = iconText
            // iconColor is a color resource id, resolved against the context returned by
            // withUpdatedTheme rather than the plain view context.
            setTextColor(
                ContextCompat.getColor(context.withUpdatedTheme(), iconColor)
            )
        }
    }

    override fun updateViewForZeroHash(isCrypto: Boolean) {
        // The guard matters because requireContext below throws while the fragment is not added.
        if (!isAdded) {
            return
        }

        // Crypto mode hides the header and the button row, clears the root background to
        // transparent, shows the footer and gives the mid-nat container a rounded border drawable;
        // non-crypto mode reverses each of these and removes that drawable.
        view?.findViewById<View?>(R.id.header_layout)?.apply {
            visibility = if (isCrypto) View.GONE else View.VISIBLE
        }

        val backgroundColor = if (isCrypto) Color.TRANSPARENT
        else ContextCompat.getColor(requireContext(), R.color.color_background_general_surface_01)

        view?.setBackgroundColor(backgroundColor)

        view?.findViewById<View?>(R.id.button_layout)?.apply {
            visibility = if (isCrypto) View.GONE else View.VISIBLE
        }

        view?.findViewById<View?>(R.id.zero_hash_footer)?.apply {
            visibility = if (isCrypto) View.VISIBLE else View.GONE
        }

        val background = if (isCrypto)
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.zh_background_rounded_corners_border
            ) else null

        view?.findViewById<View?>(R.id.mid_nat_container)?.background = background

        view?.findViewById<ConstraintLayout>(R.id.underlying_trade_content)?.apply {
            val scrollViewId = R.id.scroll_view
            // Cloning copies the layout's current constraints, so only the scroll view's bottom
            // anchor changes. It is tied to the top of the footer in crypto mode and to the top of
            // the button row otherwise, always with zero margin.
            ConstraintSet().also { constraint ->
                constraint.clone(this)
                if (isCrypto)
                    constraint.connect(
                        scrollViewId, ConstraintSet.BOTTOM,
                        R.id.zero_hash_footer, ConstraintSet.TOP, 0
                    )
                else
                    constraint.connect(
                        scrollViewId, ConstraintSet.BOTTOM,
                        R.id.button_layout, ConstraintSet.TOP, 0
                    )

                constraint.applyTo(this)
            }
        }
    }

    override fun toggleDollarAmountLayout(showDollarAmount: Boolean) {
        view?.findViewById<View?>(R.id.dollar_amount_layout)
            ?.setVisibility(if (showDollarAmount) View.VISIBLE else View.GONE)
    }

    override fun toggleGtdLayout(show: Boolean) {
        view?.findViewById<View?>(R.id.good_till_date_layout)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun toggleBracketOrderVisibility(show: Boolean) {
        // With show true, the guideline moves to 35 percent of the parent; with show false, it
        // moves to 0 and the bracket button is gone, which gives its share of the space back to
        // the rest.
        val layoutWeight = if (show) 0.35f else 0.0f
        view?.apply {
            findViewById<View>(R.id.bracket_order_button)
                ?.setVisibility(if (show) View.VISIBLE else View.GONE)
            findViewById<Guideline>(R.id.button_guideline35)?.setGuidelinePercent(layoutWeight)
        }
    }

    override fun toggleTifLayout(hide: Boolean) {
        // The parameter is inverted compared with the other toggles: true hides the time-in-force
        // row.
        view?.findViewById<View?>(R.id.time_in_force_layout)?.visibility = if (hide) {
            View.GONE
        } else View.VISIBLE
    }

    override fun toggleStopPriceLayout(show: Boolean) {
        view?.findViewById<View?>(R.id.stop_price_layout)?.visibility = if (show) {
            View.VISIBLE
        } else View.GONE
    }

    override fun toggleOptionBpView(show: Boolean) {
        view?.findViewById<View?>(R.id.option_bp_layout)?.visibility = if (show) {
            View.VISIBLE
        } else View.GONE
    }

    override fun stockTradeModalIsCollapsed(): Boolean {
        // True only when the parent is an UnderlyingTradeFragment whose bottom sheet behavior
        // reports STATE_COLLAPSED; no parent, another parent type or a null behavior all give
        // false.
        val underlyingTradeFragment = parentFragment as? UnderlyingTradeFragment
        val bottomSheetBehavior = underlyingTradeFragment?.stockModalBottomSheetBehavior()

        return bottomSheetBehavior?.state?.let {
            it == BottomSheetBehavior.STATE_COLLAPSED
        } ?: false
    }

    override fun updateReviewAndSendButtonText(isEditOrder: Boolean) {
        // Edit mode shows the replacement wording, otherwise the plain review-and-send wording.
        view?.findViewById<TextView?>(R.id.review_send_button)?.text = getString(
            if (isEditOrder) R.string.review_send_replacement else R.string.review_send
        )
    }

    private fun textColor(enabled: Boolean): Int {
        // Enabled controls use the primary text color and disabled ones the secondary color.
        val textColor = if (enabled) {
            R.color.color_text_icon_general_primary
        } else R.color.color_text_icon_general_secondary

        return colorResourceForId(id = textColor)
    }

    private fun colorFilter(enabled: Boolean): Int {
        // Resolves the secondary text and icon color used as the tint for the step icons.
        return colorResourceForId(id = R.color.color_text_icon_general_secondary)
    }

    private fun sellButtonBackground(isCrypto: Boolean, isLong: Boolean, context: Context): Drawable? {
        // The sell side is filled only when isLong is false. The right-corner drawable is tinted
        // pink in crypto mode and red otherwise, and the null returned for a long position clears
        // the button background.
        if (!isLong) {
            val color = if (isCrypto) {
                ContextCompat.getColor(context, R.color.color_brand_zerohash_button_pink)
            } else {
                ContextCompat.getColor(context, R.color.color_background_button_red)
            }

            return ContextCompat.getDrawable(
                context,
                R.drawable.button_solid_red_right_corners
            )?.apply {
                setTint(color)
            }
        }

        return null
    }

    private fun buyButtonBackground(isCrypto: Boolean, isLong: Boolean, context: Context): Drawable? {
        // Mirrors sellButtonBackground: filled only when isLong is true, with the left-corner
        // drawable tinted green for crypto mode and the standard green otherwise.
        if (isLong) {
            val color = if (isCrypto) {
                ContextCompat.getColor(context, R.color.color_brand_zerohash_button_green)
            } else {
                ContextCompat.getColor(context, R.color.color_background_button_green)
            }

            return ContextCompat.getDrawable(
                context,
                R.drawable.button_solid_green_left_corners
            )?.apply {
                setTint(color)
            }
        }
        return null
    }

}
