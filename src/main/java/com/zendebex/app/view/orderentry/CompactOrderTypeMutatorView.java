/*
 * Compact spinner that shows and edits the order type of the current order entry. The choices come
 * from OrderEntryTimeInForceState's order types, the selection follows the entry's orderType
 * property, and a user pick is written back through OrderEntryPricingState. While the view is
 * attached to a window, run-loop updaters tie the list to the order-types property and re-bind
 * when the manager's orderEntry changes. setOrderEntry moves a third updater from one entry to the
 * next, and onDetachedFromWindow undoes all of it.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.cylania.runloop.RunLoopUpdater;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.zendebex.app.App;
import com.zendebex.app.R;
import com.zendebex.app.model.SpinnerItem;
import com.zendebex.app.util.UIUtils;
import com.zendebex.app.view.Spinner;

import dagger.Lazy;

import java.util.ArrayList;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class CompactOrderTypeMutatorView extends FrameLayout {
  /**
   * The three state objects are injected as Lazy and resolved through the accessor methods below,
   * so each is fetched only when first used.
   */
  @Inject
  Lazy<OrderEntryManager> orderEntryManager;
  @Inject
  Lazy<OrderEntryPricingState> orderEntryPricingState;
  @Inject
  Lazy<OrderEntryTimeInForceState> orderEntryTimeInForceState;
  private OrderEntry orderEntry;
  private ArrayAdapter<Object> orderTypeDataAdapter;
  private RunLoopUpdater orderTypeUpdater;
  private RunLoopUpdater orderTypesUpdater;
  @Inject
  RunLoop runLoop;
  private final Spinner.OnItemSelectedListener typeSelectedListener = new Spinner.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id, boolean isUserScroll) {
      // Only selections made by the user change the order type
      if (CompactOrderTypeMutatorView.this.orderEntry != null && isUserScroll) {
        OrderType orderType = (OrderType) ((SpinnerItem) adapterView.getItemAtPosition(position)).getObject();
        // The manager flag is set before the pricing state changes the type, so it is already in
        // place when the new type is applied.
        CompactOrderTypeMutatorView.this.orderEntryManager().setIgnoreStructureChangePriceUnlock(true);
        CompactOrderTypeMutatorView.this.orderEntryPricingState().setOrderType(orderType);
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
  };
  Spinner typeValue;
  private RunLoopUpdater orderEntryUpdater;

  public CompactOrderTypeMutatorView(Context context) {
    super(context);
    init(context, null);
  }

  public CompactOrderTypeMutatorView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context, attributeSet);
  }

  public CompactOrderTypeMutatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    init(context, attributeSet);
  }

  /**
   * Injection runs after inflation and before afterViewsLoaded; the injected run loop and state
   * objects are first needed in onAttachedToWindow.
   */
  private void init(Context context, AttributeSet attributeSet) {
    LayoutInflater.from(context).inflate(R.layout.view_compact_order_type_mutator, this, true);
    this.typeValue = (Spinner) findViewById(R.id.typeValue);
    App.instance.getTwComponent().inject(this);
    afterViewsLoaded();
  }

  private void orderEntryChanged() {
    setOrderEntry(orderEntryManager().getOrderEntry());
  }

  /**
   * The updater watching the old entry is unregistered and torn down before the field moves, so a
   * previous entry no longer drives the spinner; a null argument only clears. A non-null entry
   * gets a new updater and a scheduled selection refresh.
   */
  private void setOrderEntry(OrderEntry orderEntry) {
    if (this.orderEntry != null) {
      this.orderTypeUpdater.off(this.orderEntry, OrderEntry.Property.orderType);
      this.orderTypeUpdater.tearDown();
      this.orderTypeUpdater = null;
    }
    this.orderEntry = orderEntry;
    if (orderEntry != null) {
      this.orderTypeUpdater = RunLoopUpdater.wrap(this.runLoop.scheduleOnce(this::updateSelectedItem));
      this.orderTypeUpdater.on(orderEntry, OrderEntry.Property.orderType);
      this.orderTypeUpdater.schedule();
    }
  }

  public void afterViewsLoaded() {
    this.orderTypeDataAdapter = new ArrayAdapter<>(getContext(), R.layout.view_order_entry_spinner_item);
    this.typeValue.setAdapter(this.orderTypeDataAdapter);
    this.typeValue.setOnItemSelectedListener(this.typeSelectedListener);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Two updaters are created on each attach and torn down on detach: one rebuilds the list when
    // orderTypes changes, the other re-binds when the manager's orderEntry changes.
    this.orderTypesUpdater = RunLoopUpdater.wrap(this.runLoop.scheduleOnce(this::updateValues));
    this.orderEntryUpdater = RunLoopUpdater.wrap(this.runLoop.scheduleOnce(this::orderEntryChanged));
    this.orderTypesUpdater.on(orderEntryTimeInForceState(), OrderEntryTimeInForceState.Property.orderTypes);
    this.orderEntryUpdater.on(orderEntryManager(), OrderEntryManager.Property.orderEntry);
    this.orderTypesUpdater.schedule();
    this.orderEntryUpdater.schedule();
    // The current entry is also bound directly here, rather than only through the scheduled
    // orderEntryChanged.
    setOrderEntry(orderEntryManager().getOrderEntry());
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.orderTypesUpdater.off(orderEntryTimeInForceState(), OrderEntryTimeInForceState.Property.orderTypes);
    this.orderEntryUpdater.off(orderEntryManager(), OrderEntryManager.Property.orderEntry);
    this.orderEntryUpdater.tearDown();
    this.orderTypesUpdater.tearDown();
    setOrderEntry(null);
  }

  protected OrderEntryManager orderEntryManager() {
    return this.orderEntryManager.get();
  }

  protected OrderEntryPricingState orderEntryPricingState() {
    return this.orderEntryPricingState.get();
  }

  protected OrderEntryTimeInForceState orderEntryTimeInForceState() {
    return this.orderEntryTimeInForceState.get();
  }

  /**
   * Requires orderEntry to be non-null; both callers run it only once an entry is set.
   */
  public void updateSelectedItem() {
    UIUtils.selectSpinnerItem(this.typeValue, this.orderEntry.getOrderType(), false);
  }

  /**
   * Rebuilds the list only when both an entry and the order types exist; otherwise the adapter
   * keeps its old items.
   */
  public void updateValues() {
    if (this.orderEntry != null && orderEntryTimeInForceState().getOrderTypes() != null) {
      ArrayList arrayList = new ArrayList();
      TextBundle textBundle = TextBundle.ORDER_ENTRY;
      for (OrderType orderType : orderEntryTimeInForceState().getOrderTypes()) {
        arrayList.add(new SpinnerItem(orderType, textBundle.getNestedText(orderType)));
      }
      // Notification is switched off so that clear and addAll don't each refresh the spinner; a
      // single notifyDataSetChanged follows, then the entry's type is reselected so the selection
      // matches the new list.
      this.orderTypeDataAdapter.setNotifyOnChange(false);
      this.orderTypeDataAdapter.clear();
      this.orderTypeDataAdapter.addAll(arrayList);
      this.orderTypeDataAdapter.notifyDataSetChanged();
      updateSelectedItem();
    }
  }
}
