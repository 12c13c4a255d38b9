/*
 * An event that asks listeners to focus either a security entry or a price. A price-type event
 * carries a null entry and only its target price.
 */
package tasty.ui.orderentry;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.SecurityEntry;

public class OrderEntryFocusEvent extends Event {

  private final SecurityEntry securityEntry;
  private final double targetPrice;

  public OrderEntryFocusEvent(Object source, Type type, SecurityEntry securityEntry, double targetPrice) {
    super(source, type);
    this.securityEntry = securityEntry;
    this.targetPrice = targetPrice;
  }

  public SecurityEntry getSecurityEntry() {
    return securityEntry;
  }

  public double getTargetPrice() {
    return targetPrice;
  }

  public enum Type implements Key {
    securityEntry,
    price
  }

}
