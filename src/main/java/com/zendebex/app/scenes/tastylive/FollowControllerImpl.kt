/*
 * Drives the follow screen by turning lifecycle callbacks into start, stop, on and off calls on
 * the follow manager and a bundle of delegates, and by exposing Compose state lists that the view
 * reads through followModel. Data updates come in through the delegate callbacks wired in onStart
 * and are written into the trades, traders and trader-image states. User actions such as
 * duplicate, play and search filtering go through private handlers to the home coordinator or the
 * follow manager. onCreate must run before onStart so that the weak view reference and the panel
 * delegates exist. The search text is kept in step with the selected security by a run-loop
 * updater bound in on().
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.LifecycleOwner
import com.cylania.model.SymbolSearchResult
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Security
import com.cylania.tw.net.TwSession
import com.cylania.ui.util.Disclaimer
import com.cylania.util.RequestState
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.launchUrl
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import java.lang.ref.WeakReference
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.follow.model.PublicOrder
import tasty.follow.ui.FollowManager
import tasty.runloop.RunLoop

class FollowControllerImpl @Inject constructor(
    private val followManager: FollowManager,
    private val twSession: TwSession,
    val filteredSearchViewModel: FilteredSearchViewModel,
    private val runLoop: RunLoop,
    private val homeCoordinator: HomeCoordinator,
    private val analyticsManager: AnalyticsManager,
    private val configurationManager: PlatformConfigurationManager
) : FollowController, BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Holds the view weakly so the controller does not keep it alive; it is set in onCreate, and
     * get() may return null later.
     */
    private var view: WeakReference<FollowView>? = null
    /**
     * One delegate set per controller; the boulangerie delegate is also handed to the filter panel
     * and disclaimer delegates during setup.
     */
    private val delegates: Delegates = object : Delegates {
        override val delegate: FollowBoulangerieDelegate = FollowBoulangerieDelegateImpl()
        override val followTradersDelegate: FollowTradersDelegate =
            FollowTradersDelegateImpl()
        override val followTradesFilterPanelDelegate: FollowTradesFilterPanelDelegate =
            FollowTradesFilterPanelDelegateImpl()
        override val followDisclaimerDelegate: FollowDisclaimerDelegate =
            FollowDisclaimerDelegateImpl()
    }

    override val isDisplayTastylive: Boolean
        get() = configurationManager.isEnabled(PlatformConfigurationFlag.DISPLAY_TASTYLIVE)

    /**
     * With neverEqualPolicy, every assignment notifies readers even when the new list equals the
     * old one, so each update callback re-emits; the image-pair state uses the default policy
     * instead.
     */
    private val followTradesStates = mutableStateOf(emptyList<FollowTradesItemViewModel>(), neverEqualPolicy())
    private val followTradersStates = mutableStateOf(emptyList<FollowTradersItemViewModel>(), neverEqualPolicy())
    private val visibleTradersStates = mutableStateOf(emptyList<FollowTradersItemViewModel>(), neverEqualPolicy())
    private val tradersImageViewModelsStates =
        mutableStateOf(emptyList<Pair<TradersImageViewModel, TradersImageViewModel?>>())

    /**
     * Read-only view of the tab state that onTabSelectedCallback writes.
     */
    override val selectedTabState: State<Tab> = selectedTabMutableState

    override val showFilterPanelState: State<Boolean> = showFilterPanelMutableState

    /**
     * Switches the tab, then tells the filter panel delegate whether the trades filter applies,
     * which is true only for Trades.
     */
    override var onTabSelectedCallback: (tab: Tab) -> Unit = {
        selectedTabMutableState.value = it
        delegates.followTradesFilterPanelDelegate.updateShowTradesFilterMutableState(selectedTabMutableState.value == Tab.Trades)
    }

    /**
     * Only toggles visibility; the trades-filter flag is recomputed from the current tab and does
     * not follow the toggle.
     */
    override var onFilterButtonSelectedCallback: () -> Unit = {
        showFilterPanelMutableState.value = !showFilterPanelMutableState.value
        delegates.followTradesFilterPanelDelegate.updateShowTradesFilterMutableState(selectedTabMutableState.value == Tab.Trades)
    }

    override var hideKeyboard: (() -> Unit)? = null

    init {
        // Wires the search callbacks at construction, before on() starts the search view model.
        setupFilteredSearchViewModel()
    }

    private fun duplicatePublicOrder(publicOrder: PublicOrder) {
        // The delegate builds the trade context from the order, and the coordinator then navigates
        // to the trade route with it.
        val context = delegates.delegate.duplicatePublicOrder(publicOrder)
        homeCoordinator.trigger(HomeCoordinator.Route.Trade(context))
    }

    private fun onDuplicateClicked(publicOrder: PublicOrder, view: FollowView) {
        // Expired orders stop here with an error alert and never reach the disclaimer or the trade
        // screen.
        if (publicOrder.isExpired) {
            AlertsUtil.presentError(
                "",
                stringResourceForId(id = R.string.duplicate_trade_error_message)
            )
            return
        }
        // The disclaimer dialog appears only until it has been accepted; after that, a click
        // duplicates straight away.
        if (delegates.delegate.hasAcceptedDuplicateFollowTradeDisclaimer()) {
            duplicatePublicOrder(publicOrder)
        } else {
            ZendeBexDialogFragment.newInstance("NewDialogType")
                .setTitle(R.string.disclaimer)
                .setMessage(Disclaimer.getText(Disclaimer.duplicateFollowTrade))
                .setPositiveButtonText(R.string.accept)
                .setPositiveButtonIcon(null)
                .setNegativeButtonText(R.string.decline)
                .onPositiveButtonClick {
                    // Acceptance is recorded before duplicating so the next click skips the
                    // dialog; declining has no handler and so does nothing further.
                    delegates.delegate.updateDuplicateFollowTradeDisclaimer()
                    duplicatePublicOrder(publicOrder)
                }
                .displayNow(view.fragmentManager())
        }
    }

    /**
     * When the stream fetch completes, nothing happens if the view is gone; an error shows an
     * alert; otherwise the feed route is triggered only while the view is still attached to an
     * activity.
     */
    private fun onPlayButtonClicked() {
        delegates.delegate
            .fetchLiveVideoStreams()
            .addCompleteListener { requestState ->
                this.view?.get()?.let { view ->
                    if (requestState.isError) {
                        postGenericErrorAlert(requestState)
                    } else (if (view.activity() != null) view else null)?.let {
                        homeCoordinator.trigger(HomeCoordinator.Route.ShowTastyliveVideoFeed)
                    }
                }
            }
    }

    /**
     * A null error message becomes an empty string, and the title is always empty.
     */
    private fun postGenericErrorAlert(requestState: RequestState) {
        AlertsUtil.presentError(
            "",
            requestState.errorMessage ?: ""
        )
    }

    /**
     * Lazy, so it is created on first use. When run, it writes the selected symbol into the search
     * text, or an empty string when no security is set, which clears the field.
     */
    private val selectedSecurityUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                filteredSearchViewModel.searchText.value =
                    followManager.selectedSecurity?.symbol
                        ?: ""
            }
        )
    }

    /**
     * Only stores the filter; the updater bound to selectedSecurityProperty in on() carries the
     * change into the search text.
     */
    private fun setFilterSecurity(security: Security?) {
        followManager.selectedSecurity = security
    }

    private fun setupFilteredSearchViewModel() {

        // The typed text is ignored, and the first search result's security is used; with no
        // results the filter is cleared to null.
        filteredSearchViewModel.onSubmit = { _: String ->
            setFilterSecurity(filteredSearchViewModel.getFirstResult()?.security)
        }

        // Clearing also schedules the updater directly so the search field empties.
        filteredSearchViewModel.onExitButtonTapped = {
            setFilterSecurity(null)
            // request selected security update
            selectedSecurityUpdater.schedule()
        }

        // A row pick sets the filter and hides the keyboard, but only if hideKeyboard has been
        // assigned.
        filteredSearchViewModel.onRowSelected = { symbol: SymbolSearchResult ->
            setFilterSecurity(symbol.security)
            hideKeyboard?.invoke()
        }

        filteredSearchViewModel.onSearchEmpty = {
            setFilterSecurity(null)
            // request selected security update
            selectedSecurityUpdater.schedule()
        }
    }

    /**
     * Links open only while the view still has an activity; the view is captured strongly by this
     * lambda.
     */
    private fun setupFollowDisclaimerDelegate(view: FollowView) {
        delegates.followDisclaimerDelegate.let { delegate ->
            delegate.boulangerieDelegate = this.delegates.delegate
            delegate.onExternalLinkedClicked = { externalLink: String ->
                view.activity()?.launchUrl(externalLink)
            }
        }
    }

    private fun setupFollowFilterPanelDelegate() {
        delegates.followTradesFilterPanelDelegate.also { delegate ->
            delegate.boulangerieDelegate = this.delegates.delegate
            // Dismissing resets visibility so the next filter tap opens the panel again.
            delegate.onFilterPanelDismissed = {
                showFilterPanelMutableState.value = false
            }
        }
    }

    /**
     * Recomputed on every read: the tabs and panel models are rebuilt each time, while the state
     * objects are shared, so the UI keeps observing the same states.
     */
    override val followModel: FollowModel
        get() {

        // Two fixed tabs: trades and traders
        val followTabs = listOf(
            TabModel(R.drawable.ic_trades, R.string.follow_trades, Tab.Trades),
            TabModel(R.drawable.ic_traders, R.string.follow_traders, Tab.Traders)
        )

        // The activity is null if no view was set or if it has been collected.
        val followFeedPanelModel =
            delegates.followTradesFilterPanelDelegate.followFeedModel(
                view?.get()?.activity(),
                tradersImageViewModelsStates,
                followTradersStates
            )

        val followDisclaimerModel = delegates.followDisclaimerDelegate.followDisclaimerModel()

        // These two flags are snapshots taken at read time, not observable states.
        val isInitialLoading = delegates.delegate.isInitialLoading()
        val isFilterActive = delegates.delegate.isFilterActive()

        return FollowModel(
            followTabs,
            followTradesStates,
            followFeedPanelModel,
            visibleTradersStates,
            onPlayButtonClicked = { onPlayButtonClicked() },
            followDisclaimerModel,
            isInitialLoading,
            isFilterActive
        )
    }

    override fun logScreenDidAppear(screenName: String) {
        analyticsManager.trackScreen(screenName)
    }

    /**
     * Unbinds the updater from the selected-security property so no search-text syncs occur while
     * paused.
     */
    override fun off() {
        filteredSearchViewModel.off()
        selectedSecurityUpdater.off(followManager.selectedSecurityProperty())
    }

    override fun on() {
        filteredSearchViewModel.on()
        // Rebinds and schedules an immediate sync so the search text matches the current selection
        // on resume.
        selectedSecurityUpdater.on(followManager.selectedSecurityProperty())
            .schedule()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The manager is started with the session token here and stopped in onDestroy.
        followManager.start(twSession.authToken)
        // A safe cast: if the owner is not a FollowView, the reference holds null and delegate
        // setup is skipped.
        view = WeakReference(owner as? FollowView)
        view?.get()?.let {
            // Setup the view-level delegates
            setupFollowFilterPanelDelegate()
            setupFollowDisclaimerDelegate(it)
        }
    }

    /**
     * Order: stop the manager, tear down the boulangerie delegate, then release the updater.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        followManager.stop()
        // Tear down the delegate
        delegates.delegate.tearDown()
        tearDown()
    }

    /**
     * Releases the search-text updater; the delegates are torn down separately in onDestroy.
     */
    override fun tearDown() {
        // Reading the lazy property here creates the updater if it was never used.
        safeTearDown(selectedSecurityUpdater)
    }

    /**
     * Pause turns the delegate off first, then unbinds the controller's updater.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Stop real-time updates
        delegates.delegate.off()
        off()
    }

    /**
     * Resume rebinds the search sync first, then refetches traders and orders before turning the
     * delegate on.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Resume real-time updates
        on()
        delegates.delegate.fetchTradersAndOrders()
        delegates.delegate.on()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A hard cast, so the owner must be a FollowView or a ClassCastException is thrown.
        val view = owner as FollowView

        // Cast the delegate from the boulangerie delegate to the actual delegate implementation
        (delegates.delegate as? FollowBoulangerieDelegateImpl)?.also { delegate ->

            // Setup callbacks to the view model states, every time an update occurs, the view models will update
            // with the updated data
            delegate.onTradersUpdated = { result ->
                followTradersStates.value =
                    delegates.followTradersDelegate.tradersItemViewModels(result)
            }

            // Builds per-order delegates whose duplicate handler captures the view from onStart,
            // then republishes the trade items.
            delegate.onPublicOrdersUpdated = { result ->
                delegates.delegate.createPublicOrderDelegates(
                    result,
                    { order: PublicOrder -> onDuplicateClicked(order, view) }
                )
                followTradesStates.value = delegates.delegate.publicOrderItemViewModels()
            }

            // The trader data is updated first so the rebuilt trade items reflect trader changes,
            // then the traders tab and the image pairs follow.
            delegate.onVisibleTradersUpdated = { traders ->
                delegates.delegate.updateTrader(traders)
                followTradesStates.value = delegates.delegate.publicOrderItemViewModels()
                // Update Traders Tab
                visibleTradersStates.value =
                    delegates.followTradersDelegate.tradersItemViewModels(traders)
                val traderImageItemViewModels: List<TradersImageViewModel>? =
                    delegates.delegate.tradersImageViewModels(traders)
                traderImageItemViewModels?.let {
                    // Rounds up, so with 5 images halfIndex is 3: the first half is [0,3) and the
                    // second is [3,5), giving pairs (0,3), (1,4), (2,null). An empty list gives no
                    // pairs, and a null list leaves the state unchanged.
                    val halfIndex = (traderImageItemViewModels.size + 1) / 2
                    val firstHalfOfList = traderImageItemViewModels.subList(0, halfIndex)
                    val secondHalfOfList =
                        traderImageItemViewModels.subList(
                            halfIndex,
                            traderImageItemViewModels.size
                        )
                    tradersImageViewModelsStates.value =
                        firstHalfOfList.mapIndexed { index, firstItem ->
                            Pair(
                                firstItem,
                                secondHalfOfList.getOrNull(index)
                            )
                        }.toList()
                }
            }
        }
    }
}
