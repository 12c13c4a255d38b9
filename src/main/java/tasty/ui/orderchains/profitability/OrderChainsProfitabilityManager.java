/*
 * Picks which OrderEntryProfitabilityState the UI reads: the order-chain state when the preference
 * flag is on and that state reports data, and the statistics state otherwise. A throttled
 * refresher re-evaluates the choice whenever the chain state's data flag or the preference
 * changes. profitabilityResult follows the current source's result through a nested property. The
 * chain state's data flag also drives clickable, and it forces the preference back to true each
 * time data appears; togglePreferredContext flips the preference.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

/**
 * Chooses between the profitability values calculated for OrderEntry and for the OrderChain
 */
@Reusable
@SuppressWarnings("unchecked")
public class OrderChainsProfitabilityManager extends BouleObject {
	/**
	 * Keys under which the manager's properties publish change events.
	 */
	public enum Property implements Key {
		source,
		clickable,
		preferOrderChainsProfitability;
	}

	/**
	 * Set only by refresh, which runs after the schedule call in the constructor rather than
	 * during construction.
	 */
	private final BouleReadOnlyWrapperProperty<OrderEntryProfitabilityState> source = new BouleReadOnlyWrapperProperty<>(this, Property.source);
	/**
	 * Starts false and afterwards mirrors the chain state's data flag through the listener
	 * registered in the constructor.
	 */
	private final BouleBooleanProperty clickable = new BouleBooleanProperty(this, Property.clickable, false);
	/**
	 * Starts true, so the chain values win as soon as the chain state has data.
	 */
	private final BouleBooleanProperty preferOrderChainsProfitability = new BouleBooleanProperty(this, Property.preferOrderChainsProfitability, true);
	private final OrderEntryStatisticsState statisticsState;
	private final OrderChainsProfitabilityState profitabilityState;
	private final RunLoopUpdater refresher;
	private final ReadOnlyProperty<ProfitabilityResult> profitabilityResult;

	@Inject
	public OrderChainsProfitabilityManager(OrderEntryStatisticsState statisticsState,
	                                       OrderChainsProfitabilityState profitabilityState,
	                                       RunLoop runLoop) {
		this.statisticsState = statisticsState;
		this.profitabilityState = profitabilityState;
		// The throttle merges bursts of changes to either watched property into one refresh.
		refresher = RunLoopUpdater.wrap(
				new Throttle(runLoop, 33L, this::refresh))
				.on(profitabilityState.hasProfitabilityDataProperty())
				.on(preferOrderChainsProfitability);
		// Registered so that tearing down the manager also stops the refresher and its listeners.
		registerForTearDown(refresher);
		// Scheduled once up front so a source is chosen even if neither watched property ever
		// changes.
		refresher.schedule();
		// When data appears, the preference is forced back to true, which undoes an earlier toggle
		// to the statistics state. When data goes away the preference is left alone and only
		// clickable is cleared.
		profitabilityState.hasProfitabilityDataProperty().addBooleanListener(hasProfitabilityData -> {
			if (hasProfitabilityData) {
				setPreferOrderChainsProfitability(true);
			}
			setClickable(hasProfitabilityData);
		});
		// Re-targets automatically whenever source changes, so readers always see the current
		// source's result.
		profitabilityResult = BouleUtil.nestedProperty(source, OrderEntryProfitabilityState::profitabilityResultProperty);
	}

	private void refresh() {
		// Example: the preference is on but the chain state has no data, so the statistics state
		// is chosen. Once data arrives, the listener keeps the preference on and the next refresh
		// switches to the chain state.
		setSource(isPreferOrderChainsProfitability() && profitabilityState.hasProfitabilityData() ? profitabilityState : statisticsState);
	}

	private void setClickable(boolean clickable) {
		this.clickable.setValue(clickable);
	}

	private void setSource(OrderEntryProfitabilityState source) {
		this.source.set(source);
	}

	public ProfitabilityResult getProfitabilityResult() {
		return profitabilityResult.get();
	}

	public OrderEntryProfitabilityState getSource() {
		return source.get();
	}

	public boolean isClickable() {
		return clickable.getValue();
	}

	public BouleBooleanReadOnlyProperty isClickableProperty() {
		return clickable;
	}

	public boolean isPreferOrderChainsProfitability() {
		return preferOrderChainsProfitability.getValue();
	}

	public BouleBooleanReadOnlyProperty preferOrderChainsProfitabilityProperty() {
		return preferOrderChainsProfitability.getReadOnlyProperty();
	}

	public BouleBooleanReadOnlyProperty profitabilityDataProperty() {
		return profitabilityState.hasProfitabilityDataProperty();
	}

	public ReadOnlyProperty<ProfitabilityResult> profitabilityResultProperty() {
		return profitabilityResult;
	}

	/**
	 * Package-private; it is called from the data listener and from togglePreferredContext.
	 */
	void setPreferOrderChainsProfitability(boolean preferOrderChainsProfitability) {
		this.preferOrderChainsProfitability.setValue(preferOrderChainsProfitability);
	}

	public ReadOnlyProperty<OrderEntryProfitabilityState> sourceProperty() {
		return source.getReadOnlyProperty();
	}

	/**
	 * The refresher watches the preference, so flipping it here schedules a refresh that swaps the
	 * source.
	 */
	public void togglePreferredContext() {
		setPreferOrderChainsProfitability(!isPreferOrderChainsProfitability());
	}

}
