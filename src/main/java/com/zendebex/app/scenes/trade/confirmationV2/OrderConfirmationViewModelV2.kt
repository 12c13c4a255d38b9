/*
 * Backs the order confirmation screen for three order kinds: regular, bracket and futures-roll
 * orders, chosen by flags that on() and off() both read. on() subscribes run-loop updaters to the
 * current account, preflight, pricing, contract and halt sources. The selected-account updater
 * fetches a preflight for the active kind, and setPreflightResult binds its results into
 * composable field states once it completes. The screen reads plain snapshots from
 * getFooterDataModel, getOrderConfirmationDataModel and getAccountDataModel. Submission goes to
 * the manager for the active kind and always closes the confirmation route afterwards.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.net.AppSession
import com.cylania.orderEntry.model.PreflightResult
import com.cylania.orderEntry.util.OrderEntryUtil
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.Cost
import com.cylania.trade.model.FuturesContract
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.position.MutableBouleableAccountStatistics
import com.cylania.trade.util.CostFormatUtil
import com.cylania.tw.model.TwAccount
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.net.AppTwSession
import com.cylania.tw.util.TwAccountUtil
import com.cylania.ui.manager.SelectedAccountsManager
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.DateFormatter
import com.cylania.util.NumberFormatUtil
import com.cylania.util.OrderEntryFormatUtil
import com.cylania.util.RequestState
import com.cylania.util.WrappedRequestState
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.debounce
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.settings.models.SettingsTradeBoulangerieDelegate
import com.zendebex.app.scenes.settings.models.SettingsTradeBoulangerieDelegateImpl
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketOrderConfirmationViewModel
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountDataModel
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountDataModel.Companion.toBottomMenuOption
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.R
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.mobile.util.UnderlyingOrderConfirmationUtil
import tasty.runloop.RunLoop
import tasty.ui.boule.UiAccount
import tasty.ui.boule.UiPreflightResult
import tasty.ui.boule.UiPreflightResultMulti
import tasty.ui.boule.UiQuoteMulti
import tasty.ui.boule.UiStockQuote
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState

/**
 * The injected managers own the order being confirmed. This class keeps only the mode flags, the
 * bound preflight and the state holders the screen observes.
 */
