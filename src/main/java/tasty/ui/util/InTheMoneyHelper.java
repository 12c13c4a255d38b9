/*
 * Keeps an observable in-the-money flag for a security against an underlying price. Setting the
 * price or the security schedules a throttled recompute on the run loop, which writes the flag
 * through checkItm. The flag is exposed read-only, so only this helper changes it.
 */
package tasty.ui.util;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.OptionUtil;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;

public class InTheMoneyHelper extends BouleObject {

	enum Property implements Key {
		inTheMoney, security, underlyingPrice;
	}

	/**
	 * Starting values of false, NaN and null make checkItm return false until both inputs are set.
	 */
	private final BouleBooleanProperty inTheMoney = new BouleBooleanProperty(this, Property.inTheMoney, false);
	private final BouleDoubleProperty underlyingPrice = new BouleDoubleProperty(this, Property.underlyingPrice, Double.NaN);
	private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security, null);

	@Inject
	public InTheMoneyHelper(RunLoop rl) {
		// Re-evaluate, throttled to 33 ms, whenever the price or the security changes
		registerForTearDown(RunLoopUpdater.wrap(rl.throttle(33L, () -> setInTheMoney(checkItm(getSecurity(), getUnderlyingPrice()))))
				.on(underlyingPrice, security));
	}

	/**
	 * Returns false for a null security, an underlying-like asset type, or a price that fails
	 * isFiniteNonZero. Otherwise it delegates to OptionUtil with the call or put side and the
	 * strike.
	 */
	public static boolean checkItm(Security security, double underlyingPrice) {
		if ( security == null ) {
			return false;
		}
		if (security.getAssetType().isUnderlyingLike()) {
			return false;
		}
		if ( !NumberUtil.isFiniteNonZero(underlyingPrice) ) {
			return false;
		}
		return OptionUtil.isInTheMoney(security.getCallOrPut(), security.getStrikePrice(), underlyingPrice);
	}

	private void setInTheMoney(boolean value) {
		inTheMoney.setValue(value);
	}

	public Security getSecurity() {
		return security.get();
	}

	public double getUnderlyingPrice() {
		return underlyingPrice.getValue();
	}

	/**
	 * Observers get a read-only view, so the flag changes only through the throttled recompute.
	 */
	public BouleBooleanReadOnlyProperty inTheMoneyProperty() {
		return inTheMoney.getReadOnlyProperty();
	}

	public boolean isInTheMoney() {
		return inTheMoney.getValue();
	}

	public BouleProperty<Security> securityProperty() {
		return security;
	}

	public void setSecurity(Security security) {
		this.security.set(security);
	}

	public void setUnderlyingPrice(double price) {
		underlyingPrice.setValue(price);
	}

	public BouleDoubleProperty underlyingPriceProperty() {
		return underlyingPrice;
	}

}
