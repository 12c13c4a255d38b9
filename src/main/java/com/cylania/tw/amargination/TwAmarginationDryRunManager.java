/*
 * Keeps a dry-run buying power estimate for the order being entered up to date. Changes to
 * structure, market, limit price, edit mode or the current account pass through run-loop updaters
 * and debounces into update(), which asks TwAmarginationService for a dry run and publishes the
 * result and its change in buying power as observable state. The constructor calls start(); stop()
 * detaches the listeners and clears the result, and tearDown() also releases the updaters, the
 * debounces and the order entry listener.
 */
package com.cylania.tw.amargination;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.RequestState;

import dagger.Lazy;
import dagger.Reusable;

import java.util.Objects;

import javax.inject.Inject;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

@Reusable
public class TwAmarginationDryRunManager extends BouleObject implements TearDownable {
	private DryRunResult dryRunResult;
	private final BouleReadOnlyWrapperProperty<Cost> buyingPowerEffect = new BouleReadOnlyWrapperProperty<>(this, Property.buyingPowerEffect);
	
	/**
	 * Delay, in the run loop's units, used by both debounces, so a burst of edits produces one dry
	 * run after the activity stops.
	 */
	public static final int UPDATE_TIMEOUT = 1100;
	private final TwAmarginationService amarginationService;
	private final TradeSession tradeSession;
	private final StructureChangedTracker structureChangedTracker;
	private final MarketChangedTracker marketChangedTracker;
	/**
	 * The last limit price that led to a refresh. NaN means none has been seen yet or the
	 * structure has changed, so the next non-NaN price counts as new.
	 */
	private double limitPrice = Double.NaN;
	private final RunLoopUpdater buyingPowerUpdater;
	private final Debounce buyingPowerDebounce;
	private final Debounce limitPriceChecker;
	private final RunLoopUpdater limitPriceChangedUpdater;
	private final RunLoopUpdater structureChangedUpdater;
	private final Lazy<OrderEntryManager> orderEntryManager;
	private final TearDownable orderEntryListener;
	
