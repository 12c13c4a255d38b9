/*
 * Keeps the user's quote alerts in sync with the alert service and a streaming feed, and holds the
 * form state for creating a new alert. Fetched and streamed alerts go into allAlerts. Array
 * observers derive a per-security, status-filtered list and a map of alerts that can be dismissed
 * from it. The selected security drives the live quote, the price-step config and the default
 * threshold, which is read from the quote field chosen by the trigger type. Streaming starts and
 * stops with the trade session's validity, and each streamed update fires a
 * QuoteAlertTriggeredEvent to registered observers.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.model.QuoteAlertComparator;
import com.cylania.preference.ui.QuoteAlertsPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteAlertService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.model.QuoteAlertTriggeredEvent;
import com.cylania.ui.net.QuoteAlertStreamer;
import com.cylania.ui.net.StreamerSubscription;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.ImmutableList;
import com.cylania.util.KeyAccessor;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.DoubleSupplier;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;
import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;

@Reusable
public class QuoteAlertsManager extends BouleObject {

	/**
	 * Every comparator constant, in declaration order, for use as the choices of table sort order.
	 */
	public static final List<QuoteAlertComparator> QUOTE_ALERT_COMPARATORS = ImmutableList.of(QuoteAlertComparator.values());

	/**
	 * Delay passed to runLoop.later before the quote field is read a second time when the first
	 * read gave NaN.
	 */
	private static final long QUOTE_FIELD_RETRY_TIMEOUT = 500;

	/**
	 * Keys visibleAlerts by alert id; the keys are read-only, so set always throws.
	 */
	private static final KeyAccessor<String, QuoteAlert> VISIBLE_KEY_ACCESSOR = new KeyAccessor<String, QuoteAlert>() {

		@Override
		public String get(QuoteAlert q) {
			return q.getId();
		}

		@Override
		public void set(QuoteAlert q, String key) {
			throw new UnsupportedOperationException();
		}

	};

	/**
	 * Keys naming this manager's observable properties; the derived threshold string lists two of
	 * them as its dependencies.
	 */
	public enum Property implements Key {
		thresholdValue,
		thresholdValueString,
		selectedSecurity,
		triggerType,
		operator,
		selectedQuote,
	}

	private final QuoteAlertStreamer quoteAlertStreamer;
	private final RunLoop runLoop;
	private final QuoteService quoteService;
	private final QuoteAlertsTableState tableState;
	private final RunLoopUpdater thresholdUpdater;

	/**
	 * Stays null until the throttled selected-security updater first runs; increment and decrement
	 * do nothing while it is null.
	 */
	private PriceStepConfig priceStepConfig;

	/**
	 * A non-null subscription marks the manager as started; start and stop test it to return
	 * early.
	 */
	private StreamerSubscription streamerSubscription;

	private final BouleDoubleProperty thresholdValue = new BouleDoubleProperty(this, Property.thresholdValue);
	/**
	 * Recomputed from the threshold and the selected security whenever either changes, so the
	 * shown price follows that security's formatting; it starts as an empty string.
	 */
	private final DerivedProperty<String, QuoteAlertsManager> thresholdValueString = new DerivedProperty<>(this,
	                                                                                                     Property.thresholdValueString,
	                                                                                                     "",
	                                                                                                     am -> QuotePriceFormatter.format(am.getThresholdValue(), am.getSelectedSecurity()),
	                                                                                                     Property.thresholdValue,
	                                                                                                     Property.selectedSecurity);
	/**
	 * A root-only futures security is swapped for its active contract's security, so quotes and
	 * alerts refer to a tradable contract. If no active contract is found, the root is kept.
	 */
	private final BouleProperty<Security> selectedSecurity = new BouleProperty<Security>(this, Property.selectedSecurity) {

		@Override
		protected Security validate(Security newValue) {
			if(newValue instanceof FuturesSecurity && ((FuturesSecurity) newValue).isRootOnly()) {
				FuturesContract contract = FuturesContract.lookupActiveContract(newValue);
				return contract != null
						? contract.getSecurity()
						: newValue;
			}
			return super.validate(newValue);
		}

	};
	private final BouleReadOnlyWrapperProperty<Quote> selectedQuote = new BouleReadOnlyWrapperProperty<>(this, Property.selectedQuote);
	private final BouleProperty<QuoteAlert.Operator> operator = new BouleNonNullProperty<>(this, Property.operator,
	                                                                                       QuoteAlert.Operator.GreaterThan);

	private final BouleProperty<QuoteAlert.TriggerType> triggerType = new BouleNonNullProperty<>(this, Property.triggerType,
	                                                                                             QuoteAlert.TriggerType.Last);
	private final Consumer<SourceHelper> streamerHandler = this::handleStreamerMessage;


	private final ArrayProxyMap<String, QuoteAlert> visibleAlerts = new ArrayProxyMap<>(QuoteAlert.class, VISIBLE_KEY_ACCESSOR, QuoteAlert::new);
	/**
	 * Registered on both triggeredAt and dismissedAt of every alert in allAlerts. On each change
	 * it adds the alert to visibleAlerts or removes it, depending on canBeDismissed.
	 */
	private final WeakObserver<ChangeEvent> weakTriggeredAtObserver = new WeakObserver<>(event -> {
		QuoteAlert alert = (QuoteAlert) event.getSource();
		if(alert.canBeDismissed())
			visibleAlerts.add(alert);
		else
			visibleAlerts.remove(alert);
	});

	/**
	 * Follows allAlerts: each added alert gets the triggeredAt and dismissedAt observer and enters
	 * visibleAlerts if it can be dismissed; each removed alert loses both observers and leaves
	 * visibleAlerts.
	 */
	private final BouleArrayObserver<QuoteAlert> alertsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<QuoteAlert>() {

		@Override
		public void addedItems(List<QuoteAlert> list, int index, int addCount) {
			for(QuoteAlert alert : list) {
				alert.addObserver(QuoteAlert.Property.triggeredAt, weakTriggeredAtObserver);
				alert.addObserver(QuoteAlert.Property.dismissedAt, weakTriggeredAtObserver);
				if(alert.canBeDismissed())
					visibleAlerts.add(alert);
			}
		}

		@Override
		public void removedItems(List<QuoteAlert> list, int index, int removeCount) {
			for(QuoteAlert alert : list) {
				alert.removeObserver(QuoteAlert.Property.triggeredAt, weakTriggeredAtObserver);
				alert.removeObserver(QuoteAlert.Property.dismissedAt, weakTriggeredAtObserver);
				visibleAlerts.remove(alert);
			}
		}
	});

	/**
	 * Mirrors allAlerts into allAlertsBySelectedSecurity, passing additions through the security
	 * and status filter and taking removals out directly.
	 */
	private final BouleArrayObserver<QuoteAlert> alertsBySelectedSecurityObserver;

	private final BouleArray<QuoteAlert> allAlerts = new ArrayProxy<>();

	private final BouleArray<QuoteAlert> allAlertsBySelectedSecurity = new ArrayProxy<>();

	private final ObserverRegistry<QuoteAlertTriggeredEvent> quoteAlertTriggeredEventObserverRegistry = new ObserverRegistry<>("QuoteAlertTriggered");

	private final QuoteAlertService quoteAlertService;

	private final Observer<ChangeEvent> selectedSecurityObserver;

	@Inject
	public QuoteAlertsManager(QuoteAlertService quoteAlertService,
	                          QuoteAlertStreamer quoteAlertStreamer,
	                          RunLoop runLoop,
	                          SelectedSecurityManager selectedSecurityManager,
	                          TradeSession tradeSession,
	                          QuoteService quoteService) {
		// Assigned before the listeners below because the selected-security listener uses this
		// final field, and Java allows that only once the field is assigned.
		this.alertsBySelectedSecurityObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<QuoteAlert>() {

			@Override
			public void addedItems(List<QuoteAlert> list, int index, int addCount) {
				addFilteredAlerts(list);
			}

			@Override
			public void removedItems(List<QuoteAlert> list, int index, int removeCount) {
				allAlertsBySelectedSecurity.removeAll(list);
			}

		});

		this.quoteAlertService = quoteAlertService;
		this.quoteAlertStreamer = quoteAlertStreamer;
		this.runLoop = runLoop;
		this.quoteService = quoteService;
		this.tableState = new QuoteAlertsTableState();

		// Throttled so that quick changes of trigger type or security cause one threshold refresh;
		// the updater is kept in a field so resetPrice can cancel a pending run.
		this.thresholdUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, this::setThresholdValueOrRetry))
		                                      .on(this.triggerType)
		                                      .on(this.selectedSecurity);

		// Every updater and listener made here is grouped in one teardown, registered with this
		// object's teardown.
		registerForTearDown(BouleUtil.multiTearDown(thresholdUpdater,
		                                            RunLoopUpdater.wrap(runLoop.throttle(33, this::sort))
		                                                          .on(this.tableState.quoteAlertComparatorProperty()),
		                                            RunLoopUpdater.wrap(runLoop.throttle(33, this::filterByAlertStatus))
		                                                          .on(this.tableState.includesTriggeredProperty())
		                                                          .on(this.tableState.includesActiveProperty()),
		                                            RunLoopUpdater.wrap(runLoop.throttle(33, () -> setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(getSelectedSecurity(), false))))
		                                                          .on(this.selectedSecurity),
		                                            tradeSession.isValidProperty().addSimpleListener(valid -> {
			                                            if(valid)
				                                            start();
			                                            else
				                                            stop();
		                                            }),
		                                            selectedSecurity.addSimpleListener(security -> {
			                                            // Releases the previous security's quote
			                                            // subscription before the quote of the new security
			                                            // takes its place.
			                                            NullableUtil.ifPresent(getSelectedQuote(), quoteService::unsubscribeQuote);
			                                            setSelectedQuote(quoteService.getQuote(security));
			                                            // Attaches the filter observer to allAlerts again
			                                            // after each security change.
			                                            alertsBySelectedSecurityObserver.setSource(allAlerts, true);
		                                            }),
		                                            thresholdValue.addSimpleListener(value -> {
			                                            // Any value the check rejects, or any value at or
			                                            // below zero, is replaced from the quote. For
			                                            // example, decrementing down to 0 or to -0.5 resets
			                                            // the threshold to the current quote field.
			                                            if(!NumberUtil.isFiniteNonZero(value) || value <= 0)
				                                            setThresholdValueOrRetry();
		                                            })));

		// Keeps this manager's selected security equal to the one held by SelectedSecurityManager.
		this.selectedSecurityObserver = BouleUtil.bind(selectedSecurityManager.selectedSecurityProperty(), this::setSelectedSecurity);
		alertsBySelectedSecurityObserver.setSource(allAlerts, true);

		if(tradeSession.isValid()) {
			start();
		}
	}

	/**
	 * An alert passes only if its security equals the selected one and its status is included. For
	 * example, with active included and triggered excluded, an untriggered alert on the selected
	 * security is added and a triggered one is skipped; with both excluded, nothing is added.
	 */
	private void addFilteredAlerts(List<QuoteAlert> list) {
		list.stream()
		    .filter(alert -> Objects.equals(getSelectedSecurity(), alert.getSecurity()))
		    .filter(alert -> (tableState.includesActive() && !alert.isTriggered()) || (tableState.includesTriggered() && alert.isTriggered()))
		    .forEach(allAlertsBySelectedSecurity::add);
	}

	@SuppressWarnings("IncorrectOrderOfSwitchCaseStatements")
	private static double determineQuoteFieldToUse(Quote quote, QuoteAlert.TriggerType triggerType) {
		// NaN means no usable value yet, for a missing or unloaded quote or a null trigger type;
		// setThresholdValueOrRetry retries on it.
		if(quote == null || triggerType == null || !quote.isLoaded()) {
			return Double.NaN;
		}

		switch(triggerType) {
			case Last:
				return quote.getLast();
			case Bid:
				return quote.getBid();
			case Ask:
				return quote.getAsk();
			// IV has no price field on the quote, so it gives NaN and the threshold falls back to
			// the price step after the retry.
			case IV:
				return Double.NaN;
			default:
				return 0.0;
		}
	}

	/**
	 * Rebuilds the filtered list from scratch so that a change to the status flags or to an
	 * alert's state is reflected in full.
	 */
	private void filterByAlertStatus() {
		allAlertsBySelectedSecurity.clear();
		addFilteredAlerts(allAlerts);
	}

	/**
	 * Linear search by id. An unknown id gets a new alert holding only that id, appended and
	 * sorted at once, so later messages for the same id find it.
	 */
	private QuoteAlert findOrCreateAlert(String id) {
		return allAlerts.stream()
		                .filter(alert -> id.equals(alert.getId()))
		                .findFirst()
		                .orElseGet(() -> {
			                QuoteAlert alert = new QuoteAlert();
			                alert.setId(id);

			                allAlerts.add(alert);
			                sort();

			                return alert;
		                });
	}

	/**
	 * Finds the alert at once but defers parsing, refiltering and firing the event to the run
	 * loop's next turn, so listeners see the alert already updated and refiltered.
	 */
	private void handleStreamerMessage(SourceHelper message) {
		String id = quoteAlertStreamer.extractAlertId(message);
		QuoteAlert alert = findOrCreateAlert(id);
		runLoop.next(() -> {
			quoteAlertStreamer.parse(alert, message);
			filterByAlertStatus();

			quoteAlertTriggeredEventObserverRegistry.trigger(new QuoteAlertTriggeredEvent(this, alert));
		});
	}

	public Observer<QuoteAlertTriggeredEvent> addAlertTriggerObserver(Observer<QuoteAlertTriggeredEvent> observer) {
		return quoteAlertTriggeredEventObserverRegistry.add(QuoteAlertTriggeredEvent.Property.triggered, observer);
	}

	/**
	 * QuoteAlert.create fills a new alert from the current form values. An alert that already has
	 * an id gets no request; a separate alert carrying an error message is returned instead.
	 */
	public QuoteAlert createAlert() {
		QuoteAlert alert = QuoteAlert.create(getSelectedSecurity(),
		                                     getTriggerType(),
		                                     getOperator(),
		                                     getThresholdValue());

		if(alert.getId() != null) {
			QuoteAlert errorAlert = new QuoteAlert();
			errorAlert.setErrorMessage("QuoteAlert already has an id");
			return errorAlert;
		}

		quoteAlertService.create(alert);

		// The alert joins allAlerts, at the front and then sorted, only once the create request
		// finishes loaded; a failed request leaves the list unchanged.
		alert.addCompleteListener(state -> {
			if(state.isLoaded()) {
				allAlerts.add(0, alert);
				sort();
			}
		});

		return alert;
	}

	public void decrement() {
		mutateThresholdValue(() -> priceStepConfig.decrement(getThresholdValue(), false));
	}

	/**
	 * Null or id-less alerts give an error state without a service call. Otherwise the alert
	 * leaves allAlerts only when the dismiss request loads, and the returned state lets callers
	 * follow that request.
	 */
	public RequestState dismiss(QuoteAlert alert) {
		if(alert == null)
			return RequestState.error("null");

		if(alert.getId() == null)
			return RequestState.error("QuoteAlert doesn't have an id");

		RequestState dismissState = quoteAlertService.dismiss(alert);

		dismissState.addCompleteListener(state -> {
			if(state.isLoaded()) {
				allAlerts.remove(alert);
			}
		});

		return dismissState;
	}

	public BouleArray<QuoteAlert> getAllAlerts() {
		return allAlerts;
	}

	public BouleArray<QuoteAlert> getAllAlertsBySelectedSecurity() {
		return allAlertsBySelectedSecurity;
	}

	public QuoteAlert.Operator getOperator() {
		return operator.get();
	}

	public PriceStepConfig getPriceStepConfig() {
		return priceStepConfig;
	}

	public QuoteAlertComparator getQuoteAlertComparator() {
		return tableState.getQuoteAlertComparator();
	}

	public Quote getSelectedQuote() {
		return selectedQuote.get();
	}

	public Security getSelectedSecurity() {
		return selectedSecurity.get();
	}

	public QuoteAlertsTableState getTableState() {
		return tableState;
	}

	public double getThresholdValue() {
		return thresholdValue.getValue();
	}

	public String getThresholdValueString() {
		return thresholdValueString.get();
	}

	public QuoteAlert.TriggerType getTriggerType() {
		return triggerType.get();
	}

	public ArrayProxyMap<String, QuoteAlert> getVisibleAlerts() {
		return visibleAlerts;
	}

	public void increment() {
		mutateThresholdValue(() -> priceStepConfig.increment(getThresholdValue(), false));
	}

	/**
	 * Copies the stored trigger type and operator first and only then adds the write-back
	 * listeners, so loading does not write the same values back. The returned teardown removes
	 * those listeners and the table state's own binding.
	 */
	public TearDownable loadAndBindToPreference(QuoteAlertsPreferences preferences) {
		setTriggerType(preferences.getTriggeredType());
		setOperator(preferences.getOperator());

		return BouleUtil.multiTearDown(triggerType.addSimpleListener(preferences::setTriggeredType),
		                               operator.addSimpleListener(preferences::setOperator),
		                               getTableState().loadAndBindToPreference(preferences));
	}

	public BouleProperty<QuoteAlert.Operator> operatorProperty() {
		return operator;
	}

	public BouleProperty<QuoteAlertComparator> quoteAlertComparatorProperty() {
		return tableState.quoteAlertComparatorProperty();
	}

	public void removeAlertTriggerObserver(Observer<QuoteAlertTriggeredEvent> observer) {
		quoteAlertTriggeredEventObserverRegistry.remove(QuoteAlertTriggeredEvent.Property.triggered, observer);
	}

	/**
	 * Each triggered alert gets its own dismiss request; the alert stays in allAlerts until its
	 * request loads.
	 */
	public void removeTriggeredAlerts() {
		for(QuoteAlert alert : allAlerts) {
			if(alert.isTriggered()) {
				dismiss(alert);
			}
		}
	}

	/**
	 * Cancels any pending throttled refresh and reads the quote field at once, so a reset is not
	 * overwritten by an update already queued.
	 */
	public void resetPrice() {
		thresholdUpdater.cancel();
		setThresholdValueOrRetry();
	}

	public ReadOnlyProperty<Quote> selectedQuoteProperty() {
		return selectedQuote.getReadOnlyProperty();
	}

	public BouleProperty<Security> selectedSecurityProperty() {
		return selectedSecurity;
	}

	public void setOperator(QuoteAlert.Operator operator) {
		this.operator.set(operator);
	}

	private void setPriceStepConfig(PriceStepConfig priceStepConfig) {
		this.priceStepConfig = priceStepConfig;
	}

	public void setQuoteAlertComparator(QuoteAlertComparator quoteAlertComparator) {
		tableState.setQuoteAlertComparator(quoteAlertComparator);
	}

	private void setSelectedQuote(Quote quote) {
		selectedQuote.set(quote);
	}

	public void setSelectedSecurity(Security selectedSecurity) {
		this.selectedSecurity.set(selectedSecurity);
	}

	/**
	 * Uses the trigger type's quote field if it is available. Otherwise it waits
	 * QUOTE_FIELD_RETRY_TIMEOUT and tries once more. If the field is still NaN, for example for
	 * IV, the threshold becomes the price step, or 0.01 when no config has been set.
	 */
	private void setThresholdValueOrRetry() {
		double value = determineQuoteFieldToUse(getSelectedQuote(), getTriggerType());
		if(!Double.isNaN(value)) {
			setThresholdValue(value);
			return;
		}

		runLoop.later(QUOTE_FIELD_RETRY_TIMEOUT, () -> {
			double retryValue = determineQuoteFieldToUse(getSelectedQuote(), getTriggerType());
			if(!Double.isNaN(retryValue)) {
				setThresholdValue(retryValue);
				return;
			}

			// E.g. If triggerType is IV, use the min increment.
			setThresholdValue(NullableUtil.mapToDoubleOr(getPriceStepConfig(), 0.01, PriceStepConfig::getStep));
		});
	}

	public void setThresholdValue(double thresholdValue) {
		this.thresholdValue.setValue(thresholdValue);
	}

	public void setTriggerType(QuoteAlert.TriggerType triggerType) {
		this.triggerType.set(triggerType);
	}

	/**
	 * streamerSubscription is set only inside the fetch callback. The fetched alerts replace
	 * allAlerts and are sorted before the streamer listener and array observers are attached, so
	 * the observers start from the full sorted list.
	 */
	public void start() {
		if(streamerSubscription != null)
			return;

		WrappedRequestState.wrappedLegacyWithType(quoteAlertService.fetch())
		                   .thenAccept(alerts -> {
			                   allAlerts.setAll(alerts);
			                   sort();

			                   streamerSubscription = quoteAlertStreamer.getStreamerSubscription();

			                   streamerSubscription.addListener(streamerHandler);

			                   alertsObserver.setSource(allAlerts, true);
			                   alertsBySelectedSecurityObserver.setSource(allAlerts, true);
		                   });
	}

	/**
	 * allAlerts is cleared while both observers are still attached, so their removal callbacks
	 * detach the per-alert observers and empty visibleAlerts and the filtered list. Only then are
	 * the observers detached and the streamer released.
	 */
	public void stop() {
		if(streamerSubscription == null)
			return;

		allAlerts.clear();

		streamerSubscription.removeListener(streamerHandler);
		quoteAlertStreamer.unsubscribeUser();

		alertsObserver.setSource(null, true);
		alertsBySelectedSecurityObserver.setSource(null, true);

		streamerSubscription = null;
	}

	public BouleDoubleProperty thresholdValueProperty() {
		return thresholdValue;
	}

	public ReadOnlyProperty<String> thresholdValueStringProperty() {
		return thresholdValueString;
	}

	public BouleProperty<QuoteAlert.TriggerType> triggerTypeProperty() {
		return triggerType;
	}

	/**
	 * Sorts both the full list and the filtered list with the current comparator, keeping them in
	 * the same order.
	 */
	private void sort() {
		allAlerts.sort(tableState.getQuoteAlertComparator());
		allAlertsBySelectedSecurity.sort(tableState.getQuoteAlertComparator());
	}

	/**
	 * Does nothing until a price-step config exists, since the step operation needs it. The result
	 * is stored through setThresholdValue, so the threshold listener still resets values at or
	 * below zero.
	 */
	private void mutateThresholdValue(DoubleSupplier op) {
		if(getPriceStepConfig() == null)
			return;

		double value = op.getAsDouble();
		setThresholdValue(value);
	}

}
