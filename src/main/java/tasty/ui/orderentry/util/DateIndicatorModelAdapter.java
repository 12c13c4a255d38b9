/*
 * Follows the underlying stock quote of the order-entry loading state and gets from it one date
 * worth flagging, along with its abbreviated month-day text and a visible flag. When the loading
 * state's ready flag changes, updateUnderlying refreshes stockQuote. The stockQuote observer moves
 * the subclass's subscriptions from the old quote to the new one and calls update. Each subclass's
 * update sets indicatorHappensAt, and that property's observer sets the formatted text and the
 * visibility. After that, changes to the subscribed quote properties rerun update through the
 * run-loop stateUpdater.
 */
package tasty.ui.orderentry.util;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.ReportingDateUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.DateFormatter;

import dagger.Reusable;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

public abstract class DateIndicatorModelAdapter extends BouleObject {
	
	public static enum Property implements Key {
		stockQuote,
		indicatorHappensAt,
		indicatorHappensAtFormatted,
		visible
	}
	
	private BouleBooleanProperty visible;
	private BouleReadOnlyWrapperProperty<StockQuote> stockQuote;
	private BouleReadOnlyWrapperProperty<Date> indicatorHappensAt;
	private BouleReadOnlyWrapperProperty<String> indicatorHappensAtFormatted;
	private final OrderEntryLoadingState loadingState;
	protected final RunLoopUpdater stateUpdater;
	/**
	 * Keeps a strong reference to the lambda that the loadingState subscription wraps in a
	 * WeakObserver, so that lambda stays reachable as long as this adapter does.
	 */
	private final Observer<ChangeEvent> updateUnderlyingObserver;

	protected DateIndicatorModelAdapter(final RunLoop runLoop,
			final OrderEntryLoadingState loadingState) {
		visible = new BouleBooleanProperty(this, Property.visible);
		stockQuote = new BouleReadOnlyWrapperProperty<>(this, Property.stockQuote);
		indicatorHappensAt = new BouleReadOnlyWrapperProperty<>(this, Property.indicatorHappensAt);
		indicatorHappensAtFormatted = new BouleReadOnlyWrapperProperty<>(this, Property.indicatorHappensAtFormatted);
		this.loadingState = loadingState;
		// Subclasses point this updater at quote properties in on and off, so changes to those
		// properties schedule update once per run-loop pass.
		stateUpdater = RunLoopUpdater.wrap(new ScheduleOnce(runLoop, this::update));
		registerForTearDown(stateUpdater);
		final Observer<ChangeEvent> updateUnderlying = this.updateUnderlyingObserver = event -> updateUnderlying();
		loadingState.addObserver(OrderEntryLoadingState.Property.ready, new WeakObserver<>(updateUnderlying));
		// Subscriptions on the old quote are dropped before new ones are added, and update runs at
		// once instead of waiting for the run loop.
		addObserver(Property.stockQuote, event -> {
			if (event.getOldValue() != null) {
				off((StockQuote) event.getOldValue());
			}
			if (event.getNewValue() != null) {
				on((StockQuote) event.getNewValue());
			}
			update();
		});
		// A null date hides the indicator and clears its text; any other date makes it visible.
		addObserver(Property.indicatorHappensAt, (ChangeEvent event) -> {
			final Date newValue = (Date) event.getNewValue();
			if (newValue == null) {
				setIndicatorHappensAtFormatted(null);
				setVisible(false);
				return;
			}
			setIndicatorHappensAtFormatted(DateFormatter.ABBREV_MONTH_DAY.format(newValue));
			setVisible(true);
		});
		// Runs last so the observers above see the initial quote. That makes the subclass's on and
		// update run during construction, which works only because stateUpdater is already
		// assigned.
		updateUnderlying();
	}
	
	private void setIndicatorHappensAtFormatted(final String newValue) {
		indicatorHappensAtFormatted.set(newValue);
	}

	private void setStockQuote(final StockQuote newValue) {
		stockQuote.set(newValue);
	}
	
	private void setVisible(final boolean newValue) {
		visible.setValue(newValue);
	}

	private void updateUnderlying() {
		final UnderlyingQuote quote = loadingState.getUnderlyingQuote();
		// Non-stock underlyings, such as other quote types, get no indicator.
		if (quote == null
				|| !loadingState.isReady()
				|| !(quote instanceof StockQuote)) {
			setStockQuote(null);
			return;
		}
		setStockQuote((StockQuote) quote);
	}
	
