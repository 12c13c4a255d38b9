/*
 * Holds the Compose state for an account settings screen: the account list with visibility flags,
 * the privacy and futures-delta switches, and the beta weighting symbol with its search results.
 * on() registers two run-loop updaters. One rebuilds the account list from the selected accounts
 * manager's included accounts. The other copies symbol search results into searchQueryResult.
 * off() detaches both updaters and clears the field states' sources, and tearDown() cancels the
 * coroutine scope and releases everything. A search starts in searchQuerySymbol, goes through a
 * one-shot flow to symbolSearchManager.search, and its results come back through the updater.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.cylania.model.SymbolSearchResult
import com.cylania.net.AppSession
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.preference.account.AccountPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.position.MutableBouleableAccountStatistics
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.manager.SelectedAccountsManager
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.extension.toColorId
import com.zendebex.app.models.SettingsVisibleAccountItem
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.Log

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import tasty.runloop.RunLoop
import tasty.ui.SymbolSearchManager
import tasty.ui.account.SequencedAccountShapeUtil
import tasty.ui.boule.UiAccountPrivacyAware

/**
 * Driven by the on/off/tearDown lifecycle; tearDown is expected last, after which the coroutine
 * scope no longer starts searches.
 */
class AccountSettingsState @Inject constructor(
    private val appTwSession: AppTwSession,
    private val appSession: AppSession,
    private val selectedAccountsManager: SelectedAccountsManager,
    private val runLoop: RunLoop,
    @Named("Embedded") internal val symbolSearchManager: SymbolSearchManager,
    private val configurationManager: PlatformConfigurationManager,
) : BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * Launches search collection on the main dispatcher; cancelled in tearDown, so launches made
     * after that never run.
     */
    private val stateScope = MainScope()

    // Emits the current search symbol once, unless it is blank
    private val settingsSearchSharedFlow: Flow<String> = flow {
        // Reads the symbol when collected, not when the flow is built, so each collection sees the
        // value set just before it; this also lets it refer to _searchSymbol declared further
        // down.
        if (_searchSymbol.value.isNotBlank()) {
            emit(_searchSymbol.value)
        }
    }

    /**
     * Has one item per account in allAccounts, hidden ones included; visibility lives in each
     * item's own mutable state.
     */
    val visibleAccountsState = mutableStateOf<List<SettingsVisibleAccountItem>>(listOf())
    /**
     * Collects the field states created by each rebuild, so off() can detach their sources and
     * tearDown can release them.
     */
    private val bouleFieldStates = mutableListOf<BouleFieldComposableState.PrivacyAware<MutableBouleableAccountStatistics>>()

    /**
     * Lazy, so runLoop is first touched by on(), off() or tearDown(); the runnable rebuilds the
     * list from the current included account ids.
     */
    private val onVisibleAccountStateChange by lazy {
        RunLoopUpdater(runLoop.scheduleOnce(Runnable {
            mapVisibleAccounts(getVisibleAccountIds())
        }))
    }

    private val searchResultsUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Clearing and refilling keeps the same observed list instance, so composables reading
            // searchQueryResult recompose.
            searchQueryResult.clear()
            symbolSearchManager.symbolSearchResults.forEach {
                searchQueryResult.add(it)
            }
        })
    }

    /**
     * Read once at construction; false when there are no account preferences.
     */
    private val _isPrivacyModeEnabled = mutableStateOf(accountPreferences?.privacy == true)
    val isPrivacyModeEnabled: State<Boolean> = _isPrivacyModeEnabled

    private val _searchSymbol = mutableStateOf(getDefaultSymbol())
    val searchSymbol: State<String> = _searchSymbol

    private val _isFuturesDeltaEnabled = mutableStateOf(accountPreferences?.isShowDeltaEtfEquivalentForFutures == true)
    val isFuturesDeltaEnabled: State<Boolean> = _isFuturesDeltaEnabled

    val searchQueryResult = mutableStateListOf<SymbolSearchResult>()

    /**
     * A getter with no backing field, so it is safe to use in the initializers above and re-reads
     * the session each time; when it is null, the preference writes below are skipped.
     */
    private val accountPreferences get() = appSession.accountPreferences
    private val allAccounts: List<Account> get() = appTwSession.accounts

    private fun getDefaultSymbol(): String {
        // Falls back to parsing "SPY" when there are no preferences or no stored beta symbol.
        return accountPreferences?.betaWeightingSymbol?.symbol ?: TwSymbolUtil.INSTANCE.parse("SPY").symbol
    }

    private val visibleAccounts get() = selectedAccountsManager.includedAccounts
    private fun getVisibleAccountIds() = visibleAccounts.map { account -> account.accountId }
    /**
     * Evaluated on each access; true only for a TwBrokerOfRecord that reports isIg.
     */
    private val isIG get() = configurationManager.brokerOfRecord.let { it is TwBrokerOfRecord && it.isIg }

    /**
     * Each call launches a new one-shot collection; catch covers only the emitting block, not
     * exceptions thrown by search.
     */
    private fun listenForSearchQueries() {
        stateScope.launch {
            settingsSearchSharedFlow
                .catch { e ->
                    Log.e("Account Settings State - settingsSearchSharedFlow ${e.localizedMessage}")
                }
                .collectLatest {
                    symbolSearchManager.search(it)
                }
        }
    }

    /**
     * Example: accounts A, B, C with only B included give three items, and only B's visibility
     * state is true.
     */
    private fun mapVisibleAccounts(accounts: List<String>) {
        val currentAccount = appTwSession.currentAccount
        val newAccounts = mutableListOf<SettingsVisibleAccountItem>()

        // Empties the published list first; the new list is published only once it is fully built.
        visibleAccountsState.value = listOf()

        allAccounts.forEach { account ->

            // Boule Field States
            val bouleFieldAccountDisplayName = BouleFieldComposableState.PrivacyAware(appSession, UiAccountPrivacyAware.DISPLAY_NAME_ONLY).apply { source = account }
            val bouleFieldAccountId = BouleFieldComposableState.PrivacyAware(appSession, UiAccountPrivacyAware.LAST_DIGITS_ONLY).apply { source = account }
            // The external-id field exists only for the IG broker; otherwise the item gets null.
            val bouleFieldAccountExtId = if (isIG) BouleFieldComposableState.PrivacyAware(appSession, UiAccountPrivacyAware.EXT_ID).apply { source = account } else null

            bouleFieldStates.add(bouleFieldAccountDisplayName)
            bouleFieldStates.add(bouleFieldAccountId)
            bouleFieldAccountExtId?.run { bouleFieldStates.add(bouleFieldAccountExtId) }

            // The full account list is passed, so the color is derived with all accounts in view,
            // not just the visible ones.
            val accountColor = SequencedAccountShapeUtil.mapAccountToColor(account, allAccounts)
            val accountColorIndex = accountColor.toColorId()
            val accountFontIcon = SequencedAccountShapeUtil.mapAccountTypeToFontIcon(account)

            newAccounts.add(
                SettingsVisibleAccountItem(
                    accountColorIndex,
                    accountFontIcon,
                    currentAccount.accountId == account.accountId,
                    mutableStateOf(accounts.contains(account.accountId)),
                    bouleFieldAccountDisplayName,
                    bouleFieldAccountId,
                    bouleFieldAccountExtId,
                    account.accountId,
                )
            )
        }

        this.visibleAccountsState.value = newAccounts
    }

    /**
     * A blank symbol makes later collections emit nothing; unlike clearSearchQueryList, this
     * leaves the default symbol unrestored.
     */
    fun clearSearchQuery() {
        _searchSymbol.value = ""
        searchQueryResult.clear()
    }

    fun clearSearchQueryList() {
        searchQueryResult.clear()
        _searchSymbol.value = getDefaultSymbol()
    }

    override fun off() {
        onVisibleAccountStateChange.off(selectedAccountsManager.includedAccounts)
        // Sources stay null after on(); its scheduled rebuild creates fresh field states instead.
        bouleFieldStates.forEach { it.source = null }
        searchResultsUpdater.off(symbolSearchManager, SymbolSearchManager.Property.symbolSearchResults)
    }

    override fun on() {
        // schedule() forces an immediate rebuild instead of waiting for the included accounts to
        // change.
        onVisibleAccountStateChange.on(selectedAccountsManager.includedAccounts).schedule()
        searchResultsUpdater.on(symbolSearchManager, SymbolSearchManager.Property.symbolSearchResults)
    }

    /**
     * Resets both the shown symbol and the stored preference to the default.
     */
    fun resetBetaWeightingSymbol() {
        val symbol = TwSymbolUtil.INSTANCE.parse(AccountPreferences.DEFAULT_BETA_SYMBOL.symbol)
        _searchSymbol.value = symbol.symbol
        accountPreferences?.betaWeightingSymbol = symbol
    }

    fun searchQuerySymbol(query: String) {
        _searchSymbol.value = query
        // Must follow the assignment, because the flow reads the symbol at collection time; a
        // blank query triggers no search.
        listenForSearchQueries()
    }

    override fun tearDown() {
        // Cancelled before teardown so that no pending search runs against released updaters.
        stateScope.cancel()
        safeTearDown(
            onVisibleAccountStateChange,
            searchResultsUpdater,
            *bouleFieldStates.toTypedArray()
        )
    }

    fun updateBetaWeightSymbol(searchResult: SymbolSearchResult) {
        _searchSymbol.value = searchResult.symbol
        // Stores the result's security, not its symbol string; clearing the results then empties
        // the list.
        accountPreferences?.betaWeightingSymbol = searchResult.security
        searchQueryResult.clear()
    }

    fun updateFuturesDelta(switchMode: Boolean) {
        _isFuturesDeltaEnabled.value = switchMode
        // The switch state updates even when preferences are null; only persistence is skipped.
        accountPreferences?.setShowDeltaEtfEquivalentForFutures(switchMode)
    }

    fun updatePrivacyMode(switchMode: Boolean) {
        _isPrivacyModeEnabled.value = switchMode
        accountPreferences?.setPrivacy(switchMode)
    }

    fun updateVisibleAccountState(item: SettingsVisibleAccountItem) {
        val account = allAccounts.firstOrNull { it.accountId == item.accountId }
        // The item's own state is not changed here; the list is rebuilt by
        // onVisibleAccountStateChange, which on() registers with the included accounts.
        selectedAccountsManager.toggleIncluded(account)
    }
}
