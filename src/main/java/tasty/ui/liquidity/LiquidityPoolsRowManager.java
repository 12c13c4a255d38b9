/*
 * Keeps the list of liquidity pools shown for the current account and the selected security. The
 * list is rebuilt, throttled on the run loop, whenever the account, the selection or the current
 * account's order statuses change. Each rebuild also selects the first pool in the shared
 * LiquidityPoolsTableState. A position manager over that table state's entries and order statuses
 * is created once in the constructor and exposed for the table rows.
 */
package tasty.ui.liquidity;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.ArrayProxy;

import dagger.Lazy;
import dagger.Reusable;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.position.PositionManager;
import tasty.ui.position.SimplePositionManager;
import tasty.ui.position.SimplePositionManagerFactory;

@Reusable
public class LiquidityPoolsRowManager  extends BouleObject {

	/**
	 * Replaced in place with setAll, so any listener attached to this array sees the updates
	 * without needing a new reference.
	 */
	private final BouleArray<LiquidityPool> liquidityPools = new ArrayProxy<>();
	private final SelectedSecurityManager selectedSecurityManager;
	private final TradeSession tradeSession;
	private final LiquidityPoolsTableState tableState;
	private final SimplePositionManager relatedPositionManager;

	@Inject
	public LiquidityPoolsRowManager(SelectedSecurityManager selectedSecurityManager,
									TradeSession tradeSession,
									LiquidityPoolsTableState tableState,
									Lazy<PositionManager> rootPositionManager,
									SimplePositionManagerFactory simplePositionManagerFactory,
									RunLoop runLoop) {
		this.selectedSecurityManager = selectedSecurityManager;
		this.tradeSession = tradeSession;
		this.tableState = tableState;

		// Built immediately from the root position manager's columns, so the lazy root manager is
		// resolved during construction.
		this.relatedPositionManager = simplePositionManagerFactory.create(
				rootPositionManager.get().getColumnsManager(),
				tableState.getPositionEntries(),
				tableState.getOrderStatuses(),
				true);
		// Triggers from the account and the selection are throttled, so a burst of changes leads
		// to fewer rebuilds; the updater is torn down with this object.
		RunLoopUpdater runLoopUpdater = RunLoopUpdater.wrap(runLoop.throttle(33L, () -> this.updateLiquidityPools()))
				.on(tradeSession.currentAccountProperty())
				.on(selectedSecurityManager.selectedSecurityProperty());
		this.registerForTearDown(runLoopUpdater);

		// When the account changes, the order-status subscription moves from the old account to
		// the new one; a null on either side simply skips that step.
		this.registerForTearDown(tradeSession.currentAccountProperty()
				.addListener((oldAccount, newAccount) -> {
					if (oldAccount != null) {
						runLoopUpdater.off(oldAccount.getOrderStatuses());
					}
					if (newAccount != null) {
						runLoopUpdater.on(newAccount.getOrderStatuses());
					}
				}));

		// This covers an account that is already set at construction, because the listener above
		// only reacts to later changes.
		if (tradeSession.getCurrentAccount() != null) {
			runLoopUpdater.on(tradeSession.getCurrentAccount().getOrderStatuses());
		}
		runLoopUpdater.schedule();
	}

	/**
	 * Example: an account has three order statuses, two of which are current liquidity
	 * allocations, and only one of those two shares the selected security's root symbol. The list
	 * then holds that single pool, and it becomes the selected pool.
	 */
	private void updateLiquidityPools() {
		Account currentAccount = tradeSession.getCurrentAccount();
		Security selectedSecurity = selectedSecurityManager.getSelectedSecurity();
		// With no account or no selection the list is emptied; the table's selected pool is left
		// as it was.
		if (currentAccount == null || selectedSecurity == null) {
			liquidityPools.clear();
			return;
		}
		List<LiquidityPool> pools = currentAccount.getOrderStatuses().stream()
				.filter(SecurityEntriesUtil::isCurrentLiquidityAllocation)
				.map(LiquidityPool::new)
				.filter(liquidityPool -> liquidityPool.getSecurity().getRootSymbol().equals(selectedSecurity.getRootSymbol()))
				.collect(Collectors.toList());
		liquidityPools.setAll(pools);
		// The selection is reset to the first pool on every rebuild, or to null when no pool
		// matches.
		tableState.setSelectedLiquidityPool(
				liquidityPools.isEmpty() ? null : liquidityPools.getFirstObject());
	}

	public BouleArray<LiquidityPool> getLiquidityPools() {
		return liquidityPools;
	}

	public SimplePositionManager getPositionManager() {
		return relatedPositionManager;
	}

}
