/*
 * Holds the active-trader order-entry settings as observable properties: one-click trading,
 * quantity, order type, time in force, a good-till-canceled date and auto-recenter. Their defaults
 * are off, one, limit, day, this object's creation time and on. Each setting has a getter, and
 * most also expose their property so views can bind to them. Quantity, auto-recenter and the
 * good-till-canceled date can be set only from this package, for example by
 * ActiveTraderOrderEntryMutator for quantity.
 */
package tasty.ui.activetrader;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;

import java.util.Date;

import tasty.common.Quantity;

public class ActiveTraderState extends BouleObject {

  /**
   * Each key is tied to exactly one property below.
   */
  enum Property implements Key {
    isOneClickTradingOn,
    orderType,
    timeInForce,
    goodTilCanceledAt,
    quantity,
    autoRecenter
  }

  private final ActiveTraderManager manager;

  private final BouleBooleanProperty isOneClickTradingOn = new BouleBooleanProperty(this, Property.isOneClickTradingOn, false);
  private final BouleProperty<Quantity> quantity = new BouleProperty<>(this, Property.quantity, Quantity.ONE);
  private final BouleProperty<OrderType> orderType = new BouleProperty<>(this, Property.orderType, OrderType.LIMIT);
  private final BouleProperty<TimeInForce> timeInForce = new BouleProperty<>(this, Property.timeInForce, TimeInForce.DAY);
  /**
   * The default Date is captured when this state object is constructed, not when an order is
   * placed, so it can lie well in the past by the time it is read.
   */
  private final BouleProperty<Date> goodTilCanceledAt = new BouleProperty<>(this, Property.goodTilCanceledAt, new Date());
  private final BouleBooleanProperty autoRecenter = new BouleBooleanProperty(this, Property.autoRecenter, true);

  public ActiveTraderState(ActiveTraderManager manager) {
    this.manager = manager;
  }

  public BouleBooleanProperty autoRecenterProperty() {
    return autoRecenter;
  }

  public Date getGoodTilCanceledAt() {
    return goodTilCanceledAt.get();
  }

  public OrderType getOrderType() {
    return orderType.get();
  }

  public Quantity getQuantity() {
    return quantity.get();
  }

  public TimeInForce getTimeInForce() {
    return timeInForce.get();
  }

  public BouleProperty<Date> goodTilCanceledAtProperty() {
    return goodTilCanceledAt;
  }

  public boolean isAutoRecenter() {
    return autoRecenter.getValue();
  }

  public boolean isOneClickTradingOn() {
    return isOneClickTradingOn.getValue();
  }

  public BouleBooleanProperty isOneClickTradingOnProperty() {
    return isOneClickTradingOn;
  }

  public BouleProperty<OrderType> orderTypeProperty() {
    return orderType;
  }

  public BouleProperty<Quantity> quantityProperty() {
    return quantity;
  }

  void setAutoRecenter(boolean autoRecenter) {
    this.autoRecenter.setValue(autoRecenter);
  }

  void setGoodTilCanceledAt(Date goodTilCanceledAt) {
    this.goodTilCanceledAt.set(goodTilCanceledAt);
  }

  public void setIsOneClickTradingOn(boolean oneClickTradingOn) {
    this.isOneClickTradingOn.setValue(oneClickTradingOn);
  }

  public void setOrderType(OrderType orderType) {
    this.orderType.set(orderType);
  }

  /**
   * ActiveTraderOrderEntryMutator writes through this method. No validation happens here, so any
   * Quantity, including zero, is stored as given.
   */
  void setQuantity(Quantity quantity) {
    this.quantity.set(quantity);
  }

  public void setTimeInForce(TimeInForce timeInForce) {
    this.timeInForce.set(timeInForce);
  }

  public BouleProperty<TimeInForce> timeInForceProperty() {
    return timeInForce;
  }
}
