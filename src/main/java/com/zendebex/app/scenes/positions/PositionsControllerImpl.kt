/*
 * Connects the positions screen to its services and navigation by acting as a lifecycle observer
 * of a PositionsView. onCreate stores the view weakly and wires service callbacks; onStart hooks
 * the filter and capital-requirement buttons to coordinator routes; onResume refreshes positions
 * and subscribes the funding updater; onPause clears the selection and unsubscribes; onDestroy
 * tears everything down. Compose state objects feed the group-mode dropdown, and a run-loop task
 * decides whether the fund-account call to action is shown.
 */
package com.zendebex.app.scenes.positions

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner

import com.cylania.boule.ChangeEvent
import com.cylania.boule.TearDownable
import com.cylania.boule.WeakObserver
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.TradeSession
import com.cylania.tw.util.TwAccountUtil
import com.zendebex.app.AppPrefs
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.view.dropdownmenu.DropDownModel

import java.lang.ref.WeakReference

import javax.inject.Inject

import tasty.analytics.AnalyticsManager
import tasty.analytics.CallToActionEventType
import tasty.mobile.MobileAppSession
import tasty.mobile.RootViewIdentifier
import tasty.mobile.position.MobileManagePositionActionMenuFactory
import tasty.runloop.RunLoop
import tasty.ui.CallToActionManager
import tasty.ui.position.PositionGroupMode
import tasty.ui.position.PositionManager
import tasty.ui.position.PositionTableState
import tasty.ui.position.SelectedPositionsManager

class PositionsControllerImpl @Inject constructor(
    private val positionTableState: PositionTableState,
    private val positionsAppService: PositionsAppService,
    private val selectedPositionsManager: SelectedPositionsManager,
    private val managePositionActionMenuFactory: MobileManagePositionActionMenuFactory,
    private val analyticsManager: AnalyticsManager,
    private val positionsCoordinator: PositionsCoordinator,
    private val positionManager: PositionManager,
    private val mobileAppSession: MobileAppSession,
    private val callToActionManager: CallToActionManager,
    private val runLoop: RunLoop,
    private val headerViewModel: HomeHeaderViewModel,
    private val appPrefs: AppPrefs,
    private val tradeSession: TradeSession,

) : PositionsController {

    /**
     * Display names of every PositionGroupMode in enum order; a chosen name is mapped back with
     * fromDisplayName.
     */
    private val groupModeList = PositionGroupMode.values().map { it.displayName }
    /**
     * Empty until the onGroupModeChanged callback set in onCreate supplies a value; the dropdown's
     * onSelect does not write it.
     */
    private val groupModeState = mutableStateOf("")
    private val groupModeExpandedState = mutableStateOf(false)
    /**
     * Assigned by the remote-preference observer below and torn down in onDestroy.
     */
    private var positionTableTearDownable: TearDownable? = null

    private val isCurrentAccountFunded = mutableStateOf(false)
    /**
     * Lazily built on first use in onResume, onPause or onDestroy. The call to action appears only
     * when all three hold: for example unfunded, not dismissed and an owner account gives true,
     * while a funded account gives false whatever the other two are.
     */
    private val currentAccountFundedUpdater: RunLoopUpdater by lazy {
        // Update the funding status for the currently selected account.
        runLoop.scheduleOnce(task = {
            isCurrentAccountFunded.value = callToActionManager.isCurrentAccountFunded()

            val shouldDisplayCallToAction = !isCurrentAccountFunded.value &&
                    !appPrefs.isFundingCTADismissed && TwAccountUtil.isOwnerAccount(headerViewModel.currentAccount)

            view?.get()?.updatePositionsView(shouldDisplayCallToAction)
        })
    }

    /**
     * Weak, so the controller does not keep the view alive; it stays null before onCreate, which
     * makes the view calls here do nothing.
     */
    private var view: WeakReference<PositionsView>? = null

    /**
     * A new model is built on every read, and it reads Compose state, so a recomposition sees the
     * current value and expanded flag.
     */
    override val groupModeDropDownModel: DropDownModel
        get() = DropDownModel(
            value = groupModeState.value,
            list = groupModeList,
            isExpanded = groupModeExpandedState.value,
            onDismiss = {
                groupModeExpandedState.value = false
            },
            onSelect = { selectedDisplayName ->
                positionTableState.groupMode = PositionGroupMode.fromDisplayName(selectedDisplayName)
            },
            onToggle = {
                groupModeExpandedState.value = !groupModeExpandedState.value
            },
            color = AppTheme.appColors.colorBackgroundInteractionField,
        )

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The cast throws ClassCastException if the owner is not a PositionsView.
        view = WeakReference(owner as PositionsView)
        positionsAppService.onGroupModeChanged = {
            groupModeState.value = it
        }
        positionsAppService.onFiltersChanged = {
            view?.get()?.setFilterIcon(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The service is torn down before the table binding and the funding updater.
        positionsAppService.tearDown()
        positionTableTearDownable?.tearDown()
        currentAccountFundedUpdater.tearDown()
    }

    override fun onFundAccountClicked() {
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.FundAccount)
        positionsCoordinator.trigger(PositionsCoordinator.Route.Funding(headerViewModel.currentAccount))
    }

    override fun onNotNowClicked() {
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.FundAccountNotNow)
        // Persisted, so later updater runs keep the call to action hidden as well.
        appPrefs.isFundingCTADismissed = true
        view?.get()?.updatePositionsView(false)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Undoes onResume: clears the selection, switches the service off and detaches the updater
        // from the funded property.
        selectedPositionsManager.clear()
        positionsAppService.off()
        currentAccountFundedUpdater.off(callToActionManager.isCurrentAccountFundedProperty())
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Positions are refreshed before the service is switched back on.
        positionsAppService.refreshPositions()
        positionsAppService.on()
        managePositionActionMenuFactory.setCurrentPositionsManagementState(
            MobileManagePositionActionMenuFactory.State.DEFAULT)
        analyticsManager.trackScreen(RootViewIdentifier.POSITIONS.identifier)
        // The updater reruns whenever the funded status or the current account changes, and
        // schedule() requests a run so the banner is evaluated on resume too.
        currentAccountFundedUpdater.on(callToActionManager.isCurrentAccountFundedProperty())
            .on(tradeSession.currentAccountProperty())
            .schedule()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // This local shadows the weak field; the button handlers only route through the
        // coordinator.
        val view = owner as PositionsView
        view.setFilterButtonClicked { positionsCoordinator.trigger(PositionsCoordinator.Route.Filter) }
        view.setCapReqButtonClicked { positionsCoordinator.trigger(PositionsCoordinator.Route.CapitalRequirements) }
    }

    /**
     * Set up at construction and held in a field for the controller's lifetime; each change of
     * remote preferences rebinds the position table, and null preferences leave the old binding in
     * place.
     */
    private val weakMobilePreferenceObserver: WeakObserver<ChangeEvent> = mobileAppSession.remoteMobilePreferencesProperty.addWeakObserverAndTrigger() {
        mobileAppSession.remoteMobilePreferences?.let {
            positionTableTearDownable = positionManager.loadAndBindToPreference(it.position)
        }
    }
}
