/*
 * Runs the liquidity allocation flow for the UI and exposes two observable flags. preflight builds
 * an allocation order from LiquidityTradingState, stores it there, switches the visual state to
 * CONFIRMATION and records the preflight result when it completes. submit or force then sends that
 * stored order, and edit switches back to NEW. So preflight has to come first, because submit and
 * force throw outside CONFIRMATION or without a stored order. One flag tells whether the selected
 * security supports liquidity pools; the other, needsOverlay, is recomputed on the run loop from
 * the pool list and table state that LiquidityPoolsRowManager and LiquidityPoolsTableState share.
 */
package tasty.ui.liquidity;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleUtil;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.math.BigDecimal;
import java.util.Collections;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderstatus.WarningCancelOrderService;

@Reusable
public class LiquidityPoolsManager  extends BouleObject {

	public enum Property implements Key {
		selectedSecuritySupported,
		needsOverlay
	}

	private final BouleBooleanProperty selectedSecuritySupported = new BouleBooleanProperty(this, Property.selectedSecuritySupported);
	/**
	 * Starts as true, so the overlay counts as needed until the first scheduled recomputation sets
	 * the real value.
	 */
	private final BouleBooleanProperty needsOverlay = new BouleBooleanProperty(this, Property.needsOverlay, true);

	private final TradeSession tradeSession;
	private final OrderEntryService orderEntryService;
	private final WarningCancelOrderService warningCancelOrderService;
	private final LiquidityTradingState tradingState;
	private final LiquidityPoolsRowManager liquidityPoolsRowManager;
	private final LiquidityPoolsTableState tableState;
	private final RunLoopUpdater needsOverlayLoopUpdater;

