/*
 * Shows an order confirmation screen and serves as the view for an injected
 * OrderConfirmationController, which pushes text, visibility, Boule sources, click listeners and
 * preflight messages into it through the OrderConfirmationView methods. Two Compose footers read
 * shared snapshot state: a zero hash footer wired to the parent ZeroHashDialogFragment's delegate,
 * and an action footer that picks one of four variants from the preflight message texts.
 * updateZeroHashView switches the whole layout between the crypto and standard forms, including
 * which footer shows and where the scroll view's bottom is anchored. onAttach must inject the
 * controller and register it as a lifecycle observer before the view exists. Setters look views up
 * through the nullable view, so calls made before onCreateView or after the view is gone change
 * nothing.
 */
package com.zendebex.app.scenes.trade.confirmation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cylania.boule.Bouleable
import com.cylania.net.AppSession
import com.cylania.orderEntry.model.PreflightResult
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.home.HomeFragment
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashConfirmationFooter
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.dpToPx
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.boule.BaseBouleView
import com.zendebex.app.view.boule.BoulePrivacyAwareView
import com.zendebex.app.view.boule.BouleView
import javax.inject.Inject
import tasty.ui.boule.UiPreflightResult
import tasty.ui.boule.UiPreflightResultMulti

class OrderConfirmationFragment : Fragment(), OrderConfirmationView {
    // The controller sets these in onStart, after the footer's first composition: held as state,
    // so the footer recomposes with them and its buttons act from the first tap.
    override var onEdit: (() -> Unit)? by mutableStateOf(null)
    override var onClear: (() -> Unit)? by mutableStateOf(null)
    override var onSubmit: (() -> Unit)? by mutableStateOf(null)
    override var onDepositFunds: (() -> Unit)? by mutableStateOf(null)

    /**
     * The callback starts enabled, but it is only added to the dispatcher in onResume and removed
     * in onPause, so back presses reach the controller only while this fragment is resumed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            controller.handleOnBackPressed()
        }
    }

    /**
     * The controller fills these holders; both footers read state.value.text during composition,
     * so a new message recomposes them and can switch which footer variant is shown.
     */
    override val preflightErrorState =
        BouleFieldComposableState.View(UiPreflightResultMulti.ERROR_MESSAGES)
    override val preflightWarningState =
        BouleFieldComposableState.View(UiPreflightResultMulti.WARNING_MESSAGES)
    override val preflightDepositFundsErrorState =
        BouleFieldComposableState.View(UiPreflightResultMulti.DEPOSIT_FUNDS_MESSAGES)
    /**
     * Submit enablement for the non-crypto DefaultFooter only; the crypto path keeps its flag in
     * controller.zhSubmitButtonEnabled instead, and toggleOrderSubmitButtonState picks between the
     * two.
     */
    private val isSubmitEnabled: MutableState<Boolean> =
        mutableStateOf(true)

    @Inject
    lateinit var controller: OrderConfirmationController

