/*
 * Shows and steps the stop trigger price of the manager's current order entry, and hides itself
 * unless the order type is stop-like. On attach it waits for the manager's orderEntry property to
 * fire, and setOrderEntry then watches the pricing state's market price plus the entry's order
 * type and stop trigger price. Until a tap sets the limit-price lock, each market price change is
 * written into the entry as its stop trigger price and shown. A tap parses the displayed text,
 * steps it through the price step helper, and writes the result the same way. Detaching removes
 * every listener.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.QuotePriceFormatter;
import com.squareup.otto.Bus;
import com.zendebex.app.App;
import com.zendebex.app.R;
import com.zendebex.app.event.StopPriceLongPressEvent;
import com.zendebex.app.util.TextViewUtil;

import dagger.Lazy;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;

/**
 * Compact readout of the stop trigger price, shown only for stop-like orders. A tap on the left
 * half steps the price down, a tap on the right half steps it up, and a long press posts a
 * {@link StopPriceLongPressEvent}.
 */
@Deprecated
public class CompactStopPriceMutatorView extends FrameLayout {

  @Inject Bus bus;
  @Inject Lazy<OrderEntryPricingState> orderEntryPricingState;
  @Inject Lazy<OrderEntryMutationHelper> orderEntryMutationHelper;
  @Inject Lazy<OrderEntryManager> orderEntryManager;
  @Inject Lazy<OrderEntryPriceStepHelper> orderEntryPriceStepHelper;
  @Inject RunLoop runLoop;

  int colorBuy;
  int colorSell;

  String strCredit;
  String strDebit;
  String strBlank;

  TextView priceValue;
  TextView priceIncreaseArrow;
  TextView priceDecreaseArrow;

  /**
   * Entry whose listeners are active; it is null while detached and until the first scheduled
   * orderEntryUpdated run.
   */
  private OrderEntry orderEntry;
  private RunLoopUpdater orderEntryUpdater;
  /**
   * Watches the pricing state rather than the entry, but it is rebuilt and torn down together with
   * the entry's listeners.
   */
  private RunLoopUpdater marketPriceUpdater;
  private RunLoopUpdater stopPriceUpdater;
  private RunLoopUpdater orderTypeUpdater;

  private GestureDetector gestureDetector;

  public CompactStopPriceMutatorView(Context context) {
    super(context);
    init(context);
  }

  public CompactStopPriceMutatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CompactStopPriceMutatorView(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void decrementPrice() {
    // Only stop-like orders may be stepped.
    if (!OrderType.isStopLike(orderEntryManager().getOrderEntry().getOrderType())) {
      return;
    }

    // Setting the lock keeps marketPriceChanged from overwriting the price the user is now
    // setting.
    this.orderEntryPricingState().setLimitPriceLocked(true);
    // The step starts from the text on screen, parsed back to a number with the manager's entry,
    // rather than from the entry's stored trigger price.
    double value = QuotePriceFormatter.formatToDouble(priceValue.getText().toString(),
            orderEntryManager().getOrderEntry());

    // The stepped value goes through setMarketPrice, which stores it as the entry's stop trigger
    // price and redisplays it.
    setMarketPrice(this.orderEntryPriceStepHelper().decrement(value));
  }

  static void stepPriceDown(CompactStopPriceMutatorView that) {
    that.decrementPrice();
  }

  static void stepPriceUp(CompactStopPriceMutatorView that) {
    that.incrementPrice();
  }

  private void incrementPrice() {
    if (!OrderType.isStopLike(orderEntryManager().getOrderEntry().getOrderType())) {
      return;
    }

    this.orderEntryPricingState().setLimitPriceLocked(true);
    double value = QuotePriceFormatter.formatToDouble(priceValue.getText().toString(),
            orderEntryManager().getOrderEntry());

    setMarketPrice(this.orderEntryPriceStepHelper().increment(value));
  }

  /**
   * Here the layout is inflated before injection; both must finish before the lookups below.
   */
  private void init(Context context) {
    inflate(context, R.layout.view_compact_stop_price_mutator, this);
    App.instance.getTwComponent().inject(this);

    priceIncreaseArrow = findViewById(R.id.stopPriceIncreaseArrow);
    priceDecreaseArrow = findViewById(R.id.stopPriceDecreaseArrow);
    priceValue = findViewById(R.id.stopPriceValue);

    gestureDetector = new GestureDetector(getContext(), new GestureListener());

    this.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

    strCredit = getContext().getString(R.string.order_entry_credit);
    strDebit = getContext().getString(R.string.order_entry_debit);
    strBlank = getContext().getString(R.string.blank);

    colorBuy = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_green);
    colorSell = ContextCompat.getColor(getContext(), R.color.color_text_icon_general_red);
  }

  private void marketPriceChanged() {
    // Once the lock is set, market moves no longer reach the stop price.
    if (!orderEntryPricingState().isLimitPriceLocked()) {
      setMarketPrice(orderEntryPricingState().getMarketPrice());
    }
  }