	@Inject
	public LiquidityPoolsManager(RunLoop loop,
								 TradeSession tradeSession,
								 OrderEntryService orderEntryService,
								 SelectedSecurityManager selectedSecurityManager,
								 WarningCancelOrderService warningCancelOrderService,
								 LiquidityTradingState tradingState,
								 LiquidityPoolsRowManager liquidityPoolsRowManager,
								 LiquidityPoolsTableState tableState) {
		this.tradeSession = tradeSession;
		this.orderEntryService = orderEntryService;
		this.warningCancelOrderService = warningCancelOrderService;
		this.tradingState = tradingState;
		this.liquidityPoolsRowManager = liquidityPoolsRowManager;
		this.tableState = tableState;
		// The overlay is needed only when both hold: no pools are listed and the table reports its
		// empty state; a single pool or a non-empty table turns it off.
		this.needsOverlayLoopUpdater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> {
			setNeedsOverlay(
					getLiquidityPools().isEmpty() && getTableState().isEmptyState());
		}));
		// A change in the position rows, the pool list or the selected security schedules the
		// recomputation again.
		this.needsOverlayLoopUpdater
				.on(getRowManager().getPositionManager().getRowEntries())
				.on(getLiquidityPools())
				.on(selectedSecurityManager.selectedSecurityProperty());
		// Scheduled once here so the flag reflects the data present at construction instead of
		// keeping its initial true.
		this.needsOverlayLoopUpdater.schedule();
		// The selection listener is registered for teardown, so it is removed when this object is
		// torn down.
		this.registerForTearDown(BouleUtil.multiTearDown(
				selectedSecurityManager.selectedSecurityProperty()
					.addSimpleListener(security -> {
						// Updated when the selected security changes; the security already
						// selected is applied below.
						setSelectedSecuritySupported(LiquidityPoolSecurity.supportsSecurity(security));
					})));
		setSelectedSecuritySupported(LiquidityPoolSecurity.supportsSecurity(selectedSecurityManager.getSelectedSecurity()));
	}

	/**
	 * Builds a single-leg LIQUIDITY_ALLOCATION order: one ALLOCATE leg on the pool security, with
	 * the allocation amount as its quantity. Time in force and the max fill per round come from
	 * the trading state, the latter as the order's notional value.
	 */
	private OrderEntry buildOrderEntry() {
		LiquidityPoolSecurity liquidityPoolSecurity = tradingState.getLiquidityPoolSecurity();
		if (liquidityPoolSecurity == null) {
			throw new IllegalStateException("liquidity-pool unsupported for security or asset-type");
		}

		OrderEntryLeg leg = new OrderEntryLeg();
		leg.setSecurity(liquidityPoolSecurity);
		leg.setAction(Action.ALLOCATE);
		leg.setQuantity(Quantity.of(new BigDecimal(tradingState.getAllocationAmount())));

		OrderEntry orderEntry = new OrderEntry();
		orderEntry.setOrderType(OrderType.LIQUIDITY_ALLOCATION);
		orderEntry.setTimeInForce(tradingState.getTimeInForce());
		orderEntry.setNotionalValue(tradingState.getMaxFillPerRound());
		orderEntry.getLegs().add(leg);
		return orderEntry;
	}

	/**
	 * Sends the order stored by preflight, not a freshly built one, so trading-state changes made
	 * after preflight reach the order only after another preflight. force goes through
	 * orderEntryService.force and otherwise place is used.
	 */
	private WrappedRequestState<OrderEntry> sendOrder(boolean force) {
		OrderEntry orderEntry = tradingState.getOrderEntry();
		if (orderEntry == null) {
			throw new IllegalStateException("No order-entry");
		}
		if (force) {
			orderEntryService.force(tradeSession.getCurrentAccount(), orderEntry);
		} else {
			orderEntryService.place(tradeSession.getCurrentAccount(), orderEntry);
		}
		// The trading state is cleared only when the request ends without error; on error the
		// stored order and state stay in place.
		orderEntry.addCompleteListener(state -> {
			if (!state.isError()) {
				tradingState.clear();
			}
		});
		return WrappedRequestState.wrappedLegacyWithType(orderEntry);
	}

	private void setNeedsOverlay(boolean needsOverlay) {
		this.needsOverlay.setValue(needsOverlay);
	}

	private void setSelectedSecuritySupported(boolean selectedSecuritySupported) {
		this.selectedSecuritySupported.setValue(selectedSecuritySupported);
	}

	/**
	 * Cancellation goes through WarningCancelOrderService; the legacy result is wrapped into a
	 * WrappedRequestState.
	 */
	public WrappedRequestState<Void> cancelAllocation(LiquidityPool liquidityPool) {
		return WrappedRequestState.wrappedLegacy(
				warningCancelOrderService.cancel(liquidityPool));
	}

	/**
	 * Does nothing unless the form is in CONFIRMATION, so calling it from NEW is harmless.
	 */
	public void edit() {
		if (OrderEntryVisualState.CONFIRMATION != tradingState.getVisualState()) {
			return;
		}
		tradingState.setVisualState(OrderEntryVisualState.NEW);
	}

	/**
	 * Same guard as submit; the only difference is that the order is sent through
	 * orderEntryService.force.
	 */
	public WrappedRequestState<OrderEntry> force() {
		if (OrderEntryVisualState.CONFIRMATION != tradingState.getVisualState()) {
			throw new IllegalStateException("Attempted to submit without confirming");
		}
		return sendOrder(true);
	}

	public BouleArray<LiquidityPool> getLiquidityPools() {
		return liquidityPoolsRowManager.getLiquidityPools();
	}

	public LiquidityPoolsRowManager getRowManager() {
		return liquidityPoolsRowManager;
	}

	public LiquidityPoolsTableState getTableState() {
		return tableState;
	}

	public LiquidityTradingState getTradingState() {
		return tradingState;
	}

	public boolean isSelectedSecuritySupported() {
		return selectedSecuritySupported.getValue();
	}

	public boolean needsOverlay() {
		return needsOverlay.getValue();
	}

	public BouleBooleanReadOnlyProperty needsOverlayProperty() {
		return needsOverlay.getReadOnlyProperty();
	}

	public WrappedRequestState<PreflightResult> preflight() {
		// Built first, so when it throws the visual state and running flag are left unchanged.
		OrderEntry orderEntry = buildOrderEntry();
		tradingState.setVisualState(OrderEntryVisualState.CONFIRMATION);
		tradingState.setPreflightRunning(true);
		// The previous result is cleared so that a stale result is not kept while the new
		// preflight runs.
		tradingState.setPreflightResult(null);
		tradingState.setOrderEntry(orderEntry);
		PreflightResult preflightResult = orderEntryService.preflight(
				tradeSession.getCurrentAccount(), orderEntry, Collections.emptyMap());
		// Runs for success and failure alike. Because it sets CONFIRMATION again, an edit() made
		// while the preflight was running is undone once it completes.
		preflightResult.addCompleteListener(state -> {
			tradingState.setPreflightResult(preflightResult);
			tradingState.setPreflightRunning(false);
			tradingState.setVisualState(OrderEntryVisualState.CONFIRMATION);
		});
		return WrappedRequestState.wrappedLegacyWithType(preflightResult);
	}

	public BouleBooleanReadOnlyProperty selectedSecuritySupportedProperty() {
		return selectedSecuritySupported.getReadOnlyProperty();
	}

	/**
	 * Requires a prior preflight: outside CONFIRMATION this throws instead of sending.
	 */
	public WrappedRequestState<OrderEntry> submit() {
		if (OrderEntryVisualState.CONFIRMATION != tradingState.getVisualState()) {
			throw new IllegalStateException("Attempted to submit without confirming");
		}
		return sendOrder(false);
	}

}
