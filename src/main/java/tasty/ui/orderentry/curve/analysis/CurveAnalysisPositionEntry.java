/*
 * Adapts a trading PositionEntry into a curve-analysis security entry by wiring the inherited
 * quantity, position type, cost, gain and current-value-per-quantity properties to the position's
 * own properties. Security and account are read once in the constructor instead of being bound.
 * The constructor also registers a tear-down callback that releases the cost, gain and value
 * bindings.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.computed.ImmutableProperty;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;

import tasty.ui.profitability.ProfitLossGraphCalculator;

public class CurveAnalysisPositionEntry extends CurveAnalysisSecurityEntry {

	private final PositionEntry positionEntry;
	private final ReadOnlyProperty<Account> account;

	@Override
	public PositionEntry getSecurityEntry() {
		return positionEntry;
	}

	public CurveAnalysisPositionEntry(PositionEntry positionEntry) {
		this.positionEntry = positionEntry;

		quantity.bind(positionEntry.quantityProperty());
		positionType.bind(positionEntry.positionTypeProperty());
		// Security is copied once rather than bound, so this entry keeps the security it was
		// created with.
		security.set(positionEntry.getSecurity());
		// The account is wrapped in an unchanging property, so accountProperty returns the same
		// account for the whole life of this entry.
		account = ImmutableProperty.always(positionEntry.getAccount());
		
		// Futures cost is derived from the position's fields and recomputed when any of the three
		// listed properties changes, with Cost.ZERO as the starting value. Other positions bind
		// directly to the cost the position already publishes.
		if ( positionEntry.isFutures() ) {
			// futures cost is recomputed from quantity, average price and position type
			cost.bind(new DerivedProperty<>(positionEntry, Property.cost, Cost.ZERO,
					p -> ProfitLossGraphCalculator.adjustByTotalCost(p, new CostBuilder()).toCost(),
					PositionEntry.Property.quantity,
					PositionEntry.Property.averagePrice,
					PositionEntry.Property.positionType
				));
		} else {
			cost.bind(positionEntry.costProperty());
		}
		gain.bind(positionEntry.gainProperty());
		currentValuePerQuantity.bind(positionEntry.currentValuePerQuantityProperty());

		registerForTearDown(()->{
			cost.unbind();
			gain.unbind();
			currentValuePerQuantity.unbind();
		});
	}

	@Override
	public ReadOnlyProperty<Account> accountProperty() {
		return account;
	}
}
