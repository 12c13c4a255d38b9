/*
 * Drives the nested watchlist picker as a lifecycle observer: on every resume it casts the owner
 * to NestedWatchlistView, sorts and groups the watchlists it supplies, and hands them to the
 * view's adapter. A tap on a watchlist takes one of three paths: add a symbol and asset type pair,
 * add a Security, or just record the selection. The two add paths go through the delegate and
 * finish in onAddToWatchlistCompleted, which picks a message, closes the dialog and routes an
 * alert through HomeCoordinator. The owner must be both a NestedWatchlistView and a Fragment.
 */
package com.zendebex.app.scenes.watchlist.select

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.cylania.trade.model.Security
import com.cylania.util.RequestState
import com.zendebex.app.R
import com.zendebex.app.bus.events.toAlertType
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.home.HomeCoordinator
import java.util.Locale
import javax.inject.Inject
import tasty.ui.text.WatchlistNotificationMessage

class NestedWatchlistControllerImpl @Inject constructor(
    private val homeCoordinator: HomeCoordinator,
    private val delegate: NestedWatchlistBoulangerieDelegate
) : NestedWatchlistController {

    /**
     * The pair's first value is the symbol and its second the asset type. If the delegate returns
     * null, no listener is attached, so the dialog stays open and no alert is shown.
     */
    private fun handleSymbolAddition(
        view: NestedWatchlistView,
        symbolAssetTypePair: Pair<String, String>,
        selectedWatchlistName: String
    ) {
        val symbol = symbolAssetTypePair.first
        delegate.addSymbolToWatchlist(
            symbol = symbol,
            assetType = symbolAssetTypePair.second,
            watchlistName = selectedWatchlistName
        )
            ?.addCompleteListener {
                onAddToWatchlistCompleted(
                    view,
                    requestState = it,
                    symbol = symbol,
                    selectedWatchlistName = selectedWatchlistName
                )
            }
    }

    private fun handleSecurityAddition(
        view: NestedWatchlistView,
        security: Security,
        selectedWatchlistName: String
    ) {
        // The alert is keyed by the underlying security's symbol, so both the title and the
        // already-exists check use that symbol and not the Security itself.
        delegate.addSecurityToWatchlist(security, selectedWatchlistName)
            ?.addCompleteListener {
                onAddToWatchlistCompleted(
                    view,
                    requestState = it,
                    symbol = security.underlyingSecurity.symbol,
                    selectedWatchlistName = selectedWatchlistName
                )
            }
    }

    private fun handleWatchlistSelection(owner: LifecycleOwner, selectedWatchlistName: String) {
        val isHome = owner is Fragment
        // This is the path taken when nothing is being added; the caller closes the dialog
        // afterwards.
        delegate.setSelectedWatchlist(selectedWatchlistName)
    }

    private fun onAddToWatchlistCompleted(
        view: NestedWatchlistView,
        requestState: RequestState,
        symbol: String,
        selectedWatchlistName: String
    ) {
        // An error is reported as already-exists when the named watchlist already holds the
        // symbol, and as failed otherwise; for example, a failed add of AAPL to "Tech" while Tech
        // already lists AAPL gives ADD_SYMBOL_ALREADY_EXISTS. A null watchlist from
        // watchlistForName also falls through to ADD_SYMBOL_FAILED.
        val watchlistNotificationMessage = if (requestState.isError()) {
            // First determine if the watchlist already contains this symbol
            delegate.watchlistForName(selectedWatchlistName)
                ?.find { it.symbol == symbol }
                ?.let {
                    WatchlistNotificationMessage.ADD_SYMBOL_ALREADY_EXISTS
                }
                ?: WatchlistNotificationMessage.ADD_SYMBOL_FAILED
        } else {
            WatchlistNotificationMessage.ADD_SYMBOL_SUCCESS
        }
        // Every outcome closes the picker before the alert is raised, and the alert title joins
        // symbol and list name, for example "AAPL - Tech".
        view.dismissWatchlistSelectionDialog()
        homeCoordinator.trigger(
            HomeCoordinator.Route.Alert(
                alertType = watchlistNotificationMessage.level.toAlertType(),
                title = "$symbol - $selectedWatchlistName",
                message = watchlistNotificationMessage.text
            )
        )
    }

    private fun setupAddToWatchlistButton(view: NestedWatchlistView, owner: LifecycleOwner) {
        view.showAddNewWatchlistButton {
            // The symbol pair wins over a Security for both values, and a Security's asset type is
            // given as its enum name.
            val symbol = view.symbolToAdd()?.first ?: view.securityToAdd()?.underlyingSecurity?.symbol
            val assetType = view.symbolToAdd()?.second ?: view.securityToAdd()?.assetType?.name
            // The same precedence picks the bundle: a pair gives plain strings, a Security is
            // wrapped in SecurityParcelable, and neither gives an empty bundle.
            val bundle = if (view.symbolToAdd() != null) {
                bundleOf(
                    "Symbol" to symbol,
                    "AssetType" to assetType
                )
            } else if (view.securityToAdd() != null) {
                bundleOf(
                    "Security" to SecurityParcelable(view.securityToAdd())
                )
            } else {
                bundleOf()
            }
            // The owner must be a Fragment. The picker is dismissed only when the activity's
            // fragment manager exists, after the new dialog has been shown.
            AddSymbolToNewWatchlistDialogFragment.newInstance(bundle).apply {
                (owner as Fragment).activity?.supportFragmentManager?.let {
                    show(it, null)
                    view.dismissWatchlistSelectionDialog()
                }
            }
        }
    }

    /**
     * The list is sorted by the model's natural order and then grouped. A "NonGrouped" model is
     * keyed by its own name so it stands alone, and the others share their group key. groupBy
     * keeps first-seen order, so A(NonGrouped), B(G1), C(G1) gives {A:[A], G1:[B, C]}.
     */
    private fun sortedWatchlists(view: NestedWatchlistView) =
        view.watchlists()
            .sorted()
            .groupBy {
                when (it.group) {
                    "NonGrouped" -> {
                        it.name
                    }
                    else -> {
                        it.group
                    }
                }
            }

    private fun updateAddToWatchlistTitle(view: NestedWatchlistView, context: Context) {
        // Locale.ROOT keeps the formatting independent of the device locale. The format argument
        // is the symbol from the pair, or else from the Security.
        val title = String.format(
            Locale.ROOT,
            context.getString(R.string.select_watchlist_title_for_symbol_add),
            view.symbolToAdd()?.first ?: view.securityToAdd()?.underlyingSecurity?.symbol
        )
        view.updateTitle(title)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<NestedWatchlistController>.onResume(owner)
        // The cast throws if the owner is not a NestedWatchlistView, and `view` below holds a
        // Context, not a View.
        with(owner as NestedWatchlistView) {
            val view = owner.context()
            val adapter = nestedWatchlistAdapter
            val groupedWatchlists = sortedWatchlists(owner)

            val shouldAddSymbol = owner.symbolToAdd() != null || owner.securityToAdd() != null

            // The title and the new-list button change only in add mode, and only when a context
            // is available.
            if (shouldAddSymbol && view != null) {
                updateAddToWatchlistTitle(owner, view)
                setupAddToWatchlistButton(owner, owner)
            }

            owner.watchlistsRecyclerView()?.apply {
                this.adapter = adapter
            }
            adapter.apply {
                isAddSymbolView = shouldAddSymbol
                updateWatchlists(groupedWatchlists)
                // The symbol pair is checked first, then the Security, and only when both are
                // absent is the selection recorded and the dialog closed at once. The add paths
                // close it later, in their completion handling.
                onWatchlistSelected = { selectedWatchlistName ->
                    owner.symbolToAdd()?.let {
                        handleSymbolAddition(owner, it, selectedWatchlistName)
                    } ?: owner.securityToAdd()?.let {
                        handleSecurityAddition(owner, it, selectedWatchlistName)
                    } ?: run {
                        handleWatchlistSelection(owner, selectedWatchlistName)
                        owner.dismissWatchlistSelectionDialog()
                    }
                }
            }
        }
    }
}