  private void orderEntryUpdated() {
    // Hookup the order entry!
    setOrderEntry(orderEntryManager().getOrderEntry());
  }

  private void orderTypeChanged() {
    // Visibility follows the order type, so switching to a non-stop type hides the view and
    // switching back shows it again.
    this.setVisibility(
            OrderType.STOP_LIKE.contains(orderEntry.getOrderType()) ? View.VISIBLE : View.GONE);

    if (OrderType.STOP_LIKE.contains(orderEntry.getOrderType())) {
      // A zero or non-finite trigger price leaves the previous text, so the market-derived value
      // stays on screen until the entry has a real stop price.
      if (NumberUtil.isFiniteNonZero(orderEntry.getStopTriggerPrice())) {
        setPriceValue(orderEntry.getStopTriggerPrice());
      }
    }
  }

  private void setMarketPrice(double marketPrice) {
    // With no manager entry, the price is only shown, not stored.
    if (this.orderEntryManager().getOrderEntry() != null) {
      this.orderEntryManager().getOrderEntry().setStopTriggerPrice(marketPrice);
    }

    setPriceValue(marketPrice);
  }

  /**
   * Old listeners come off before the field is replaced. On null they stay torn down, and the next
   * non-null entry replaces them.
   */
  private void setOrderEntry(OrderEntry orderEntry) {
    if (this.orderEntry != null) {
      marketPriceUpdater.off(orderEntryPricingState(),
          OrderEntryPricingState.Property.marketPrice);
      marketPriceUpdater.tearDown();

      orderTypeUpdater.off(this.orderEntry, OrderEntry.Property.orderType);
      orderTypeUpdater.tearDown();

      stopPriceUpdater.off(this.orderEntry, OrderEntry.Property.stopTriggerPrice);
      stopPriceUpdater.tearDown();
    }

    this.orderEntry = orderEntry;

    if (this.orderEntry != null) {
      // Three updaters are rebuilt for each new entry, and each schedule() queues its callback
      // once so the view fills in straight away.
      marketPriceUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::marketPriceChanged));
      marketPriceUpdater.on(orderEntryPricingState(),
          OrderEntryPricingState.Property.marketPrice);
      marketPriceUpdater.schedule();

      orderTypeUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::orderTypeChanged));
      orderTypeUpdater.on(this.orderEntry, OrderEntry.Property.orderType);
      orderTypeUpdater.schedule();

      stopPriceUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::stopPriceChanged));
      stopPriceUpdater.on(this.orderEntry, OrderEntry.Property.stopTriggerPrice);
      stopPriceUpdater.schedule();
    }
  }

  private void setPriceValue(double price) {
    // Formatting uses the manager's underlying security, while parsing in the step methods uses
    // its order entry.
    priceValue.setText(QuotePriceFormatter.format(price, orderEntryManager().getUnderlyingSecurity()));
  }

  /**
   * Like orderTypeChanged, this ignores zero or non-finite trigger prices and keeps the current
   * text.
   */
  private void stopPriceChanged() {
    double stopPrice = orderEntry.getStopTriggerPrice();
    if (NumberUtil.isFiniteNonZero(stopPrice)) {
      setPriceValue(stopPrice);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Follow changes of the manager's order entry.
    this.orderEntryUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::orderEntryUpdated));
    orderEntryUpdater.on(orderEntryManager(), OrderEntryManager.Property.orderEntry);
    // No direct setOrderEntry call follows: the entry is bound only when this scheduled
    // orderEntryUpdated run happens, so orderEntry stays null until then.
    orderEntryUpdater.schedule();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    orderEntryUpdater.off(orderEntryManager(), OrderEntryManager.Property.orderEntry);
    orderEntryUpdater.tearDown();
    // Removes the entry and market-price listeners, and orderEntry becomes null.
    setOrderEntry(null);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (!changed) {
      return;
    }

    TextViewUtil.autoSize(priceValue, 30);
  }

  protected OrderEntryPricingState orderEntryPricingState() {
    return orderEntryPricingState.get();
  }

  protected OrderEntryMutationHelper orderEntryMutationHelper() {
    return orderEntryMutationHelper.get();
  }

  protected OrderEntryManager orderEntryManager() {
    return orderEntryManager.get();
  }

  protected OrderEntryPriceStepHelper orderEntryPriceStepHelper() {
    return orderEntryPriceStepHelper.get();
  }

  private class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
      // Claiming the down event lets the detector see the taps and long presses that follow.
      return true;
    }

    /**
     * The split is the same as in the limit view: with width 120 the midpoint is 60, so x = 60
     * steps down and x = 61 steps up.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // Figure out where x is!
      if (e.getX() <= getWidth() / 2) {
        CompactStopPriceMutatorView.stepPriceDown(CompactStopPriceMutatorView.this);
      } else {
        CompactStopPriceMutatorView.stepPriceUp(CompactStopPriceMutatorView.this);
      }

      return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
      // Subscribers on the bus handle the long press; this view takes no other action.
      bus.post(new StopPriceLongPressEvent());
    }
  }
}
