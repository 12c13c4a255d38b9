/*
 * Pairs one option strike with its expiration and a layout price fixed at construction, which
 * StrikeRulerUtil sets to strike times notional multiplier. getStrikePrice reads through to the
 * strike, so it gives the unscaled price.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;

public class StrikeTuple {
	private final OptionExpiration expiration;
	private final OptionStrike strike;
	private final double layoutPrice;

	public StrikeTuple(OptionExpiration expiration, OptionStrike strike,
			double layoutPrice) {
		
		this.expiration = expiration;
		this.strike = strike;
		this.layoutPrice = layoutPrice;
	}

	public OptionExpiration getExpiration() {
		return expiration;
	}

	public double getLayoutPrice() {
		return layoutPrice;
	}

	public OptionStrike getStrike() {
		return strike;
	}

	public double getStrikePrice() {
		return strike.getStrikePrice();
	}
}
