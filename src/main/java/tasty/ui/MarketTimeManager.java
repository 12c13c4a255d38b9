/*
 * Keeps clock-based market state: the current date, whether the market is open, and one-second
 * signals at market open and market close. A run-loop interval calls update() on each tick. Ticks
 * that land in the same second as the last one are dropped; otherwise update publishes the date,
 * moves the trading window forward once the close has passed, and sets the open flag and the sound
 * flags from those seconds values. The interval runs only after start(); pause() cancels it, and
 * teardown tears it down.
 */
package tasty.ui;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.DateHelper;

import dagger.Reusable;

import java.util.Date;

import javax.inject.Inject;

import tasty.runloop.Interval;
import tasty.runloop.RunLoop;

@Reusable
public class MarketTimeManager extends BouleObject {
	public static enum Property implements Key {
		isMarketOpen, currentDate, playMarketOpenSound, playMarketCloseSound
	}
	/**
	 * Start and end of the trading window being tracked, in TradeUtil.toSeconds units. Set in the
	 * constructor and again whenever the clock passes the close.
	 */
	private long marketOpenSeconds;
	private long marketCloseSeconds;

	// Mutables
	private final BouleReadOnlyWrapperProperty<Date> currentDate = new BouleReadOnlyWrapperProperty<Date>(this, Property.currentDate, new Date());
	private final BouleBooleanProperty isMarketOpen = new BouleBooleanProperty(this, Property.isMarketOpen);

	/**
	 * Both sound flags start true, but the first update sets them false unless it lands exactly on
	 * the open or close second.
	 */
	private final BouleBooleanProperty playMarketOpenSound = new BouleBooleanProperty(this, Property.playMarketOpenSound, true);
	private final BouleBooleanProperty playMarketCloseSound = new BouleBooleanProperty(this, Property.playMarketCloseSound, true);
	
	// internal state
	private long lastSeconds = 0;
	
	private final Interval interval;
	private final RunLoop runLoop;

	public void update() {
		update(new Date(runLoop.getCurrentTimeMillis()));
	}
	
	void update(Date currentDate) {
		final long currentSeconds = TradeUtil.toSeconds(currentDate.getTime());
		// Ticks within the same second are ignored, so the properties change at most once per
		// second value.
		if(currentSeconds==lastSeconds) {
			// 1 second hasn't passed yet
			return;
		}
		
		lastSeconds = currentSeconds;
		setCurrentDate(currentDate);
		// Strictly greater: at the exact close second the window is not yet moved, so the
		// close-sound check further down can still match marketCloseSeconds.
		if(currentSeconds>marketCloseSeconds) {
			// we're past the market close, update market open and close times
			refreshMarketTimes();
		}

		DateHelper dateHelper = DateHelper.withDate(currentDate);
		boolean isOpen = TradeUtil.isMarketOpenSeconds(dateHelper.getDayOfWeek(), currentSeconds, marketOpenSeconds, marketCloseSeconds);
		setMarketOpen(isOpen);

		// update market open/close sounds
		setPlayMarketOpenSound(dateHelper.isWeekday() && currentSeconds==marketOpenSeconds);
		setPlayMarketCloseSound(dateHelper.isWeekday() && currentSeconds==marketCloseSeconds);
	}

	@Inject
	public MarketTimeManager(RunLoop runLoop) {
		// The interval is created here but not scheduled; nothing ticks until start() is called.
		interval = runLoop.interval(33, this::update);
		this.runLoop = runLoop;
		registerForTearDown(interval::tearDown);
		// Computes the first trading window before any update reads marketOpenSeconds or
		// marketCloseSeconds.
		refreshMarketTimes();
	}

	private void refreshMarketTimes() {
		DateHelper calendar = DateHelper.withTime(runLoop.getCurrentTimeMillis());
		Date startTime = calendar.toDate();
		Date endTime = calendar.setToEndOfTradingTime().toDate();
		// If now is at or after today's end of trading, the window moves to tomorrow. Example: at
		// exactly the end time the two dates are equal, so a day is added and both bounds come
		// from the next day.
		if(startTime.after(endTime) || startTime.getTime() == endTime.getTime()) {
			calendar.addDay(1);
		}
		// Open and close are both taken from the same calendar, so they always fall on the same
		// day.
		marketOpenSeconds = TradeUtil.toSeconds(calendar.setToStartOfTradingTime().getTimeInMillis());
		marketCloseSeconds = TradeUtil.toSeconds(calendar.setToEndOfTradingTime().getTimeInMillis());
	}
	
	private void setCurrentDate(Date currentDate) {
		this.currentDate.set(currentDate);
	}
	
	private void setMarketOpen(boolean isMarketOpen) {
		this.isMarketOpen.setValue(isMarketOpen);
	}
	
	private void setPlayMarketCloseSound(boolean playMarketClose) {
		this.playMarketCloseSound.setValue(playMarketClose);
	}
	
	private void setPlayMarketOpenSound(boolean playMarketOpen) {
		this.playMarketOpenSound.setValue(playMarketOpen);
	}

	public ReadOnlyProperty<Date> currentDateProperty() {
		return currentDate.getReadOnlyProperty();
	}
	
	public Date getCurrentDate() {
		return this.currentDate.get();
	}
	
	public boolean isMarketOpen() {
		return this.isMarketOpen.getValue();
	}
	
	public BouleBooleanReadOnlyProperty isMarketOpenProperty() {
		return this.isMarketOpen.getReadOnlyProperty();
	}
	
	public boolean isPlayMarketCloseSound() {
		return this.playMarketCloseSound.getValue();
	}
	
	public boolean isPlayMarketOpenSound() {
		return this.playMarketOpenSound.getValue();
	}

	public void pause() {
		// Stops ticking; the properties keep their last values until start() is called again.
		interval.cancel();
	}

	public BouleBooleanReadOnlyProperty playMarketCloseSoundProperty() {
		return this.playMarketCloseSound.getReadOnlyProperty();
	}
	
	public BouleBooleanReadOnlyProperty playMarketOpenSoundProperty() {
		return this.playMarketOpenSound.getReadOnlyProperty();
	}
	
	public void start() {
		interval.schedule();
		// Updates right away so the properties show the current time without waiting for the first
		// tick.
		update();
	}
}
