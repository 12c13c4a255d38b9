/*
 * Adds an up/down direction to two leg fields by reusing the formatters from UiOrderEntryLeg. Both
 * take their direction from the same rule: short actions point down, all others point up. The
 * single key serves as both the value key and the direction key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.function.Function;

public enum UiOrderEntryLegDirection implements UiBouleDirectionField<OrderEntryLeg> {
	/**
	 * Uses a method reference to the existing leg constant, so the text stays identical to the
	 * plain ACTION field.
	 */
	ACTION(OrderEntryLeg.Property.action, l->getNumericDirection(l), UiOrderEntryLeg.ACTION::format),
	COST_EFFECT_SHORT(OrderEntryLeg.Property.action, l->getNumericDirection(l), UiOrderEntryLeg.COST_EFFECT_SHORT::format),
	;
	/**
	 * Accepts any ActionSecurityEntry, not only order legs. For example, a short action gives DOWN
	 * and a long action gives UP.
	 */
	public static NumericDirection getNumericDirection(ActionSecurityEntry leg) {
		return leg.getAction().isShort() ? NumericDirection.DOWN : NumericDirection.UP;
	}
	private final Key key;
	private final Function<OrderEntryLeg, NumericDirection> directionGetter;
	private final UiFormatter<OrderEntryLeg> formatter;
	private UiOrderEntryLegDirection(Key key, Function<OrderEntryLeg, NumericDirection> directionGetter, UiFormatter<OrderEntryLeg> formatter) {
		this.key = key;
		this.directionGetter = directionGetter;
		this.formatter = formatter;
	}

	@Override
	public Function<OrderEntryLeg, NumericDirection> getDirectionGetter() { return directionGetter; }
	@Override
	public Key getDirectionKey() { return key; }
	@Override
	public UiFormatter<OrderEntryLeg> getFormatter() { return formatter; }
	@Override
	public Key getKey() { return key; }
}
