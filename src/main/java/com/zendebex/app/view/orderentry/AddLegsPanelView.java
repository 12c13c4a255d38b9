/*
 * Panel of six slider buttons that turn taps into add-leg requests: a long and a short button each
 * for stock, call and put. Each tap checks a per-pair enabled flag and, if it is set, posts an
 * OrderEntryAddLegEvent on the Otto bus supplied through setBus. The three flags start true in
 * init and are afterwards driven by update(), which reads what the OrderEntryManager allows. The
 * manager, bus and tracker are all set from outside after construction, and the bus must be set
 * before an enabled button is tapped.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.squareup.otto.Bus;
import com.zendebex.app.R;
import com.zendebex.app.event.OrderEntryAddLegEvent;

public class AddLegsPanelView extends LinearLayout {
  private boolean callEnabled;
  private Bus bus;
  LongSliderView longCall;
  LongSliderView longPut;
  LongSliderView longStock;
  private OrderEntryManager orderEntryManager;
  private boolean putEnabled;
  ShortSliderView shortCall;
  ShortSliderView shortPut;
  ShortSliderView shortStock;
  private boolean stockEnabled;
  private StructureChangedTracker structureChangedTracker;

  public AddLegsPanelView(Context context) {
    super(context);
    init(context);
  }

  public AddLegsPanelView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context);
  }

  /**
   * Both constructors end here; the layout is inflated into this view first because the six
   * findViewById lookups need its children to exist.
   */
  private void init(Context context) {
    inflate(context, R.layout.view_add_legs_panel, this);
    this.longStock = (LongSliderView) findViewById(R.id.addLegLongStock);
    this.longCall = (LongSliderView) findViewById(R.id.addLegLongCall);
    this.longPut = (LongSliderView) findViewById(R.id.addLegLongPut);
    this.shortStock = (ShortSliderView) findViewById(R.id.addLegShortStock);
    this.shortCall = (ShortSliderView) findViewById(R.id.addLegShortCall);
    this.shortPut = (ShortSliderView) findViewById(R.id.addLegShortPut);
    this.longStock.setOnClickListener(view -> onClickLongStock());
    this.longCall.setOnClickListener(view -> onClickLongCall());
    this.longPut.setOnClickListener(view -> onClickLongPut());
    this.shortStock.setOnClickListener(view -> onClickShortStock());
    this.shortCall.setOnClickListener(view -> onClickShortCall());
    this.shortPut.setOnClickListener(view -> onClickShortPut());
    // All three pairs start enabled, so taps work before the first update() runs.
    this.stockEnabled = true;
    this.callEnabled = true;
    this.putEnabled = true;
  }

  private boolean orderEntryHasStockLeg() {
    if (this.orderEntryManager != null) {
      for (OrderEntryLeg leg : this.orderEntryManager.getOrderEntry().getLegs()) {
        if (leg.isStock()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Each update*Enabled helper keeps a flag and both buttons of its pair in step; the click
   * handlers read the flag, not the view state.
   */
  private void updateCallEnabled(boolean callEnabled) {
    this.callEnabled = callEnabled;
    this.longCall.setEnabled(this.callEnabled);
    this.shortCall.setEnabled(this.callEnabled);
  }

  private void updatePutEnabled(boolean putEnabled) {
    this.putEnabled = putEnabled;
    this.longPut.setEnabled(this.putEnabled);
    this.shortPut.setEnabled(this.putEnabled);
  }

  private void updateStockEnabled(boolean stockEnabled) {
    this.stockEnabled = stockEnabled;
    this.longStock.setEnabled(this.stockEnabled);
    this.shortStock.setEnabled(this.stockEnabled);
  }

  void onClickLongCall() {
    if (this.callEnabled) {
      this.bus.post(new OrderEntryAddLegEvent(Action.BUY_TO_OPEN, OptionType.CALL));
    }
  }

  void onClickLongPut() {
    if (this.putEnabled) {
      this.bus.post(new OrderEntryAddLegEvent(Action.BUY_TO_OPEN, OptionType.PUT));
    }
  }

  /**
   * A stock tap disables the stock pair at once, before the event is posted, so a second stock tap
   * is ignored until update() re-enables the pair from getCanAddStockLeg.
   */
  void onClickLongStock() {
    if (this.stockEnabled) {
      updateStockEnabled(false);
      // Stock legs use the event's boolean-and-action form; option legs pass an OptionType
      // instead.
      this.bus.post(new OrderEntryAddLegEvent(true, Action.BUY_TO_OPEN));
    }
  }

  void onClickShortCall() {
    if (this.callEnabled) {
      this.bus.post(new OrderEntryAddLegEvent(Action.SELL_TO_OPEN, OptionType.CALL));
    }
  }

  void onClickShortPut() {
    if (this.putEnabled) {
      this.bus.post(new OrderEntryAddLegEvent(Action.SELL_TO_OPEN, OptionType.PUT));
    }
  }

  void onClickShortStock() {
    if (this.stockEnabled) {
      updateStockEnabled(false);
      this.bus.post(new OrderEntryAddLegEvent(true, Action.SELL_TO_OPEN));
    }
  }

  public void setBus(Bus bus) {
    this.bus = bus;
  }

  public void setOrderEntryManager(OrderEntryManager orderEntryManager) {
    this.orderEntryManager = orderEntryManager;
  }

  public void setStructureChangedTracker(StructureChangedTracker structureChangedTracker) {
    this.structureChangedTracker = structureChangedTracker;
  }

  /**
   * Does nothing unless the manager, its order entry and the tracker are all present, leaving the
   * previous flags in place. Example: getCanAddLeg false disables all six buttons; getCanAddLeg
   * true with getCanAddStockLeg false disables only the stock pair and enables call and put.
   */
  public void update() {
    if (this.orderEntryManager != null && this.orderEntryManager.getOrderEntry() != null && this.structureChangedTracker != null) {
      if (!this.orderEntryManager.getCanAddLeg()) {
        updateStockEnabled(false);
        updateCallEnabled(false);
        updatePutEnabled(false);
        return;
      }
      updateStockEnabled(this.orderEntryManager.getCanAddStockLeg());
      updateCallEnabled(true);
      updatePutEnabled(true);
    }
  }
}
