/*
 * Keeps two boolean properties: whether the security set on this helper is in the money, and
 * whether that state is flagged as a danger. A throttled run-loop updater recomputes both when
 * loading readiness, the underlying quote, the market-changed tracker or the security changes.
 * Each pass either resets both flags to false or sets them from OptionUtil.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class CurveITMHelper extends BouleObject{
	enum Property implements Key {
		isInTheMoney, isInTheMoneyDanger, security;
	}

	/**
	 * Both flags start false. They are written only by updateIsInTheMoneyProperty through the
	 * private setters, and outside code sees them read-only.
	 */
	private final BouleBooleanProperty isInTheMoney;
	private final BouleBooleanProperty isInTheMoneyDanger;
	private final BouleProperty<Security> securityProperty;
	private final OrderEntryLoadingState orderEntryLoadingState;

	@Inject
	public CurveITMHelper(
		final RunLoop loop,
		final OrderEntryLoadingState orderEntryLoadingState,
		final MarketChangedTracker marketChangedTracker
	) {
		this.isInTheMoney = new BouleBooleanProperty(this, Property.isInTheMoney, false);
		this.isInTheMoneyDanger = new BouleBooleanProperty(this, Property.isInTheMoneyDanger, false);
		this.securityProperty = new BouleProperty<>(this, Property.security);
		this.orderEntryLoadingState = orderEntryLoadingState;
		final RunLoopUpdater curveITMUpdater = RunLoopUpdater.<CurveITMHelper>wrap(
			loop.throttle(33, this::updateIsInTheMoneyProperty)
		).on(orderEntryLoadingState.readyProperty())
			.on(orderEntryLoadingState.underlyingQuoteProperty())
			.on(marketChangedTracker)
			.on(securityProperty);

		registerForTearDown(curveITMUpdater);
	}
	private void setIsInTheMoney(boolean itm){
		this.isInTheMoney.setValue(itm);
	}
	private void setIsInTheMoneyDanger(boolean itm){
		this.isInTheMoneyDanger.setValue(itm);
	}
	public BouleBooleanReadOnlyProperty isInTheMoneyDangerProperty(){
		return isInTheMoneyDanger.getReadOnlyProperty();
	}
	public BouleBooleanReadOnlyProperty isInTheMoneyProperty(){
		return isInTheMoney.getReadOnlyProperty();
	}
	BouleProperty<Security> securityProperty(){
		return securityProperty;
	}
	/**
	 * Package-private. Changing the security wakes the updater, because securityProperty is one of
	 * its triggers.
	 */
	void setSecurity(Security security){
		securityProperty.set(security);
	}
	void updateIsInTheMoneyProperty(){
		final UnderlyingQuote underlyingQuote = orderEntryLoadingState.getUnderlyingQuote();
		final Security security = securityProperty.get();
		// Taken once per pass and passed to the danger check, so the danger flag reflects the time
		// of the last pass.
		final long now = System.currentTimeMillis();

		// Each guard clears both flags, so a true value left from an earlier pass does not survive
		// a missing quote, a non-option security or a different underlying.
		if(!orderEntryLoadingState.isReady() || security == null || underlyingQuote == null){
			setIsInTheMoney(false);
			setIsInTheMoneyDanger(false);
			return;
		}

		if(!security.getAssetType().isOptionLike()){
			setIsInTheMoney(false);
			setIsInTheMoneyDanger(false);
			return;
		}

		// Compares the option's underlying with the quote's security using equals. A quote for a
		// different security yields false for both flags and is never evaluated.
		if(!security.getUnderlyingSecurity().equals(underlyingQuote.getSecurity())){
			setIsInTheMoney(false);
			setIsInTheMoneyDanger(false);
			return;
		}

		final boolean itm = OptionUtil.isInTheMoney(security, underlyingQuote);
		setIsInTheMoney(itm);
		// Danger is derived from the itm value just computed in this pass.
		setIsInTheMoneyDanger(OptionUtil.isInTheMoneyDanger(itm, security, now));
	}
}