	@Inject
	public TwAmarginationDryRunManager(TwAmarginationService apiService, TradeSession tradeSession, Lazy<OrderEntryManager> orderEntryManager, RunLoop loop, StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker, OrderEntryPricingState orderEntryPricingState
			) {
		this.amarginationService = apiService;
		this.tradeSession = tradeSession;
		this.orderEntryManager = orderEntryManager;
		this.structureChangedTracker = structureChangedTracker;
		this.marketChangedTracker = marketChangedTracker;
		buyingPowerUpdater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> {
			update();
		}));
		buyingPowerDebounce = loop.debounce(UPDATE_TIMEOUT, () -> {
			buyingPowerUpdater.schedule();
		});
		
		// Limit price path: limitPriceChangedUpdater, then this check, then buyingPowerDebounce,
		// then buyingPowerUpdater, then update(), which debounces twice before a request.
		limitPriceChecker = loop.debounce(UPDATE_TIMEOUT, () -> {
			OrderEntry currentOe = orderEntryManager.get().getOrderEntry();
			if (currentOe == null) return;
			double currentPrice = currentOe.getLimitPrice();
			// NaN prices are ignored, and an unchanged price ends the chain, so a market tick that
			// leaves the limit price as it was sends no request.
			if (!Double.isNaN(currentPrice) && currentPrice != limitPrice) {
				limitPrice = currentPrice;
				buyingPowerDebounce.schedule();
			}
		});
		limitPriceChangedUpdater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> {
			// When the pricing state reports the limit price as not locked, nothing is checked and
			// this event is dropped.
			if (!orderEntryPricingState.isLimitPriceLocked()) return;
			limitPriceChecker.schedule();
		}));
		structureChangedUpdater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> {
			// Clearing the stored price makes the next limit check treat any price as new. The dry
			// run itself goes through the shared debounce.
			limitPrice = Double.NaN;
			buyingPowerDebounce.schedule();
		}));
		// Moves the limit price subscription from the old order entry to the new one and schedules
		// a check, so no listener stays on a replaced order entry.
		orderEntryListener = orderEntryManager.get().orderEntryProperty().addListener((o, n) -> {
			if (o != null) limitPriceChangedUpdater.off(o, OrderEntry.Property.limitPrice);
			if (n != null) limitPriceChangedUpdater.on(n, OrderEntry.Property.limitPrice).schedule();
		});
		
		final OrderEntry orderEntry = orderEntryManager.get().getOrderEntry();
		// Subscribes to the order entry that exists at construction; the listener above handles
		// the entries that replace it.
		if (orderEntry != null) limitPriceChangedUpdater.on(orderEntry, OrderEntry.Property.limitPrice).schedule();
		
		start();
	}

	private void reset () {
		setDryRunResult(null);
		setBuyingPowerEffect(null);
	}
	
	private void setBuyingPowerEffect (Cost cost) {
		buyingPowerEffect.set(cost);
	}
	
	private void setDryRunResult(DryRunResult result) {
		// willTrigger is called before the field changes so the event holds both the old and the
		// new value; trigger fires it after the assignment.
		ChangeEvent changeEvent = willTrigger(Property.dryRunResult, this.dryRunResult, result);
		this.dryRunResult = result;
		trigger(changeEvent);
	}

	
	private void update() {
		OrderEntryManager manager = orderEntryManager.get();
		OrderEntry orderEntry = manager.getOrderEntry();
		Account account = tradeSession.getCurrentAccount();
		
		// With an empty order entry or no account there is nothing to price, so the previous
		// result is cleared instead of being left stale.
		if (OrderEntryUtil.isEmpty(orderEntry) || account == null) {
			reset();
			return;
		}
		
		OrderStatus editOrderStatus = manager.getEditOrderStatus();
		// editOrderId stays null unless an order is being edited; it is passed to the service with
		// the order.
		String editOrderId = editOrderStatus == null ? null : editOrderStatus.getOrderNumber();
		
		amarginationService.fetchDryRunResult(account, orderEntry, editOrderId)
			.thenAccept(res -> {
				// On success, the result and the buying power effect come from the same response;
				// any error clears both.
				setDryRunResult(res);
				setBuyingPowerEffect(res.getChangeInBuyingPower());
			}).onError(e -> {
				reset();
			});
	}
	
	public ReadOnlyProperty<Cost> buyingPowerEffectProperty () {
		return buyingPowerEffect.getReadOnlyProperty();
	}
	
	public Cost getBuyingPowerEffect () {
		return buyingPowerEffect.get();
	}
	
	public DryRunResult getDryRunResult () {
		return dryRunResult;
	}
	
	/**
	 * Returns the boxed value, which is NaN while no limit price has been recorded.
	 */
	Double getLimitPrice () {
		return limitPrice;
	}
	
	public void start () {
		limitPriceChangedUpdater.on(marketChangedTracker);
		structureChangedUpdater.on(structureChangedTracker);
		// Edit mode and account changes call update() directly without a debounce, and the
		// trailing schedule() runs one update at start.
		buyingPowerUpdater
			.on(orderEntryManager.get(), OrderEntryManager.Property.isEditOrder)
			.on(tradeSession, TradeSession.Property.currentAccount)
			.schedule();
	}
	
	public void stop () {
		// The result is cleared first, so observers see null once updates stop.
		reset();
		limitPriceChangedUpdater.off(marketChangedTracker);
		structureChangedUpdater.off(structureChangedTracker);
		buyingPowerUpdater
			.off(orderEntryManager.get(), OrderEntryManager.Property.isEditOrder)
			.off(tradeSession, TradeSession.Property.currentAccount);
	}
	
	@Override 
	public void tearDown () {
		// stop() runs first so every listener is detached before the updaters that own them are
		// torn down.
		stop();
		limitPriceChangedUpdater.tearDown();
		structureChangedUpdater.tearDown();
		buyingPowerUpdater.tearDown();
		buyingPowerDebounce.tearDown();
		limitPriceChecker.tearDown();
		orderEntryListener.tearDown();
	}

	
	public enum Property implements Key {
		dryRunResult, 
		buyingPowerEffect
	}
}
