/*
 * Holds one price level of the active-trader ladder as observable properties: price, volume, bid
 * and ask sizes, and lists of buy and sell order statuses. Bid and ask sizes track the backing
 * DomOrder only while the row is subscribed. subscribe attaches observers to the DomOrder's size
 * properties, seeds the current values and registers the row in the ladder manager's
 * subscribed-row collection. unsubscribe detaches the observers and removes the registration, and
 * tearDown calls it so a discarded row stops receiving updates.
 */
package tasty.ui.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.orderbook.DomOrder;
import com.cylania.util.ArrayProxy;

public class ActiveTraderLadderRow extends BouleObject {

  @SuppressWarnings("WeakerAccess")
  public enum Property implements Key {
    VOLUME,
    BUY_ORDERS,
    BID_SIZE,
    PRICE,
    ASK_SIZE,
    SELL_ORDERS,
    ;
  }

  private final BouleIntegerProperty volume = new BouleIntegerProperty(this, Property.VOLUME, 0);
  /**
   * NaN rather than zero marks a size not yet read from the DomOrder; it stays NaN until the first
   * subscribe.
   */
  private final BouleDoubleProperty bidSize = new BouleDoubleProperty(this, Property.BID_SIZE, Double.NaN);
  private final BouleDoubleProperty price = new BouleDoubleProperty(this, Property.PRICE, 0.0);
  private final BouleDoubleProperty askSize = new BouleDoubleProperty(this, Property.ASK_SIZE, Double.NaN);

  /**
   * This class never adds to these lists; it only exposes and clears them.
   */
  private final BouleArray<OrderStatus> buyOrders = new ArrayProxy<>();
  private final BouleArray<OrderStatus> sellOrders = new ArrayProxy<>();

  private final ActiveTraderManager activeTraderManager;
  private final ActiveTraderLadderManager activeTraderLadderManager;
  private final DomOrder domOrder;

  private boolean isSubscribed = false;

  /**
   * The observers are held in fields so that removeObserver receives the very instance given to
   * addObserver. A fresh method reference at each call need not be the same object.
   */
  private final Observer<ChangeEvent> askSizeObserver = this::askSizeObserver;
  private final Observer<ChangeEvent> bidSizeObserver = this::bidSizeObserver;

  public ActiveTraderLadderRow(ActiveTraderManager activeTraderManager, DomOrder domOrder) {
    this.activeTraderManager = activeTraderManager;
    // The ladder manager is read from the ActiveTraderManager once, here, so it must already be
    // available from that manager when rows are built.
    this.activeTraderLadderManager = activeTraderManager.getActiveTraderLadderManager();

    this.domOrder = domOrder;

    setPrice(domOrder.getPrice());
    setVolume((int)(Math.random() * 10000));
  }

  public double getAskSize() {
    return askSize.getValue();
  }

  public double getBidSize() {
    return bidSize.getValue();
  }

  public BouleArray<OrderStatus> getBuyOrders() {
    return buyOrders;
  }

  public double getPrice() {
    return price.getValue();
  }

  public BouleArray<OrderStatus> getSellOrders() {
    return sellOrders;
  }

  public int getVolume() {
    return volume.getValue();
  }

  public void setVolume(int volume) {
    this.volume.setValue(volume);
  }

  public boolean isSubscribed() {
    return isSubscribed;
  }

  public BouleDoubleReadOnlyProperty priceProperty() {
    return price;
  }

  public BouleIntegerReadOnlyProperty volumeProperty() {
    return volume;
  }

  public BouleDoubleReadOnlyProperty bidSizeProperty() {
    return bidSize.getReadOnlyProperty();
  }

  public BouleDoubleReadOnlyProperty askSizeProperty() {
    return askSize.getReadOnlyProperty();
  }

  public void subscribe() {
    // This guard makes subscribe idempotent; a second call would otherwise add duplicate observers
    // and register the row twice.
    if (isSubscribed) return;
    domOrder.getAskSizeProperty().addObserver(askSizeObserver);
    domOrder.getBidSizeProperty().addObserver(bidSizeObserver);
    // The observers fire only on later changes, so the current sizes are copied once here to
    // replace the NaN defaults or values left from an earlier subscription.
    setAskSize(domOrder.getAskSize());
    setBidSize(domOrder.getBidSize());
    activeTraderLadderManager.getAllSubscribedRows().add(this);
    isSubscribed = true;
  }

  public void unsubscribe() {
    // After unsubscribing, the sizes keep their last values; only the observers and the
    // registration are removed.
    if (!isSubscribed) return;
    domOrder.getAskSizeProperty().removeObserver(askSizeObserver);
    domOrder.getBidSizeProperty().removeObserver(bidSizeObserver);
    activeTraderLadderManager.getAllSubscribedRows().remove(this);
    isSubscribed = false;
  }

  public void clearWorkingOrders() {
    if (!buyOrders.isEmpty()) {
      buyOrders.clear();
    }
    if (!sellOrders.isEmpty()) {
      sellOrders.clear();
    }
  }

  @Override
  public void tearDown() {
    super.tearDown();
    // This runs after the superclass teardown and relies on domOrder and the ladder manager, which
    // are held in this class's own final fields.
    unsubscribe();
  }

  void setPrice(double price) {
    this.price.setValue(price);
  }

  private void askSizeObserver(ChangeEvent change) {
    // The cast expects the ask-size change to carry a Double; a null new value would throw
    // NullPointerException when unboxed for setAskSize.
    setAskSize((Double) change.getNewValue());
  }

  private void bidSizeObserver(ChangeEvent change) {
    setBidSize((Double) change.getNewValue());
  }

  void setBidSize(double bidSize) {
    this.bidSize.setValue(bidSize);
  }

  void setAskSize(double askSize) {
    this.askSize.setValue(askSize);
  }

  public Security getSecurity() {
    return activeTraderManager.getSecurity();
  }
}
