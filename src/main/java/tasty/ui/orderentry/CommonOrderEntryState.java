/*
 * Holds the observable state of an order-entry form that concrete order types share, where O is
 * the type of the order being edited and null means a new order. Each setter either goes through a
 * Boule property wrapper or brackets the field assignment with willTrigger and trigger, so
 * observers see both the old and the new value. Observers registered in the constructor derive
 * dependent state. Confirm-disabled follows the time flag and the in-flight flag, edit mode and
 * the symbol/quantity lock follow the original order, and cancel visibility follows the visual
 * state. Confirmation notes and the estimated total cost are rebuilt when a preflight result
 * completes, using the subclass's getTotalTradeCost plus the fees.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.util.ConfirmationNoteUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.PriceFormatter;

import java.util.Collections;
import java.util.List;

public abstract class CommonOrderEntryState<O> extends BouleObject {

	/**
	 * Keys name each observable property in change events; keys without a wrapper property, such
	 * as isEdit or cancelButtonVisible, are fired by hand through willTrigger and trigger.
	 */
	public enum Property implements Key {
		originalOrderStatus,
		priceStepConfig,
		priceFormatter,
		preflightResult,
		confirmationNotes,
		visualState,
		confirmDisabled,
		confirmDisabledByTime,
		priceLocked,
		orderInFlight,
		errorMessage,
		isEdit,
		symbolAndQuantityFieldsDisabled,
		cancelButtonVisible,
		stopTriggerInputVisible,
		limitPriceInputDisabled,
		estimatedTotalOrderCost

	}

	/**
	 * Plain fields are changed only through their setters, which fire the matching Property key;
	 * several of these setters return early when the value is unchanged.
	 */
	private boolean cancelButtonVisible;
	private boolean confirmDisabledByTime;
	private String errorMessage;
	private boolean isEdit;
	private O originalOrderStatus;
	private boolean stopTriggerInputVisible;

	/**
	 * These defaults of equity price steps and dollar formatting stay in effect until a subclass
	 * calls setPriceStepConfig or setPriceFormatter.
	 */
	private PriceStepConfig priceStepConfig = PriceStepConfigUtil.EQUITY;
	private PriceFormatter priceFormatter = NumberPriceFormatter.dollar();

	/**
	 * Wrapper properties fire their own change events; the read-only views returned by the
	 * *Property() methods let outside code observe them without setting them.
	 */
	private final BouleReadOnlyWrapperProperty<PreflightResult> preflightResult;
	private final BouleProperty<OrderEntryVisualState> visualState;
	private BouleBooleanProperty confirmDisabled;
	private final BouleBooleanProperty priceLocked;
	private BouleBooleanProperty orderInFlight;
	private final BouleBooleanProperty symbolAndQuantityFieldsDisabled;
	private final BouleBooleanProperty limitPriceInputDisabled;
	private final BouleReadOnlyWrapperProperty<Cost> estimatedTotalOrderCost;

	/**
	 * The same observer instance is registered under more than one key, so any of those changes
	 * runs the same recomputation.
	 */
	private final Observer<ChangeEvent> updateConfirmDisabledObserver;
	private final Observer<ChangeEvent> cancelButtonVisibleObserver;
	/**
	 * Starts as an empty list rather than null, and is replaced as a whole on every update rather
	 * than mutated.
	 */
	private List<ConfirmationNote> confirmationNotes;


	public CommonOrderEntryState() {
		preflightResult  = new BouleReadOnlyWrapperProperty<>(this, Property.preflightResult);
		visualState  = new BouleProperty<>(this, Property.visualState, OrderEntryVisualState.NEW);
		confirmDisabled  = new BouleBooleanProperty(this, Property.confirmDisabled);
		priceLocked  = new BouleBooleanProperty(this, Property.priceLocked);
		orderInFlight  = new BouleBooleanProperty(this, Property.orderInFlight);
		symbolAndQuantityFieldsDisabled = new BouleBooleanProperty(this, Property.symbolAndQuantityFieldsDisabled, false);
		limitPriceInputDisabled  = new BouleBooleanProperty(this, Property.limitPriceInputDisabled);
		estimatedTotalOrderCost = new BouleReadOnlyWrapperProperty<>(this, Property.estimatedTotalOrderCost, Cost.ZERO);

		// Both lambdas ignore the event and recompute from the current state, so it does not
		// matter which key fired.
		updateConfirmDisabledObserver = v -> updateConfirmDisabled();
		cancelButtonVisibleObserver = v -> updateCancelButtonVisible();
		confirmationNotes = Collections.emptyList();

		addObserver(Property.confirmDisabledByTime, updateConfirmDisabledObserver);
		addObserver(Property.orderInFlight, updateConfirmDisabledObserver);
		// Any non-null original order switches the form into edit mode and locks symbol and
		// quantity; setting it back to null unlocks them and leaves edit mode.
		addObserver(Property.originalOrderStatus, v -> {
			final boolean isEdit = originalOrderStatus != null;
			setEdit(isEdit);
			setSymbolAndQuantityFieldsDisabled(isEdit);
		});
		addObserver(Property.originalOrderStatus, cancelButtonVisibleObserver);
		addObserver(Property.visualState, cancelButtonVisibleObserver);
		// Notes are cleared first so that notes from the previous result never show beside a new
		// result that is still pending or null.
		addObserver(Property.preflightResult, v -> {
			setConfirmationNotes(Collections.emptyList());
			final PreflightResult result = getPreflightResult();
			if (result == null) {
				return;
			}

			// A result can complete after a newer one has replaced it; the identity check drops
			// that stale completion so it cannot overwrite the newer notes or cost.
			result.addCompleteListener(r -> {
				if (result != getPreflightResult()) {
					return;
				}
				setConfirmationNotes(ConfirmationNoteUtil.createNotes(result));
				// The estimated cost starts from the subclass's trade cost and is adjusted by the
				// total fees; when there is no fee calculation, the trade cost is used unchanged.
				final CostBuilder costBuilder = new CostBuilder(getTotalTradeCost());
				if (result != null) {
					final FeeCalculation feeCalculation = result.getFeeCalculation();
					if (feeCalculation != null) {
						costBuilder.adjust(feeCalculation.getTotalFees());
					}
				}
				setEstimatedTotalOrderCost(costBuilder.toCost());
			});
		});

	}

	/**
	 * The early return suppresses the event when nothing changed; willTrigger runs before the
	 * assignment so that it still sees the old value.
	 */
	private void setEdit(boolean edit) {
		if (isEdit == edit) {
			return;
		}
		final ChangeEvent event = willTrigger(Property.isEdit, isEdit, edit);
		this.isEdit = edit;
		trigger(event);
	}

	private void setEstimatedTotalOrderCost(Cost cost) {
		estimatedTotalOrderCost.set(cost);
	}

	private void setSymbolAndQuantityFieldsDisabled(boolean disabled) {
		symbolAndQuantityFieldsDisabled.setValue(disabled);
	}

	public BouleBooleanReadOnlyProperty confirmDisabledProperty() {
		return confirmDisabled.getReadOnlyProperty();
	}

	public ReadOnlyProperty<Cost> estimatedTotalOrderCostProperty() {
		return estimatedTotalOrderCost.getReadOnlyProperty();
	}

	public List<ConfirmationNote> getConfirmationNotes() {
		return confirmationNotes;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Cost getEstimatedTotalOrderCost() {
		return estimatedTotalOrderCost.get();
	}

	public O getOriginalOrderStatus() {
		return originalOrderStatus;
	}

	public PreflightResult getPreflightResult() {
		return preflightResult.get();
	}

	public PriceFormatter getPriceFormatter() {
		return priceFormatter;
	}

	public PriceStepConfig getPriceStepConfig() {
		return priceStepConfig;
	}

	public abstract Cost getTotalTradeCost();

	public OrderEntryVisualState getVisualState() {
		return visualState.get();
	}

	public boolean isCancelButtonVisible() {
		return cancelButtonVisible;
	}

	/**
	 * The clear button is shown only when an existing order is being edited and the form is also
	 * in the EDIT visual state.
	 */
	public boolean isClearButtonVisible() {
		return isEdit() && getVisualState() == OrderEntryVisualState.EDIT;
	}

	public boolean isConfirmDisabled() {
		return confirmDisabled.getValue();
	}

	public boolean isConfirmDisabledByTime() {
		return confirmDisabledByTime;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public boolean isLimitPriceInputDisabled() {
		return limitPriceInputDisabled.getValue();
	}

	public boolean isOrderInFlight() {
		return orderInFlight.getValue();
	}

	public boolean isPriceLocked() {
		return priceLocked.getValue();
	}

	public boolean isStopTriggerInputVisible() {
		return stopTriggerInputVisible;
	}

	public boolean isSymbolAndQuantityFieldsDisabled() {
		return symbolAndQuantityFieldsDisabled.getValue();
	}

	public BouleBooleanReadOnlyProperty limitPriceInputDisabledProperty() {
		return limitPriceInputDisabled.getReadOnlyProperty();
	}

	public BouleBooleanReadOnlyProperty orderInFlightProperty() {
		return orderInFlight.getReadOnlyProperty();
	}

	public ReadOnlyProperty<PreflightResult> preflightResultProperty() {
		return preflightResult.getReadOnlyProperty();
	}

	public BouleBooleanProperty priceLockedProperty() {
		return priceLocked;
	}

	/**
	 * Package-private setters let same-package controllers drive the form while outside code only
	 * reads it.
	 */
	void setCancelButtonVisible(boolean cancelButtonVisible) {
		if (this.cancelButtonVisible == cancelButtonVisible) {
			return;
		}
		final ChangeEvent event = willTrigger(Property.cancelButtonVisible, this.cancelButtonVisible, cancelButtonVisible);
		this.cancelButtonVisible = cancelButtonVisible;
		trigger(event);
	}

	void setConfirmDisabled(boolean confirmDisabled) {
		this.confirmDisabled.setValue(confirmDisabled);
	}

	void setConfirmDisabledByTime(boolean disabled) {
		if (this.confirmDisabledByTime == disabled) {
			return;
		}
		final ChangeEvent event = willTrigger(Property.confirmDisabledByTime, this.confirmDisabledByTime, disabled);
		this.confirmDisabledByTime = disabled;
		trigger(event);
	}

	/**
	 * Unlike the boolean setters, this setter has no equality guard, so it fires on every call,
	 * including the reset to an empty list on each new preflight result.
	 */
	void setConfirmationNotes(List<ConfirmationNote> confirmationNotes) {
		final ChangeEvent event = willTrigger(Property.confirmationNotes, this.confirmationNotes, confirmationNotes);
		this.confirmationNotes = confirmationNotes;
		trigger(event);
	}

	void setErrorMessage(String errorMessage) {
		final ChangeEvent event = willTrigger(Property.errorMessage, this.errorMessage, errorMessage);
		this.errorMessage = errorMessage;
		trigger(event);
	}

	void setLimitPriceInputDisabled(boolean disabled) {
		this.limitPriceInputDisabled.setValue(disabled);
	}

	void setOrderInFlight(boolean orderInFlight) {
		this.orderInFlight.setValue(orderInFlight);
	}

	/**
	 * Firing this key runs two constructor observers, one that recomputes edit mode and the field
	 * lock and one that recomputes cancel-button visibility.
	 */
	protected void setOriginalOrderStatus(O originalOrderStatus) {
		final ChangeEvent event = willTrigger(Property.originalOrderStatus, this.originalOrderStatus, originalOrderStatus);
		this.originalOrderStatus = originalOrderStatus;
		trigger(event);
	}

	/**
	 * Setting a result starts the preflight observer chain: the notes are cleared at once, and the
	 * notes and cost are rebuilt when this result completes.
	 */
	protected void setPreflightResult(PreflightResult preflightResult) {
		this.preflightResult.set(preflightResult);
	}

	protected void setPriceFormatter(PriceFormatter priceFormatter) {
		final ChangeEvent event = willTrigger(Property.priceFormatter, this.priceFormatter, priceFormatter);
		this.priceFormatter = priceFormatter;
		trigger(event);
	}

	public void setPriceLocked(boolean locked) {
		priceLocked.setValue(locked);
	}

	protected void setPriceStepConfig(PriceStepConfig priceStepConfig) {
		final ChangeEvent event = willTrigger(Property.priceStepConfig, this.priceStepConfig, priceStepConfig);
		this.priceStepConfig = priceStepConfig;
		trigger(event);
	}

	void setStopTriggerInputVisible(boolean stopTriggerInputVisible) {
		if (this.stopTriggerInputVisible == stopTriggerInputVisible) {
			return;
		}
		final ChangeEvent event = willTrigger(Property.stopTriggerInputVisible, this.stopTriggerInputVisible, stopTriggerInputVisible);
		this.stopTriggerInputVisible = stopTriggerInputVisible;
		trigger(event);
	}

	public void setVisualState(OrderEntryVisualState visualState) {
		this.visualState.set(visualState);
	}

	public BouleBooleanReadOnlyProperty symbolAndQuantityFieldsDisabledProperty() {
		return symbolAndQuantityFieldsDisabled.getReadOnlyProperty();
	}

	public void togglePriceLocked() {
		setPriceLocked(!isPriceLocked());
	}

	/**
	 * The cancel button is visible exactly when the current visual state does not show the review
	 * button.
	 */
	protected void updateCancelButtonVisible() {
		setCancelButtonVisible(!getVisualState().showReviewButton());
	}

	/**
	 * Update confirm button available on time and order in flight.
	 */
	protected void updateConfirmDisabled() {
		// Either flag alone disables confirm; for example, time false and in flight true gives
		// disabled, and it is enabled again only when both are false.
		setConfirmDisabled(isConfirmDisabledByTime() || isOrderInFlight());
	}

	/**
	 * Unlike the other accessors, this returns the writable property itself, so holders can set
	 * the visual state directly.
	 */
	public BouleProperty<OrderEntryVisualState> visualStateProperty() {
		return visualState;
	}

}