class OrderConfirmationViewModelV2 @Inject constructor(
  private val orderEntryManager: OrderEntryManager,
  private val homeCoordinator: HomeCoordinator,
  private val appTwSession: AppTwSession,
  private val appSession: AppSession,
  private val selectedAccountsManager: SelectedAccountsManager,
  private val runLoop: RunLoop,
  private val tradeCoordinator: TradeCoordinator,
  private val analyticsManager: AnalyticsManager,
  private val progressDialogViewModel: AppProgressDialogViewModel,
  private val bracketOrderEntryManager: BracketOrderEntryManager,
  private val bracketOrderConfirmationViewModel: BracketOrderConfirmationViewModel,
  private val futuresRollEntryManager: FuturesRollEntryManager,
  private val configurationManager: PlatformConfigurationManager,
  private val orderEntryLoadingState: OrderEntryLoadingState,
  private val orderEntryPricingState: OrderEntryPricingState,
) : ViewModel(),
  BoulangerieDelegate,
  BoulangerieOnDelegate {

  /**
   * Captured once at construction and read by every roll branch, so it must be the same entry
   * state the roll manager later places.
   */
  private val futuresRollEntryState = futuresRollEntryManager.getEntryState()
  /**
   * The preflight currently bound to the UI. Completion listeners compare against it by identity
   * so that a superseded preflight cannot overwrite newer results.
   */
  private var preflightResult: PreflightResult? = null
  private var isBracketOrder = false
  private var isRollFutures = false
  private val settingsDelegate: SettingsTradeBoulangerieDelegate = SettingsTradeBoulangerieDelegateImpl()
  /**
   * Lazy, so the run-loop task exists only once on() or tearDown first touches it. It recomputes
   * estTradeCost from whichever source the current order kind uses.
   */
  private val orderEntryPricingUpdater by lazy { RunLoopUpdater.wrap(runLoop.scheduleOnce { setEstTradeCost() }) }
  /**
   * True from the moment a new preflight is bound until that same preflight completes.
   */
  private val isLoading = mutableStateOf(false)
  /**
   * Starts hidden and becomes visible only when a non-roll order receives an NBBO quote.
   */
  private val hidePriceDetailsSection = mutableStateOf(true)
  // Price details
  private val lastInfo = BouleFieldComposableState.View<Quote>(UiQuoteMulti.LAST_SIZE_WITH_EXCHANGE)
  private val bidInfo = BouleFieldComposableState.View<Quote>(UiQuoteMulti.BID_SIZE_WITH_EXCHANGE)
  private val askInfo = BouleFieldComposableState.View<Quote>(UiQuoteMulti.ASK_SIZE_WITH_EXCHANGE)
  /**
   * Both costs show "--" until computed. If a computation returns early, the last shown value
   * stays.
   */
  private val estTotalCost = mutableStateOf("--")
  private val estTradeCost = mutableStateOf("--")
  /**
   * These three fields take the preflight as their source only after it completes.
   */
  private val commission = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.COMMISSION)
  private val fees = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.TRANSACTION_FEES)
  private val estAdditionalCost = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.ADDITIONAL_COST_2DECIMAL)
  /**
   * Refreshed by visibleAccountsUpdater from selectedAccountsManager.includedAccounts.
   */
  private val visibleAccounts = mutableStateOf<Iterable<Account>>(listOf())
  /**
   * Mirrors appTwSession.currentAccount each time selectedAccountUpdater runs.
   */
  private val selectedAccount = mutableStateOf<Account?>(null)
  // Preflights
  private val preflightErrorState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResultMulti.ERROR_MESSAGES)
  private val preflightWarningState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResultMulti.WARNING_MESSAGES)
  private val preflightDepositFundsErrorState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResultMulti.DEPOSIT_FUNDS_MESSAGES)
  // Miscels
  private val isHalted = mutableStateOf(false)
  /**
   * Bound to the underlying quote in on() and cleared in off().
   */
  private val hardToBorrow = BouleFieldComposableState.View<Quote>(UiStockQuote.LENDABILITY)

  /**
   * Set only in roll mode. The expiration string next to it becomes "" when there is no contract
   * or no formatted date.
   */
  private var sourceContract: FuturesContract? = null
  private val sourceExpirationState = mutableStateOf("")

  private var destinationContract: FuturesContract? = null
  private val destinationExpirationState = mutableStateOf("")
  /**
   * Takes the selected account as its source on each account change and is cleared in off().
   */
  private val buyingPower: BouleFieldComposableState.View<MutableBouleableAccountStatistics> =
    BouleFieldComposableState.View(UiAccount.SIGNED_STOCK_BUYING_POWER)
  private val buyingPowerAfterTrade = mutableStateOf("--")
  /**
   * Buying-power impact of the bound preflight, written by buyingPowerEffectUpdater.
   */
  private val bpEffect = mutableStateOf<Cost?>(null)

  /**
   * Swaps the bound preflight in two phases: detach now, attach on completion. For example, if
   * account A's preflight is still loading when account B's replaces it, A's completion listener
   * returns early and only B fills the fields.
   */
  private fun setPreflightResult(value: PreflightResult?) {
    // Clearing only runs when a preflight was already bound. The old preflight is needed here to
    // unsubscribe its buying-power property.
    preflightResult?.let {
      lastInfo.source = null
      bidInfo.source = null
      askInfo.source = null
      commission.source = null
      fees.source = null
      estAdditionalCost.source = null
      // Preflights
      preflightErrorState.source = null
      preflightWarningState.source = null
      preflightDepositFundsErrorState.source = null

      buyingPowerEffectUpdater.off(it.buyingPowerResultProperty)
    }
    // When the new value is null, the fields stay cleared and no progress dialog is shown.
    preflightResult = value
    preflightResult?.let { preflight ->
      progressDialogViewModel.show(true)
      isLoading(true)
      preflight.addCompleteListener {
        // Identity check against the field. A preflight that completes after being replaced leaves
        // the dialog, the fields and the costs to the newer one.
        if (preflightResult !== preflight) return@addCompleteListener
        progressDialogViewModel.show(false)

        isLoading(false)

        commission.source = preflight
        fees.source = preflight
        estAdditionalCost.source = preflight
        // Preflights
        preflightErrorState.source = preflight
        preflightWarningState.source = preflight
        preflightDepositFundsErrorState.source = preflight

        setEstimatedTotalCost(preflight)

        // The NBBO quote arrives separately, so the same staleness check is repeated inside this
        // nested listener.
        preflight.nbboQuoteRs.addCompleteListener {
          if (it.isLoaded && preflightResult === preflight) {
            // A loaded state that is not a WrappedRequestState passes null, which hides the price
            // section.
            setNbboDetails((it as? WrappedRequestState<*>)?.value as Quote?)
          }
        }

        // Follows this preflight's buying-power property and runs once immediately so the values
        // appear without waiting for a change.
        buyingPowerEffectUpdater.on(preflight.buyingPowerResultProperty).schedule()
      }
    }
  }

  fun setRollFutures(isRollFutures: Boolean) {
    this.isRollFutures = isRollFutures
  }

  fun setBracketOrder(isBracketOrder: Boolean) {
    this.isBracketOrder = isBracketOrder
  }

  /**
   * A null quote hides the section. In roll mode it stays hidden even when a quote arrives, though
   * the field sources are still set.
   */
  private fun setNbboDetails(nbboQuote: Quote?) {
    hidePriceDetailsSection.value = nbboQuote == null || isRollFutures
    lastInfo.source = nbboQuote
    bidInfo.source = nbboQuote
    askInfo.source = nbboQuote
  }

  /**
   * Picks the base cost by mode (roll, then bracket, then the regular order entry) and adjusts it
   * by the preflight's total fees. A missing fee calculation or base cost returns early, leaving
   * the previous text.
   */
  private fun setEstimatedTotalCost(preflightResult: PreflightResult) {
    val totalTradeCost = if (isRollFutures) {
      futuresRollEntryState?.totalTradeCost
    } else if (isBracketOrder) {
      bracketOrderEntryManager.getTriggerLimitCost()
    } else {
      getOrderEntry()?.let { OrderEntryUtil.getTotalCost(it) }
    }
    val feeCalculation = preflightResult.feeCalculation ?: return
    val adjustedCost = totalTradeCost?.adjust(feeCalculation.totalFees) ?: return
    // The currency formatter returning null shows "--" rather than an empty string.
    estTotalCost.value = NumberFormatUtil.currency(adjustedCost.value) ?: "--"
  }

  private fun setSourceContract(value: FuturesContract?) {
    sourceContract = value
    // Empty when the contract is null or its date cannot be formatted.
    sourceExpirationState.value = DateFormatter.ABBREV_MONTH_APOSTROPHE_YEAR.format(value?.expirationDate) ?: ""
  }

  private fun setDestinationContract(value: FuturesContract?) {
    destinationContract = value
    destinationExpirationState.value = DateFormatter.ABBREV_MONTH_APOSTROPHE_YEAR.format(value?.expirationDate) ?: ""
  }

  /**
   * Bracket orders defer to the bracket view model. Crypto orders use the live pricing state, with
   * a missing total showing "--". Other orders compute from the order entry: no entry or no cost
   * details leaves the old text, and a null format result shows "".
   */
  private fun setEstTradeCost() {
    if (isBracketOrder) {
      estTradeCost.value = bracketOrderConfirmationViewModel.getEstTradeCost()
    } else {
      if (isCryptoOrder()) {
        val totalCost = orderEntryPricingState.orderEntryPricing.totalCost
        estTradeCost.value = totalCost?.let {
          CostFormatUtil.currency2SignedDecimal(totalCost, false)
        } ?: "--"
      } else {
        val orderEntry = getOrderEntry() ?: return
        OrderEntryUtil.getTotalCostDetails(orderEntry)?.let { totalCostDetails ->
          estTradeCost.value = OrderEntryFormatUtil.formatEstimatedTradeCost(totalCostDetails, orderEntry) ?: ""
        }
      }
    }
  }

  /**
   * Example: text "--" or "" gives false, and any other text gives true.
   */
  private fun shouldShow(state: BouleFieldComposableState.View<PreflightResult>): Boolean {
    val message = getMessage(state)
    return message.isNotEmpty() && message != "--"
  }

  /**
   * Does nothing unless there is a current account with an id. The transfer route is opened for
   * that account.
   */
  private fun depositFunds() {
    val account = appTwSession.currentAccount ?: return
    val accountId = account.accountId ?: return
    homeCoordinator.trigger(
      HomeCoordinator.Route.TransferMoney(accountId)
    )
  }

  private fun getMessage(state: BouleFieldComposableState.View<PreflightResult>): String {
    return state.state.value.text
  }

  /**
   * The review button label. OCO bracket orders use a fixed string resource, and the util's
   * boolean flag is the opposite of the one getOrderSummary passes.
   */
  private fun getReviewButtonOrderSummary(): String {
    return if (isRollFutures) {
      UnderlyingOrderConfirmationUtil.getRollFuturesOrderSummary(getOrderEntry(), false) ?: ""
    } else {
      if (isOcoOrder()) {
        stringResourceForId(id = R.string.oco_order_submit_order)
      } else UnderlyingOrderConfirmationUtil.getOrderSummary(getOrderEntry(), true) ?: ""
    }
  }

  /**
   * A null result from either util call becomes "".
   */
  private fun getOrderSummary(): String {
    return if (isRollFutures) {
      UnderlyingOrderConfirmationUtil.getRollFuturesOrderSummary(getOrderEntry(), true)
    } else {
      UnderlyingOrderConfirmationUtil.getOrderSummary(getOrderEntry(), false)
    } ?: ""
  }

  /**
   * Roll mode returns null, unlike the other getters that fall back to "", so the screen can tell
   * "no description" apart from an empty one.
   */
  private fun getOrderDescription(): String? {
    return if (isRollFutures) {
      null
    } else {
      UnderlyingOrderConfirmationUtil.getOrderDescription(getOrderEntry()) ?: ""
    }
  }

  /**
   * Missing contracts give empty symbols. Expirations come from the already-formatted states.
   */
  private fun getRollFuturesSymbolAndDateModel(): RollFuturesViewModelV2.RollFuturesSymbolAndDateModel {
    return RollFuturesViewModelV2.RollFuturesSymbolAndDateModel(
      rollFromSymbol = sourceContract?.symbol ?: "",
      rollToSymbol = destinationContract?.symbol ?: "",
      rollFromExpiration = sourceExpirationState.value,
      rollToExpiration = destinationExpirationState.value
    )
  }

  /**
   * Reads the time in force from whichever order entry getOrderEntry selects for the current mode.
   */
  private fun getTifDescription(): String {
    return UnderlyingOrderConfirmationUtil.getTimeInForceDescription(getOrderEntry()) ?: ""
  }

  /**
   * The confirmation route is always triggered with show = false, on success and on error
   * alike. The error alert is presented after navigation only when the request failed.
   */
  private fun handleOrderCompletion(
    it: RequestState,
    dismissOrderForm: Boolean,
    isRollFutures: Boolean,
    isBracketOrder: Boolean
  ) {
    // The dialog is hidden before navigating, so it never outlives the confirmation route.
    progressDialogViewModel.show(false)
    homeCoordinator.trigger(
      HomeCoordinator.Route.OrderConfirmation(
        show = false,
        dismissOrderForm = dismissOrderForm,
        isBracketOrder = isBracketOrder,
        isRollFutures = isRollFutures
      )
    )
    // Uses the request's error message when present, and an empty detail otherwise.
    if (it.isError) {
      AlertsUtil.presentError(
        stringResourceForId(id = R.string.error_submitting_order),
        it.errorMessage ?: ""
      )
    }
  }

  /**
   * False when there is no order entry or no first leg.
   */
  private fun isBuyOrder(): Boolean = getOrderEntry()?.firstLeg?.isLong == true

  /**
   * False whenever any link from the order entry down to the asset type is null. Because it goes
   * through getOrderEntry, the result depends on the mode flags.
   */
  private fun isCryptoOrder() = getOrderEntry()?.underlyingSecurity?.underlyingSecurity?.assetType?.let {
    it.isCrypto
  } ?: false

  /**
   * True only when the broker of record is a TwBrokerOfRecord flagged as IG. It gates the
   * additional-cost field.
   */
  private fun isIG(): Boolean = ((configurationManager.brokerOfRecord as? TwBrokerOfRecord)?.isIg == true)

  /**
   * Feature flag that decides whether the key information document link is offered.
   */
  private fun isKeyInfoDocHidden(): Boolean = configurationManager.isEnabled(PlatformConfigurationFlag.HIDE_KID_IN_TRADE_CONFIRMATION)

  private fun isLoading(isLoading: Boolean) {
    this.isLoading.value = isLoading
  }

  /**
   * OCO is only possible in bracket mode, and the bracket view model decides the rest.
   */
  private fun isOcoOrder(): Boolean = isBracketOrder && bracketOrderConfirmationViewModel.isOcoOrder

  /**
   * Always asks the regular order entry manager, whatever the mode flags say.
   */
  private fun isUnderlyingFutures(): Boolean = orderEntryManager.getUnderlyingSecurity()?.assetType?.isUnderlyingFutures == true

  /**
   * The progress dialog is shown before branching. It is hidden again in handleOrderCompletion, or
   * right away when the regular-order path has no current account or no order request.
   */
  private fun submitOrder() {
    progressDialogViewModel.show(true)
    // Each branch logs its own analytics event before sending, so a tap is recorded even if
    // sending fails.
    if (isRollFutures) {
      analyticsManager.trackTrade(TradeEventType.RollFuturesOrderSubmitTapped, "v2")
      futuresRollEntryManager.placeOrder().addCompleteListener {
        handleOrderCompletion(it, dismissOrderForm = true, isRollFutures = true, isBracketOrder = false)
      }
    } else if (isBracketOrder) {
      analyticsManager.trackTrade(TradeEventType.BracketOrderSubmitTapped, "v2")
      bracketOrderEntryManager.sendBracketOrder().addCompleteListener {
        // Regular entry states are reset before the completion is handled, on success and on error
        // alike.
        orderEntryManager.resetStates()
        handleOrderCompletion(it, dismissOrderForm = true, isRollFutures = false, isBracketOrder = true)
      }
    } else {
      analyticsManager.trackTrade(TradeEventType.UnderlyingOrderSubmitTapped, "v2")
      // Without a current account, or without a request from placeOrder, the dialog is hidden and
      // nothing is sent or navigated.
      val account = appTwSession.currentAccount ?: run {
        progressDialogViewModel.show(false)
        return
      }
      val orderRequest = orderEntryManager.placeOrder(account)
      if (orderRequest == null) {
        progressDialogViewModel.show(false)
        return
      }
      orderRequest.addCompleteListener {
        // The local value means "keep the form" and is inverted when passed on. An edit gives
        // false, so the form is dismissed. A new order with the duplicate-order setting checked
        // gives true, so the form stays open for another order. Otherwise the form is dismissed.
        val dismissOrderForm = if (orderEntryManager.isEditOrder) {
          false
        } else {
          settingsDelegate.isDuplicateOrderChecked()
        }
        handleOrderCompletion(it, !dismissOrderForm, isRollFutures = false, isBracketOrder = false)
      }
    }
  }

  /**
   * The cost and charges view is told whether the order is a roll.
   */
  fun showCostAndCharges() {
    homeCoordinator.trigger(HomeCoordinator.Route.CostAndCharges(show = true, isRollFutures = isRollFutures))
  }

  fun showKeyInfoDocs() {
    tradeCoordinator.trigger(TradeCoordinator.Route.KeyInfoDocsWebView)
  }

  /**
   * A bracket confirmation is cancelled in its manager before the route closes. The form stays
   * open so the order can be changed.
   */
  fun editOrder() {
    if (isBracketOrder) {
      bracketOrderEntryManager.cancelConfirmation()
    }
    homeCoordinator.trigger(
      HomeCoordinator.Route.OrderConfirmation(
        show = false,
        dismissOrderForm = false
      )
    )
  }

  // Observables properties

  private fun getOrderEntry(): OrderEntry? = if (isBracketOrder) bracketOrderEntryManager.getTriggerEntry() else if (isRollFutures) {
    // Bracket mode wins over roll mode here. A roll yields an order entry only once its limit cost
    // exists, and null before that.
    futuresRollEntryState.limitCost?.let { futuresRollEntryState.toOrderEntry() }
  } else orderEntryManager.getOrderEntry()

  /**
   * Updates the account list whenever the included-accounts source changes.
   */
  private val visibleAccountsUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      visibleAccounts.value = selectedAccountsManager.includedAccounts
    })
  }

  /**
   * Exposes the shared bracket view model, which on(), off() and tearDown also drive.
   */
  fun getBracketOrderConfirmationViewModel(): BracketOrderConfirmationViewModel = bracketOrderConfirmationViewModel

  /**
   * Debounced by 1500 ms: picking accounts A then B within that time gives a single alert, naming
   * whichever account is current when it fires.
   */
  private val accountSwitchDebounce by lazy {
    RunLoopUpdater.wrap(runLoop.debounce(1500L) {
      val name = appTwSession.currentAccount
      AlertsUtil.present(
        AlertsEvent(
          type = AlertType.Success,
          message = "Now Trading Account ${name?.accountId}"
        )
      )
    })
  }

  /**
   * Runs on every account change and, in bracket mode, on bracket preflight changes. In regular
   * mode each run calls runPreflight, so every account switch starts a fresh preflight.
   */
  private val selectedAccountUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      selectedAccount.value = appTwSession.currentAccount
      buyingPower.source = selectedAccount.value
      if (isBracketOrder) {
        setPreflightResult(bracketOrderEntryManager.getPreflightResult())
      } else if (isRollFutures) {
        setPreflightResult(futuresRollEntryState.preflightResult)
      } else {
        setPreflightResult(orderEntryManager.runPreflight())
      }
    })
  }

  /**
   * Builds a new snapshot on each call. The deposit and submit callbacks call back into this view
   * model.
   */
  fun getFooterDataModel(): OrderConfirmationFooterDataModel = OrderConfirmationFooterDataModel(
    reviewButtonOrderSummary = getReviewButtonOrderSummary(),
    errorMessage = getMessage(preflightErrorState),
    showErrorMessage = shouldShow(preflightErrorState),
    warningMessage = getMessage(preflightWarningState),
    showWarningMessage = shouldShow(preflightWarningState),
    depositFundsMessage = getMessage(preflightDepositFundsErrorState),
    showDepositMessage = shouldShow(preflightDepositFundsErrorState),
    isOcoOrder = isOcoOrder(),
    isRollFutures = isRollFutures,
    isBuyOrder = isBuyOrder(),
    onDepositFundsClicked = { depositFunds() },
    onSubmitClicked = { submitOrder() },
    zeroHashTradingNotice = if (isCryptoOrder()) {
        "Cryptocurrency trading provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by Zero Hash LLC."
    } else {
        // Non-crypto orders carry no notice. Crypto orders get the fixed disclosure above.
        null
    },
    isOwnerAccount = TwAccountUtil.isOwnerAccount(appTwSession.currentAccount)
  )

  /**
   * Reads the current values of every state holder. Nothing here is cached, so each call reflects
   * the latest preflight and quotes.
   */
  fun getOrderConfirmationDataModel(): OrderConfirmationDataModel = OrderConfirmationDataModel(
    isLoading = isLoading.value,
    orderSummary = getOrderSummary(),
    orderDescription = getOrderDescription(),
    commissionsDisclosure = preflightResult?.commissionsDisclosure,
    isHalted = isHalted.value,
    hardToBorrow = if (isRollFutures) {
      // Lendability is not shown for rolls.
      null
    } else {
      hardToBorrow.state.value.text
    },
    priceDescription = getPriceDescription(),
    hidePriceDetailsSection = hidePriceDetailsSection.value,
    lastInfo = lastInfo.state.value.text,
    bidInfo = bidInfo.state.value.text,
    askInfo = askInfo.state.value.text,
    tifDescription = getTifDescription(),
    estTotalCost = estTotalCost.value,
    estTradeCost = estTradeCost.value,
    commission = commission.state.value.text,
    fees = fees.state.value.text,
    showKeyInfoLink = !isKeyInfoDocHidden(),
    estAdditionalCost = if (isIG()) { estAdditionalCost.state.value.text } else { null },
    showEstTradeCost = !isUnderlyingFutures(),
    rollFuturesSymbolAndDateModel = if (isRollFutures) getRollFuturesSymbolAndDateModel() else null,
    showSwitchAccountButton = !isRollFutures && !isOcoOrder(),
    isCryptoOrder = isCryptoOrder()
  )

  /**
   * Entries that are not TwAccount are dropped. The account-privacy preference is passed to every
   * option. Choosing an account changes the session's current account, which in turn triggers
   * selectedAccountUpdater.
   */
  fun getAccountDataModel(): AccountDataModel = AccountDataModel(
    accountOptions = visibleAccounts.value.mapNotNull { (it as? TwAccount)?.let { account -> toBottomMenuOption(account, appSession.accountPreferences?.privacy == true) } },
    selectedAccount = selectedAccount.value?.let { (it as? TwAccount)?.let { account -> toBottomMenuOption(account, appSession.accountPreferences?.privacy == true) } },
    onClickAccount = {
      appTwSession.currentAccount = it
      accountSwitchDebounce.schedule()
    },
    allAccounts = appTwSession.accounts
  )

  fun isRollFutures(): Boolean = isRollFutures

  fun isBracketOrder(): Boolean = isBracketOrder

  /**
   * Reads preflightResult at run time, not the preflight it was subscribed with. A missing result
   * shows a null effect and "--".
   */
  private val buyingPowerEffectUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      setBpEffect(preflightResult?.buyingPowerResult?.impact)
      setBuyingPowerAfterTrade(preflightResult?.formattedStockBuyingPowerAfterTrade ?: "--")
    })
  }

  /**
   * Only subscribed in roll mode, with a first run scheduled right away.
   */
  private val sourceContractUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      setSourceContract(futuresRollEntryState.sourceContract)
    })
  }

  private val destinationContractUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      setDestinationContract(futuresRollEntryState.destinationContract)
    })
  }

  /**
   * A null description becomes "".
   */
  private fun getPriceDescription(): String {
    return if (isRollFutures) {
      UnderlyingOrderConfirmationUtil.getRollFuturesPriceDescription(getOrderEntry())
    } else {
      UnderlyingOrderConfirmationUtil.getPriceDescription(getOrderEntry())
    } ?: ""
  }

  /**
   * Clearing the view model also tears down every updater.
   */
  override fun onCleared() {
    super.onCleared()
    tearDown()
  }

  /**
   * Touching each lazy updater here creates any that were never used before it is released.
   */
  override fun tearDown() {
    safeTearDown(
      selectedAccountUpdater,
      visibleAccountsUpdater,
      buyingPowerEffectUpdater,
      sourceContractUpdater,
      destinationContractUpdater,
      accountSwitchDebounce,
      bracketOrderConfirmationViewModel,
      haltedIndicatorUpdater,
      orderEntryPricingUpdater
    )
  }

  /**
   * A null underlying quote counts as not halted.
   */
  private val haltedIndicatorUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      isHalted.value = orderEntryLoadingState.underlyingQuote?.isTradingHalted ?: false
    })
  }

  /**
   * Every subscription is paired with schedule() so the state fills at once. The pricing updater
   * runs once for all orders but only listens to pricing changes for crypto orders. The mode flags
   * must be set before this call.
   */
  override fun on() {
    orderEntryPricingUpdater.schedule()
    if (isCryptoOrder()) {
      orderEntryPricingUpdater.on(orderEntryPricingState, OrderEntryPricingState.Property.orderEntryPricing)
    }
    // Subscribes the account list to the included-accounts source and fills it at once.
    visibleAccountsUpdater.on(selectedAccountsManager.includedAccounts).schedule()
    selectedAccountUpdater.on(appTwSession.currentAccountProperty()).schedule()
    if (isBracketOrder) {
      bracketOrderConfirmationViewModel.on()
      // In bracket mode the same updater also listens to the bracket preflight property.
      selectedAccountUpdater.on(bracketOrderEntryManager.preflightResultProperty()).schedule()
    }
    if (isRollFutures) {
      sourceContractUpdater.on(futuresRollEntryState, FuturesRollEntryState.Property.sourceContract).schedule()
      destinationContractUpdater.on(futuresRollEntryState, FuturesRollEntryState.Property.destinationContract).schedule()
    }
    // The halted flag and lendability are bound only if an underlying quote exists when on() runs.
    orderEntryLoadingState.underlyingQuote?.let {
      haltedIndicatorUpdater.on(it, UnderlyingQuote.Property.tradingHalted).schedule()
      hardToBorrow.source = it
    }
  }

  /**
   * Mirrors on() and reads the same flags. Changing isBracketOrder, isRollFutures or the crypto
   * check between the two calls would leave subscriptions attached.
   */
  override fun off() {
    orderEntryPricingUpdater.off()
    if (isCryptoOrder()) {
      orderEntryPricingUpdater.off(orderEntryPricingState, OrderEntryPricingState.Property.orderEntryPricing)
    }
    visibleAccountsUpdater.off(selectedAccountsManager.includedAccounts)
    selectedAccountUpdater.off(appTwSession.currentAccountProperty())
    // Clears the buying-power source so it stops following the account after off().
    buyingPower.source = null
    if (isBracketOrder) {
      bracketOrderConfirmationViewModel.off()
      selectedAccountUpdater.off(bracketOrderEntryManager.preflightResultProperty())
    }
    if (isRollFutures) {
      sourceContractUpdater.off(futuresRollEntryState, FuturesRollEntryState.Property.sourceContract)
      destinationContractUpdater.off(futuresRollEntryState, FuturesRollEntryState.Property.destinationContract)
      // Clearing the contracts also resets the expiration text to "".
      setSourceContract(null)
      setDestinationContract(null)
    }
    orderEntryLoadingState.underlyingQuote?.let {
      haltedIndicatorUpdater.off(it, UnderlyingQuote.Property.tradingHalted)
    }
    // Cleared even when no underlying quote was bound.
    hardToBorrow.source = null
  }

  /**
   * Written only by buyingPowerEffectUpdater.
   */
  private fun setBpEffect(cost: Cost?) {
    bpEffect.value = cost
  }

  /**
   * Receives "--" when the preflight has no formatted value.
   */
  private fun setBuyingPowerAfterTrade(buyingPowerAfterTrade: String) {
    this.buyingPowerAfterTrade.value = buyingPowerAfterTrade
  }

  /**
   * Null until a completed preflight reports its buying-power impact.
   */
  fun getBpEffect(): Cost? = bpEffect.value

  /**
   * Returns the live field state, not a snapshot, so callers see later account changes.
   */
  fun getBuyingPower(): BouleFieldComposableState.View<MutableBouleableAccountStatistics> = buyingPower

  /**
   * Returns the current text, which may still be "--".
   */
  fun getBuyingPowerAfterTrade(): String = buyingPowerAfterTrade.value
}
