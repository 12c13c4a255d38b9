/*
 * Keeps the security of the inherited quote adapter in step with the security of an observed
 * OrderEntryLeg. When the orderEntryLeg property changes, the adapter detaches from the old leg,
 * attaches to the new one, and copies the new leg's security through setSecurity right away. After
 * that, security changes on the leg arrive through a wrapped observer.
 */
package com.cylania.ui.bind;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntryLeg;

import javax.inject.Inject;

public class OrderEntryLegToQuoteAdapter extends SecurityToQuoteAdapter {

  private final BouleProperty<OrderEntryLeg> orderEntryLeg = new BouleProperty<>(this, Property.orderEntryLeg);

  /**
   * Constructor for OrderEntryLegToQuoteAdapter
   *
   * @param quoteService
   */
  @Inject
  public OrderEntryLegToQuoteAdapter(QuoteService quoteService) {
    super(quoteService);

    // Registered as a before-observer, so unsubscribeLeg still reads the leg being replaced and
    // removes the observer from that leg rather than from the new one.
    addBeforeObserver(Property.orderEntryLeg, (it) -> unsubscribeLeg());
    addObserver(Property.orderEntryLeg, (it) -> subscribeLeg());

    // On teardown the adapter detaches from whatever leg is current at that moment.
    registerForTearDown(this::unsubscribeLeg);
  }

  /**
   * Gets the orderEntryLeg
   *
   * @return OrderEntryLeg
   */
  public OrderEntryLeg getOrderEntryLeg() {
    return orderEntryLeg.get();
  }

  /**
   * Gets the orderEntryLegProperty
   *
   * @return BouleProperty<OrderEntryLeg>
   */
  public BouleProperty<OrderEntryLeg> orderEntryLegProperty() {
    return orderEntryLeg;
  }

  /**
   * Sets the orderEntryLeg
   *
   * @param orderEntry the OrderEntryLeg
   */
  public void setOrderEntryLeg(OrderEntryLeg orderEntry) {
    this.orderEntryLeg.set(orderEntry);
  }

  protected void subscribeLeg() {
    OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
    if (orderEntryLeg == null) return;

    orderEntryLeg.addObserver(OrderEntryLeg.Property.security, weakHandleSecurityChanged);
    // Calling the observer once directly copies the leg's current security without waiting for a
    // change. The handler ignores the null event it receives.
    weakHandleSecurityChanged.observe(null);
  }

  protected void unsubscribeLeg() {
    OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
    if (orderEntryLeg == null) return;
    orderEntryLeg.removeObserver(OrderEntryLeg.Property.security, weakHandleSecurityChanged);
  }

  /**
   * Properties for BouleObject OrderEntryLegToQuoteAdapter
   */
  public enum Property implements Key {
    orderEntryLeg;
  }

  private final Observer<ChangeEvent> handleSecurityChanged = (event) -> {
    OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
    // A null leg clears the security.
    setSecurity(orderEntryLeg == null ? null : orderEntryLeg.getSecurity());
  };
  /**
   * handleSecurityChanged must stay declared above this field. Field initializers run in textual
   * order, so otherwise this wrapper would receive null.
   */
  private final WeakObserver<ChangeEvent> weakHandleSecurityChanged = new WeakObserver<>(handleSecurityChanged);
}