    companion object {
        @JvmStatic
        val TAG: String = OrderConfirmationFragment::class.java.name

        /**
         * The key "TradeEntry" is always written, so a null entry still yields a bundle that
         * contains the key with a null value.
         */
        fun args(entry: String? = null) = bundleOf(
            "TradeEntry" to entry
        )

        @JvmStatic
        fun newInstance(entry: String? = null): OrderConfirmationFragment = OrderConfirmationFragment().apply {
            arguments = args(entry)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen before any use of controller. The flag is set only when the
        // controller is an OrderConfirmationControllerImpl, and it becomes true only when the
        // parent fragment is a HomeFragment.
        tradeComponent().inject(this)
        (controller as? OrderConfirmationControllerImpl)?.isUnderlyingTradeV2 = parentFragment is HomeFragment
        // From here on the controller receives this fragment's lifecycle events, which is how it
        // gets to onStart and assigns the callback properties above.
        lifecycle.addObserver(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_order_confirmation, container, false)
        view.findViewById<ComposeView>(R.id.zero_hash_footer)?.apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed rather than
            // disposing it on detach, and the action footer below uses the same policy.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The delegate is non-null only under a ZeroHashDialogFragment parent; otherwise
                // the notice is an empty string and the notice, edit and clear taps do nothing.
                val delegate = zeroHashConfirmationDelegate()
                val tradeNotice = delegate?.tradeNotice ?: ""
                // This is a hard cast, so this footer requires the controller to be
                // OrderConfirmationControllerImpl. Reading .value here subscribes the composition,
                // so reaching the bottom of the scroll view recomposes the footer.
                val scrolledToBottom = (controller as OrderConfirmationControllerImpl)
                    .isAtScrollViewBottomViewModel
                    .isAtScrollViewBottom
                    .value
                val onTradingNoticeTapped = delegate?.onTradingNoticeTapped ?: {}
                val onEditTapped = delegate?.onEditTapped ?: {}
                // The delegate's clear handler takes a FragmentManager, so it is wrapped to pass
                // the parent fragment manager at tap time.
                val onClearTapped: () -> Unit = {
                    delegate?.onClearTapped?.invoke(getParentFragmentManager())
                }
                // Submit goes straight to the controller with this fragment rather than through
                // the onSubmit property used by the action footer.
                val onSubmitTapped: () -> Unit = { controller.submit(this@OrderConfirmationFragment) }
                // onDepositFunds is read when tapped, not captured now, so a callback assigned
                // after composition still takes effect.
                val onDepositFundsTapped: () -> Unit = { onDepositFunds?.invoke() }
                val zhSubmitButtonEnabled = controller.zhSubmitButtonEnabled.value
                // These values are read inside setContent so that a change to the preflight states
                // recomposes the footer.
                val errorText =
                    preflightErrorState.state.value.text
                val depositFundsText =
                    preflightDepositFundsErrorState.state.value.text
                AppTheme {
                    ZeroHashConfirmationFooter(
                        tradeNotice,
                        scrolledToBottom,
                        onTradingNoticeTapped,
                        onEditTapped,
                        onClearTapped,
                        onSubmitTapped,
                        onDepositFundsTapped,
                        zhSubmitButtonEnabled,
                        errorText,
                        depositFundsText,
                    )
                }
            }
        }
        // Variant priority is deposit funds, then error, then warning, then default. For example,
        // a deposit text of "--" with a non-empty error text gives ErrorFooter, even if a warning
        // is also present.
        view.findViewById<ComposeView>(R.id.action_buttons_footer)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val errorText =
                        preflightErrorState.state.value.text
                    val warningText =
                        preflightWarningState.state.value.text
                    val depositFundsText =
                        preflightDepositFundsErrorState.state.value.text
                    // Read on each composition; in onAttach it was set from whether the parent is
                    // HomeFragment, before this content was created.
                    val isUnderlyingTradeV2 = controller.isUnderlyingTradeV2
                    if (shouldShow(depositFundsText)) {
                        // Only this variant receives the owner-account flag, read from the
                        // controller's state during composition.
                        WarningDepositFooter(
                            depositFundsText,
                            isUnderlyingTradeV2,
                            onDepositFunds,
                            onEdit,
                            onClear,
                            controller.isOwnerAccount.value,
                        )
                    } else if (shouldShow(errorText)) {
                        ErrorFooter(
                            errorText,
                            isUnderlyingTradeV2,
                            onEdit,
                            onClear,
                        )
                    } else if (shouldShow(warningText)) {
                        // The warning variant gets onSubmit without the isSubmitEnabled flag; only
                        // DefaultFooter takes that flag.
                        WarningSubmitFooter(
                            warningText,
                            isUnderlyingTradeV2,
                            onSubmit,
                            onEdit,
                            onClear,
                        )
                    } else {
                        DefaultFooter(
                            isSubmitEnabled.value,
                            isUnderlyingTradeV2,
                            onSubmit,
                            onEdit,
                            onClear,
                        )
                    }
                }
            }
        }
        // The key info docs row visibility is decided once, when the view is created, from the
        // controller's answer at that moment.
        view.findViewById<View>(R.id.key_info_docs_row)?.visibility =
            if (controller.isKeyInfoDocHidden()) View.GONE else View.VISIBLE
        // Starts as "--" until updateEstTotalCostAndCostEffect writes a real value.
        view.findViewById<TextView>(R.id.est_total_effect)?.text = "--"
        return view
    }

    override fun onPause() {
        super.onPause()
        // Paired with the addCallback in onResume; removing the callback here stops a paused
        // fragment from intercepting back presses.
        onBackPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Switches the header to the underlying v2 form by hiding the drag handle, expand icon and
     * regular title and showing the v2 title and a close button whose click runs dismiss.
     */
    override fun updateViewForUnderlyingTradeV2(dismiss: () -> Unit) {
        view?.findViewById<ShapeableImageView>(R.id.drag_icon)?.visibility = View.GONE
        view?.findViewById<ShapeableImageView>(R.id.expand_collapse_icon)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.title)?.visibility = View.GONE
        view?.findViewById<MaterialTextView>(R.id.underlying_v2_title)?.visibility = View.VISIBLE
        view?.findViewById<ShapeableImageView>(R.id.close_button)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        // Detaches the source and app session from the account name view before the superclass
        // tears the view down.
        view?.findViewById<BoulePrivacyAwareView<*>>(R.id.account_name)?.apply {
            setSource(null)
            setAppSession(null)
        }
        super.onDestroyView()
    }

    override fun addOnClickArrowListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.expand_collapse_icon)?.setOnClickListener(listener)
    }

    override fun addOnClickViewCostDetailsListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.cost_details)?.setOnClickListener(listener)
    }

    override fun addOnClickViewKeyInfoDocsListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.key_info_docs_row)?.setOnClickListener(listener)
    }

    override fun setBouleViewSource(ids: List<Int>, source: Bouleable?) {
        // Each id is looked up on its own; ids with no matching view are skipped, and a null
        // source is passed through to every view that is found.
        ids.forEach { id -> view?.findViewById<BaseBouleView<*, Bouleable>>(id)?.setSource(source) }
    }

    override fun setCommissionsDisclosure(preflightResult: PreflightResult) {
        // Nothing happens when no disclosure is present, so the info icon keeps whatever
        // visibility it had.
        if (preflightResult.isCommissionsDisclosurePresent) {
            view?.findViewById<ShapeableImageView>(R.id.est_trade_info_icon)?.visibility =
                View.VISIBLE
            // Each call creates a fresh flag and replaces both the dialog content and the icon's
            // click listener. The icon sets the flag to true, and InfoDialog receives the same
            // state so it can close itself.
            val isDialogShown = mutableStateOf(false)
            view?.findViewById<ComposeView>(R.id.dialog)?.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    if (isDialogShown.value) {
                        InfoDialog("", preflightResult.commissionsDisclosure, isDialogShown)
                    }
                }
            } ?: return
            view?.findViewById<ShapeableImageView>(R.id.est_trade_info_icon)?.setOnClickListener {
                isDialogShown.value = true
            }
        }
    }

    override fun setConfirmationTitle(title: String?) {
        view?.findViewById<TextView>(R.id.title)?.text = title
    }

    override fun setCostsAndFeesSource(isIG: Boolean, preflightResult: PreflightResult) {
        val costsAndFeesValue = view?.findViewById<BouleView<PreflightResult>>(R.id.costs_and_fees_value)
        val costsAndFeesTitle = view?.findViewById<TextView>(R.id.costs_and_fees_title)
        // IG accounts show the estimated additional cost field, and others show commission plus
        // transaction fees. The field is set before the source so the view formats the preflight
        // result with the chosen field.
        if (isIG) {
            costsAndFeesTitle?.setText(R.string.est_additional_cost)
            costsAndFeesValue?.field = UiPreflightResult.ADDITIONAL_COST_2DECIMAL
        } else {
            costsAndFeesTitle?.setText(R.string.comm_and_fees)
            costsAndFeesValue?.field = UiPreflightResult.COMMISSION_PLUS_TRANSACTION_FEES
        }
        costsAndFeesValue?.source = preflightResult
    }

    override fun setOrderTypeTitle(isFuturesRoll: Boolean) {
        // A futures roll labels this row with the limit string instead of the order type string.
        val title = if (isFuturesRoll) stringResourceForId(id = R.string.limit)
        else stringResourceForId(id = R.string.order_type)
        view?.findViewById<TextView>(R.id.type_title)?.text = title
    }

    override fun setPrivacyAwareViewAppSession(appSession: AppSession) {
        view?.findViewById<BoulePrivacyAwareView<*>>(R.id.account_name)?.appSession = appSession
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // The result is posted on the activity's fragment manager, not this fragment's parent
        // manager, so listeners have to register there. With no activity, nothing is posted.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun toggleBidAskView(hide: Boolean) {
        view?.findViewById<View>(R.id.bid_ask_row)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun toggleDeltaView(hide: Boolean) {
        view?.findViewById<View>(R.id.delta_row)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun toggleLastView(hide: Boolean) {
        view?.findViewById<View>(R.id.last_row)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun toggleMaxGainAndLoss(show: Boolean) {
        view?.findViewById<View>(R.id.max_profit_row)?.visibility = if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.max_loss_row)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun toggleOrderInformation(isStockOnly: Boolean) {
        view?.findViewById<View>(R.id.order_information_layout)?.visibility =
            if (isStockOnly) View.VISIBLE else View.GONE
    }

    override fun toggleOrderSubmitButtonState(enable: Boolean) {
        // Routes the flag to the state read by whichever footer is active: the zero hash footer
        // for crypto, the DefaultFooter otherwise.
        if (controller.isCrypto(this)) {
            controller.zhSubmitButtonEnabled.value = enable
        } else {
            isSubmitEnabled.value = enable
        }
    }

    override fun togglePop50(hide: Boolean) {
        view?.findViewById<View>(R.id.pop50_row)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun togglePopView(hide: Boolean) {
        view?.findViewById<View>(R.id.pop_row)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun toggleThetaView(hide: Boolean) {
        view?.findViewById<View>(R.id.theta_row)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun updateConfirmationMessage(message: String?, color: Int) {
        view?.findViewById<TextView>(R.id.order_detail)?.apply {
            text = message
            // color is a resource id resolved through colorResourceForId, not a packed ARGB value;
            // the other update methods below follow the same rule.
            setTextColor(colorResourceForId(id = color))
        }
    }

    override fun updateEstBuyingPower(impact: String?, color: Int) {
        view?.findViewById<TextView>(R.id.est_bp_effect_price)?.apply {
            text = impact
            setTextColor(colorResourceForId(id = color))
        }
    }

    override fun updateEstTotalCostAndCostEffect(estTotal: String?, costEffect: String?, color: Int) {
        view?.findViewById<TextView>(R.id.est_total_price)?.text = estTotal
        view?.findViewById<TextView>(R.id.est_total_effect)?.apply {
            text = costEffect
            setTextColor(colorResourceForId(id = color))
        }
    }

    override fun updateEstimatedTradeCost(estCost: String?, estCostEffect: String, estCostEffectColor: Int?) {
        view?.findViewById<TextView>(R.id.est_trade_cost)?.text = estCost
        view?.findViewById<TextView>(R.id.est_trade_cost_effect)?.apply {
            text = estCostEffect
            // A null color id leaves the current text color unchanged.
            estCostEffectColor?.let { setTextColor(colorResourceForId(id = it)) }
        }
    }

    override fun updateOrderInformation(strategy: String?, orderType: String?) {
        view?.findViewById<TextView>(R.id.strategy)?.text = strategy
        view?.findViewById<TextView>(R.id.order_type)?.text = orderType
    }

    override fun updateQuantity(quantity: String?) {
        view?.findViewById<TextView>(R.id.quantity)?.text = quantity
    }

    override fun updateQuantityLabel(label: String?) {
        view?.findViewById<TextView>(R.id.quantity_title)?.text = label
    }

    override fun updateZeroHashView(isCrypto: Boolean) {
        // For example, with isCrypto true the header and action footer are hidden, the zero hash
        // footer is shown, and the six detail rows are hidden.
        view?.findViewById<View>(R.id.header_layout)?.visibility =
            if (!isCrypto) View.VISIBLE else View.GONE
        view?.findViewById<ComposeView>(R.id.action_buttons_footer)?.visibility =
            if (!isCrypto) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.zero_hash_footer)?.visibility =
            if (isCrypto) View.VISIBLE else View.GONE
        // This overwrites any earlier toggle calls for the same six rows, and later toggle calls
        // can change them again.
        updateRowsVisibility(isCrypto.not())
        val accountTitle = view?.findViewById<TextView>(R.id.account_title)
        val zhAccountTitle = view?.findViewById<View>(R.id.zh_account_title)
        val paddingStandard = resources.getDimensionPixelSize(R.dimen.padding_standard)
        val accountName = view?.findViewById<TextView>(R.id.account_name)
        if (isCrypto) {
            view?.findViewById<NestedScrollView>(R.id.scroll_view)?.apply {
                val bottomPadding = 0
                // The scroll view's bottom padding is set to zero here; the standard branch below
                // sets it to 8dp.
                setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
            }
            view?.setBackgroundColor(Color.TRANSPARENT)
            accountTitle?.text = getString(R.string.tt_account_confirmation)
            zhAccountTitle?.visibility = View.VISIBLE
            // Only the top padding changes, to the standard padding; the other three sides keep
            // their current values.
            zhAccountTitle?.setPadding(
                zhAccountTitle.paddingLeft,
                paddingStandard,
                zhAccountTitle.paddingRight,
                zhAccountTitle.paddingBottom
            )
            // In this layout the account title and name get zero top padding, while the standard
            // branch gives them the standard padding.
            listOf(accountTitle, accountName).forEach { accountView ->
                val topPadding = 0
                accountView?.setPadding(
                    accountView.paddingLeft,
                    topPadding,
                    accountView.paddingRight,
                    accountView.paddingBottom
                )
            }
            view?.findViewById<View>(R.id.order_information_layout)
                ?.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.zh_background_rounded_corners_border)
            val layout = view?.findViewById<ConstraintLayout>(R.id.orderConfirmationView)
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            // Side codes 4 and 3 are ConstraintSet.BOTTOM and ConstraintSet.TOP, so the scroll
            // view's bottom is tied to the top of the zero hash footer with no margin.
            constraintSet.connect(
                R.id.scroll_view,
                4,
                R.id.zero_hash_footer,
                3,
                0
            )
            constraintSet.applyTo(layout)
        } else {
            view?.findViewById<NestedScrollView>(R.id.scroll_view)?.apply {
                // The bottom padding is restored to 8dp, converted to pixels for the current
                // display.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    dpToPx(requireContext(), 8)
                )
            }
            zhAccountTitle?.visibility = View.GONE
            listOf(accountTitle, accountName).forEach { accountView ->
                accountView?.setPadding(
                    accountView.paddingLeft,
                    paddingStandard,
                    accountView.paddingRight,
                    accountView.paddingBottom
                )
            }
            accountTitle?.text = getString(R.string.account)
            view?.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.color_background_general_surface_01)
            )
            view?.findViewById<View>(R.id.order_information_layout)?.apply {
                background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_corners)
                setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_background_general_surface_03)
                )
            }
            val layout = view?.findViewById<ConstraintLayout>(R.id.orderConfirmationView)
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            // In the standard layout the scroll view's bottom is tied instead to the top of the
            // key info docs row, with no margin.
            constraintSet.connect(
                R.id.scroll_view,
                4,
                R.id.key_info_docs_row,
                3,
                0
            )
            constraintSet.applyTo(layout)
        }
    }

    override fun orderEntryLegView(): LinearLayout? =
        view?.findViewById(R.id.order_legs_layout)

    /**
     * Treats both the empty string and the "--" placeholder as "no message", so shouldShow("--")
     * and shouldShow("") are both false.
     */
    private fun shouldShow(message: String): Boolean = message.isNotEmpty() && message != "--"

    /**
     * Sets the max profit, max loss, delta, theta, POP and POP50 rows to one shared visibility.
     */
    private fun updateRowsVisibility(show: Boolean) {
        view?.findViewById<View>(R.id.max_profit_row)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.max_loss_row)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.delta_row)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.theta_row)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.pop_row)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.pop50_row)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun zeroHashConfirmationDelegate(): ConfirmationZeroHashDelegate? {
        // The delegate comes only from a ZeroHashDialogFragment parent; any other parent, or none,
        // gives null.
        val parentFragment = parentFragment as? ZeroHashDialogFragment
        return parentFragment?.orderConfirmationDelegate
    }

    override fun dismissZeroHash() {
        // Closing the zero hash flow reuses the delegate's submit callback; without a delegate or
        // callback this call does nothing.
        zeroHashConfirmationDelegate()?.let { it.onSubmitTapped?.invoke() }
    }

    override fun context(): Context? {
        // Interface accessors that hand back this fragment's own context, parent fragment manager,
        // arguments and activity. Context, arguments and activity can be null when the fragment is
        // detached.
        return getContext()
    }

    override fun fragmentManager(): FragmentManager {
        // Unlike the other accessors, parentFragmentManager throws IllegalStateException if the
        // fragment is not associated with a fragment manager.
        return parentFragmentManager
    }

    override fun arguments(): Bundle? {
        return getArguments()
    }

    override fun activity(): Activity? {
        return getActivity()
    }
}
