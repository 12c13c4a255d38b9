/*
 * Holds the profitability result and pop values for the order currently held by the order-entry
 * manager, measured against its matching order chain. update finds the chain for that order and
 * the current account, runs calculateForOrderEntryMap with the tracker's quotes and the current
 * time, and stores the leg-expiration result and pop together with the 15-, 30-, 45- and 60-day
 * pops. A throttle reruns update when the market or structure trackers fire, when the current
 * order's limit price changes, or when the current order is replaced. hasProfitabilityData is
 * derived from the stored result and is the flag that OrderChainsProfitabilityManager watches.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;

import dagger.Reusable;

import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;

/**
 * - Serves as the source of data for the common interface to the profitability data
 * - Produces values by delegating out to the OrderChainsProfitabilityCalculator
 */
@Reusable
public class OrderChainsProfitabilityState extends BouleObject implements TearDownable,
		OrderEntryProfitabilityState
{

	/**
	 * Package-private key; the remaining keys come from OrderEntryProfitabilityState.Property.
	 */
	enum Property implements Key {
		hasProfitabilityData,
	}

	/**
	 * The pop fields have no initial value and stay null until the first update runs.
	 */
	private Percent pop;
	private Percent pop15;
	private Percent pop30;
	private Percent pop45;
	private Percent pop60;

	/**
	 * Keyed with the shared interface's property so that listeners bound through
	 * OrderEntryProfitabilityState see its changes.
	 */
	private final BouleReadOnlyWrapperProperty<ProfitabilityResult> profitabilityResult = new BouleReadOnlyWrapperProperty<>(this, OrderEntryProfitabilityState.Property.profitabilityResult);
	private final BouleBooleanProperty hasProfitabilityData = new BouleBooleanProperty(this, Property.hasProfitabilityData);
	private final MarketChangedTracker marketChangedTracker;
	private final OrderChainsPositionGroupManager orderChainsPositionGroupManager;
	private final OrderChainsProfitabilityCalculator orderChainsProfitabilityCalculator;
	private final TradeSession tradeSession;
	private final OrderEntryManager orderEntryManager;
	private final RunLoopUpdater updateLoop;

	@Inject
	public OrderChainsProfitabilityState(StructureChangedTracker structureChangedTracker,
	                                     MarketChangedTracker marketChangedTracker,
	                                     OrderChainsPositionGroupManager orderChainsPositionGroupManager,
	                                     RunLoop runLoop, OrderChainsProfitabilityCalculator orderChainsProfitabilityCalculator,
	                                     TradeSession tradeSession,
	                                     OrderEntryManager orderEntryManager) {
		this.marketChangedTracker = marketChangedTracker;
		this.orderChainsPositionGroupManager = orderChainsPositionGroupManager;
		this.orderChainsProfitabilityCalculator = orderChainsProfitabilityCalculator;
		this.tradeSession = tradeSession;
		this.orderEntryManager = orderEntryManager;
		// The throttle merges bursts of tracker events into one update call.
		updateLoop = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, this::update))
				.on(marketChangedTracker)
				.on(structureChangedTracker);
		// The limit-price subscription moves with the current order: the replaced order's
		// subscription is dropped so its edits no longer trigger updates, and the new order is
		// watched instead.
		orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, evt -> {
			if (evt.getOldValue() != null) {
				updateLoop.off((OrderEntry) evt.getOldValue(), OrderEntry.Property.limitPrice);
			}
			if (evt.getNewValue() != null) {
				updateLoop.on((OrderEntry) evt.getNewValue(), OrderEntry.Property.limitPrice);
			}
			// Scheduled even when only the order changed, so switching orders recomputes the
			// values without waiting for a limit-price edit.
			updateLoop.schedule();
		});
		// Keeps the data flag in step with every change to the result.
		profitabilityResult.addSimpleListener(result -> syncHasProfitabilityData());
		// Run once here so the flag matches the result before any update has run.
		syncHasProfitabilityData();
		registerForTearDown(updateLoop);
	}

	private OrderEntry getOrderEntry() {
		return orderEntryManager.getOrderEntry();
	}

	/**
	 * willTrigger captures the old and new values before the field is overwritten, and trigger
	 * fires afterwards. Reversing the order would report the new value as the old one. Each of the
	 * pop setters below follows the same pattern.
	 */
	private void setPop(Percent pop) {
		ChangeEvent evt = willTrigger(OrderEntryProfitabilityState.Property.pop, this.pop, pop);
		this.pop = pop;
		trigger(evt);
	}

	private void setPop15(Percent pop15) {
		ChangeEvent evt = willTrigger(OrderEntryProfitabilityState.Property.pop15, this.pop15, pop15);
		this.pop15 = pop15;
		trigger(evt);
	}

	private void setPop30(Percent pop30) {
		ChangeEvent evt = willTrigger(OrderEntryProfitabilityState.Property.pop30, this.pop30, pop30);
		this.pop30 = pop30;
		trigger(evt);
	}

	private void setPop45(Percent pop45) {
		ChangeEvent evt = willTrigger(OrderEntryProfitabilityState.Property.pop45, this.pop45, pop45);
		this.pop45 = pop45;
		trigger(evt);
	}

	private void setPop60(Percent pop60) {
		ChangeEvent evt = willTrigger(OrderEntryProfitabilityState.Property.pop60, this.pop60, pop60);
		this.pop60 = pop60;
		trigger(evt);
	}

	private void setProfitabilityResult(ProfitabilityResult profitabilityResult) {
		this.profitabilityResult.set(profitabilityResult);
	}

	/**
	 * The flag is true only when the result is non-null and reports hasResult().
	 */
	private void syncHasProfitabilityData() {
		ProfitabilityResult profitabilityResult = getProfitabilityResult();
		setHasProfitabilityData(profitabilityResult != null && profitabilityResult.hasResult());
	}

	@Override
	public Percent getPop() {
		return pop;
	}

	@Override
	public Percent getPop15() {
		return pop15;
	}

	@Override
	public Percent getPop30() {
		return pop30;
	}

	@Override
	public Percent getPop45() {
		return pop45;
	}

	@Override
	public Percent getPop60() {
		return pop60;
	}

	@Override
	public ProfitabilityResult getProfitabilityResult() {
		return profitabilityResult.get();
	}

	public boolean hasProfitabilityData() {
		return hasProfitabilityData.getValue();
	}

	public BouleBooleanReadOnlyProperty hasProfitabilityDataProperty() {
		return hasProfitabilityData.getReadOnlyProperty();
	}

	@Override
	public ReadOnlyProperty<ProfitabilityResult> profitabilityResultProperty() {
		return profitabilityResult.getReadOnlyProperty();
	}

	/**
	 * Package-private; within this class it is called only from syncHasProfitabilityData.
	 */
	void setHasProfitabilityData(boolean hasProfitabilityData) {
		this.hasProfitabilityData.setValue(hasProfitabilityData);
	}

	/**
	 * With no matching chain, null is passed as the group and the calculator returns its
	 * CANNOT_CALCULATE map. The stored result and every pop then reset to the failure values.
	 */
	public void update() {
		OrderEntry orderEntry = getOrderEntry();
		@SuppressWarnings("unchecked")
		Optional<PositionGroup> optionalPositionGroup = orderChainsPositionGroupManager.findMatchingOrderChain(orderEntry, tradeSession.getCurrentAccount());
		Map<Enum<PopService.PopExpiration>, Tuple> map = orderChainsProfitabilityCalculator.calculateForOrderEntryMap(optionalPositionGroup.orElse(null),
				orderEntry,
				marketChangedTracker.getUnderlyingStockQuote(),
				marketChangedTracker.getQuotesMapCopy(),
				System.currentTimeMillis());
		// Every PopExpiration constant is a key in the returned map, so these lookups do not
		// return null. The result is set before the pops, so listeners that react to the data flag
		// run while the pops still hold their previous values.
		setProfitabilityResult((ProfitabilityResult) map.get(PopService.PopExpiration.LEG_EXPIRATION).getFirst());
		setPop((Percent) map.get(PopService.PopExpiration.LEG_EXPIRATION).getSecond());
		setPop15((Percent) map.get(PopService.PopExpiration.FIFTEEN_DAYS).getSecond());
		setPop30((Percent) map.get(PopService.PopExpiration.THIRTY_DAYS).getSecond());
		setPop45((Percent) map.get(PopService.PopExpiration.FORTY_FIVE_DAYS).getSecond());
		setPop60((Percent) map.get(PopService.PopExpiration.SIXTY_DAYS).getSecond());
	}

}
