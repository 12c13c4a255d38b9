/*
 * Holds the order-entry UI state for grid trading on top of SingleUnderlyingTradingState, adding
 * an observable price-offset multiplier, its list of allowed multipliers and a flag that disables
 * the offset. The constructor fills the choices from the stock offset multiplier preference list
 * and starts the order as LIMIT. It then observes the order type, so stop-trigger visibility,
 * limit-price disabling and the offset flag are recomputed whenever the type changes.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.Key;
import com.cylania.preference.PreferenceUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.util.ArrayProxy;

import java.util.List;

public class GridTradingState extends SingleUnderlyingTradingState {
  /**
   * Starts false, which already matches the initial LIMIT order type, since only MARKET disables
   * the offset.
   */
  private final BouleBooleanProperty priceOffsetDisabled = new BouleBooleanProperty(this, Property.priceOffsetDisabled, false);
  private final BouleIntegerProperty priceOffsetMultiplier = new BouleIntegerProperty(this, Property.priceOffsetMultiplier, 1);
  /**
   * Backed by an ArrayProxy whose contents setPriceOffsetMultiplierChoices replaces wholesale.
   */
  private final BouleArray<Integer> priceOffsetMultiplierChoices = new ArrayProxy<>();

  public GridTradingState() {
    setPriceOffsetMultiplierChoices(PreferenceUtil.STOCK_PRICE_OFFSET_MULTIPLIERS);

    // Set before the observer below is attached, so this first assignment is not handled by that
    // observer.
    orderEntry.setOrderType(OrderType.LIMIT);

    // Example: switching to MARKET sets priceOffsetDisabled true, and switching back to LIMIT sets
    // it false. The stop-trigger and limit-price flags follow the OrderType helpers in the same
    // event.
    orderEntry.addObserver(OrderEntry.Property.orderType, event -> {
      OrderType orderType = orderEntry.getOrderType();

      setStopTriggerInputVisible(OrderType.isStopLike(orderType));
      setLimitPriceInputDisabled(OrderType.MARKET_LIKE.contains(orderType));
      setPriceOffsetDisabled(OrderType.MARKET == orderType);
    });
  }

  public int getPriceOffsetMultiplier() {
    return priceOffsetMultiplier.getValue();
  }

  public List<Integer> getPriceOffsetMultiplierChoices() {
    return priceOffsetMultiplierChoices;
  }

  public boolean isPriceOffsetDisabled() {
    return priceOffsetDisabled.getValue();
  }

  public BouleBooleanProperty priceOffsetDisabledProperty() {
    return priceOffsetDisabled;
  }

  public BouleArray<Integer> priceOffsetMultiplierChoicesProperty() {
    return priceOffsetMultiplierChoices;
  }

  public BouleIntegerProperty priceOffsetMultiplierProperty() {
    return priceOffsetMultiplier;
  }

  void setPriceOffsetDisabled(boolean disabled) {
    priceOffsetDisabled.setValue(disabled);
  }

  public void setPriceOffsetMultiplier(int multiplier) {
    this.priceOffsetMultiplier.setValue(multiplier);
  }

  void setPriceOffsetMultiplierChoices(List<Integer> choices) {
    priceOffsetMultiplierChoices.setAll(choices);
  }

  public enum Property implements Key {
    priceOffsetMultiplierChoices,
    priceOffsetMultiplier,
    priceOffsetDisabled
  }

}