	/**
	 * Returns the index of the first expiration whose date is strictly after the indicator date,
	 * so the list is expected to be in date order. For dates 5, 12 and 19 with an indicator on 12,
	 * the result is 2. A null list, no indicator date, or no later expiration returns fallback.
	 * Null dates are skipped.
	 */
	public <T> int findClosestExpiration(final List<T> expirations, final int fallback, Function<T, Date> expirationFinder) {
		final Date indicatorHappensAt = getIndicatorHappensAt();
		if (expirations != null && indicatorHappensAt != null) {
			for (final ListIterator<T> iter = expirations.listIterator(); iter.hasNext();) {
				final Date nextExpiration = expirationFinder.apply(iter.next());
				if (nextExpiration != null && nextExpiration.after(indicatorHappensAt)) {
					// Called right after next(), this gives the index of the element just tested.
					return iter.previousIndex();
				}
			}
		}
		return fallback;
	}
	
	public Date getIndicatorHappensAt() {
		return indicatorHappensAt.get();
	}
	
	public String getIndicatorHappensAtFormatted() {
		return indicatorHappensAtFormatted.get();
	}
	
	public StockQuote getStockQuote() {
		return stockQuote.get();
	}
	
	public ReadOnlyProperty<String> indicatorHappensAtFormattedProperty() {
		return indicatorHappensAtFormatted.getReadOnlyProperty();
	}
	
	public ReadOnlyProperty<Date> indicatorHappensAtProperty() {
		return indicatorHappensAt.getReadOnlyProperty();
	}
	
	public boolean isVisible() {
		return visible.getValue();
	}

	protected abstract void off(StockQuote quote);

	protected abstract void on(StockQuote quote);

	protected void setIndicatorHappensAt(final Date newValue) {
		indicatorHappensAt.set(newValue);
	}

	public ReadOnlyProperty<StockQuote> stockQuoteProperty() {
		return stockQuote.getReadOnlyProperty();
	}
	
	protected abstract void update();
	
	public BouleBooleanReadOnlyProperty visibleProperty() {
		return visible.getReadOnlyProperty();
	}
	
	@Reusable
	public static class Dividends extends DateIndicatorModelAdapter {
		@Inject public Dividends(final RunLoop runLoop, final OrderEntryLoadingState loadingState) {
			super(runLoop, loadingState);
		}

		@Override
		protected void off(final StockQuote quote) {
			stateUpdater.off(quote, StockQuote.Property.dividendDate);
		}

		@Override
		protected void on(final StockQuote quote) {
			stateUpdater.on(quote, StockQuote.Property.dividendDate);
		}
		
		@Override
		protected void update() {
			final StockQuote quote = getStockQuote();
			if (quote == null) {
				setIndicatorHappensAt(null);
				return;
			}
			final Date dividendDate = quote.getDividendDate();
			// A dividend date is shown only when ReportingDateUtil judges it relevant to the
			// current time; otherwise the indicator is cleared.
			if (dividendDate != null && ReportingDateUtil.isRelevant(new Date(), dividendDate)) {
				setIndicatorHappensAt(dividendDate);
				return;
			}
			setIndicatorHappensAt(null);
		}

		
	}
	
	@Reusable
	public static class Earnings extends DateIndicatorModelAdapter {
		@Inject public Earnings(final RunLoop runLoop, final OrderEntryLoadingState loadingState) {
			super(runLoop, loadingState);
		}

		@Override
		protected void off(final StockQuote quote) {
			stateUpdater.off(quote, StockQuote.Property.earnings);
			stateUpdater.off(quote, com.cylania.trade.model.stock.Earnings.Property.expectedReportDate);
		}

		@Override
		protected void on(final StockQuote quote) {
			// Listens both for the quote's earnings object being replaced and for its expected
			// report date changing, so update sees either change.
			stateUpdater.on(quote, StockQuote.Property.earnings);
			stateUpdater.on(quote, com.cylania.trade.model.stock.Earnings.Property.expectedReportDate);
		}
		
		@Override
		protected void update() {
			final StockQuote quote = getStockQuote();
			// A missing quote or missing earnings data, or earnings that fail the
			// visible-and-relevant check against the current time, all clear the indicator.
			final com.cylania.trade.model.stock.Earnings earnings = quote == null ? null : quote.getEarnings();
			if (earnings == null
					|| !earnings.areVisibleAndRelevant(new Date())) {
				setIndicatorHappensAt(null);
				return;
			}
			setIndicatorHappensAt(earnings.getExpectedReportDate());
		}
	}
}
