/*
 * Keeps a Compose-observable list of quote alerts for the selected security, plus a flag telling
 * whether the alert table's filters exclude active or triggered alerts. Two lazily built run-loop
 * updaters copy manager and table state into those fields. on() starts the manager and subscribes
 * both updaters to their source properties, and off() unsubscribes them. An observer on remote
 * mobile preferences binds the table state to the quote-alert preference. tearDown releases the
 * updaters, the selected-security view model and that binding.
 */
package com.zendebex.app.scenes.quoteoverview.alerts

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.cylania.boule.TearDownable
import com.cylania.model.QuoteAlert
import com.cylania.ui.manager.QuoteAlertsManager
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel

import javax.inject.Inject

import tasty.mobile.MobileAppSession
import tasty.runloop.RunLoop

class QuoteAlertListViewModel @Inject constructor(
	private val quoteAlertsManager: QuoteAlertsManager,
	private val selectedSecurityViewModel: SelectedSecurityViewModel,
	val runLoop: RunLoop,
	override val coordinator: QuoteAlertCoordinator,
	private val mobileAppSession: MobileAppSession,
) : RoutableViewModel<QuoteAlertCoordinator.Route>(), BoulangerieDelegate, BoulangerieOnDelegate {

	val alertsList = mutableStateListOf<QuoteAlert>()
	val isFilterActive = mutableStateOf(false)
	private val tableState = quoteAlertsManager.tableState

	/**
	 * Each run replaces the whole list with the manager's current alerts for the selected
	 * security.
	 */
	private val selectedSecurityAlertsUpdater by lazy {
		RunLoopUpdater.wrap(runLoop.scheduleOnce {
			alertsList.clear()
			alertsList.addAll(quoteAlertsManager.allAlertsBySelectedSecurity)
		})
	}

	private val filtersActiveUpdater by lazy {
		RunLoopUpdater.wrap(runLoop.scheduleOnce {
			// The filter counts as active when either category is excluded; for example, active
			// included but triggered excluded gives true.
			isFilterActive.value = !tableState.includesActive() || !tableState.includesTriggered()
		})
	}

	private var quoteAlertTableTearDownable: TearDownable? = null

	private val weakMobilePreferenceObserver = mobileAppSession.remoteMobilePreferencesProperty.addWeakObserverAndTrigger {
		// With no remote preferences, nothing is bound; the returned TearDownable is kept so
		// tearDown can release the binding.
		val prefs = mobileAppSession.remoteMobilePreferences ?: return@addWeakObserverAndTrigger
		quoteAlertTableTearDownable = tableState.loadAndBindToPreference(prefs.quoteAlerts)
	}

	init {
		selectedSecurityViewModel.onSelectedQuoteUpdated = { quote ->
			quoteAlertsManager.setSelectedSecurity(quote?.security)
		}
	}

	fun deleteQuoteAlert(model: QuoteAlertListItemViewModel) {
		model.isExpanded.value = true
		quoteAlertsManager.dismiss(model.alert)
	}

	override fun off() {
		selectedSecurityViewModel.off()
		selectedSecurityAlertsUpdater
				.off(quoteAlertsManager.allAlertsBySelectedSecurity)
		filtersActiveUpdater
				.off(tableState.includesActiveProperty())
				.off(tableState.includesTriggeredProperty())
	}

	override fun on() {
		quoteAlertsManager.start()
		selectedSecurityViewModel.on()
		selectedSecurityAlertsUpdater
				.on(quoteAlertsManager.allAlertsBySelectedSecurity)
				.schedule()
		filtersActiveUpdater
				.on(tableState.includesActiveProperty())
				.on(tableState.includesTriggeredProperty())
				.schedule()
	}

	override fun onCleared() {
		tearDown()
		super.onCleared()
	}

	override fun tearDown() {
		safeTearDown(
			selectedSecurityViewModel
			, selectedSecurityAlertsUpdater
			, filtersActiveUpdater
		)
		quoteAlertTableTearDownable?.tearDown()
	}
}
