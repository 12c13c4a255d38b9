/*
 * Shows and edits an order entry's time in force, either as tappable text that asks for a date
 * picker (DATE_PICKER mode) or as a spinner of allowed options (CHOICE mode). Construction
 * inflates the layout, injects dependencies, binds the child views and creates the spinner
 * adapter, then reads the mode from XML attributes. While the view is attached, run-loop updaters
 * react to changes. A new current entry in the manager rebinds the view to it, and changes to that
 * entry's time in force or order type, or to the allowed options, call update, which refreshes the
 * text and the spinner items. Detaching unregisters from the bus and tears the updaters down.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.util.DateFormatter;
import com.squareup.otto.Bus;
import com.zendebex.app.App;
import com.zendebex.app.R;
import com.zendebex.app.event.ShowDatePickerEvent;
import com.zendebex.app.model.SpinnerItem;
import com.zendebex.app.util.UIUtils;
import com.zendebex.app.view.Spinner;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class CompactTifMutatorView extends FrameLayout {

    /**
     * The tifMode attribute is read as an index into values(), so reordering these constants
     * changes what existing layouts select.
     */
    public enum Mode {
        DATE_PICKER, CHOICE
    }

    @Inject Lazy<OrderEntryManager> orderEntryManager;
    @Inject Lazy<OrderEntryMutationHelper> orderEntryMutationHelper;
    @Inject RunLoop runLoop;
    @Inject Bus bus;
    TextView tifTitleTextView;
    TextView tifValue;
    Spinner tifSpinner;
    /**
     * Injected directly rather than as Lazy, so the options source exists as soon as injection
     * ends.
     */
    @Inject OrderEntryTimeInForceState orderEntryTifState;
    /**
     * The entry that tifUpdater currently listens to, or null when the view is not bound to one.
     */
    private OrderEntry orderEntry;
    private Mode mode;
    private ArrayAdapter<Object> tifDataAdapter;
    /**
     * Only selections reported with fromUser true write to the entry. Picking GTD seeds the expiry
     * with the current moment, and any other choice clears it.
     */
    private final Spinner.OnItemSelectedListener tifSelectedListener = new Spinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean fromUser) {
            if (orderEntryManager().getOrderEntry() == null) {
                return;
            }

            if (fromUser) {
                OrderEntry orderEntry = orderEntryManager().getOrderEntry();
                SpinnerItem spinnerItem = (SpinnerItem) parent.getItemAtPosition(position);
                TimeInForce tif = (TimeInForce) spinnerItem.getObject();
                if (tif == TimeInForce.GTD){
                    orderEntry.setGoodTilCanceledAt(new Date());
                } else {
                    orderEntry.setGoodTilCanceledAt(null);
                }
                orderEntry.setTimeInForce(tif);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * The four updaters are null until the first attach, or until the first non-null entry for
     * tifUpdater. selectionUpdater runs handleSelection, updateViewUpdater and tifUpdater run
     * update, and orderEntryUpdater rebinds to the manager's entry.
     */
    private RunLoopUpdater selectionUpdater;
    private RunLoopUpdater updateViewUpdater;
    private RunLoopUpdater orderEntryUpdater;
    private RunLoopUpdater tifUpdater;

    public CompactTifMutatorView(Context context) {
        super(context);
        init(context, null);
        setup(context, null);
    }

    public CompactTifMutatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        setup(context, attrs);
    }

    public CompactTifMutatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        setup(context, attrs);
    }

    /**
     * Returns the stored expiry only for a non-DAY entry that has one; otherwise it returns now.
     * For example, a DAY entry with an expiry still yields the current date.
     */
    private Date getTif() {
        OrderEntry orderEntry = orderEntryManager.get().getOrderEntry();

        if(orderEntry == null || orderEntry.getTimeInForce() == TimeInForce.DAY || orderEntry.getGoodTilCanceledAt() == null){
            return new Date();
        }else {
            return orderEntryManager().getOrderEntry().getGoodTilCanceledAt();
        }
    }

    /**
     * Reads the manager's entry without a null check. It runs only after updateChoices has
     * scheduled it, which happens after that method has seen a non-null entry. When no spinner
     * item matches the time in force, the first position is selected instead.
     */
    private void handleSelection() {
        if (tifSpinner == null) {
            return;
        }
        boolean success = UIUtils.selectSpinnerItem(tifSpinner, orderEntryManager().getOrderEntry().getTimeInForce(), false);
        if (!success) {
            tifSpinner.programmaticallySetPosition(0, false);
        }
    }

    /**
     * Injection must happen here, before anything reads the injected fields. afterViewsLoaded
     * needs tifSpinner, so it comes after the findViewById calls.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_compact_tif_mutator, this);
        if (attrs == null) {
            mode = Mode.DATE_PICKER;
        }
        App.instance.getTwComponent().inject(this);

        tifTitleTextView = findViewById(R.id.tifTitleTextView);
        tifValue = findViewById(R.id.tifValue);
        tifSpinner = findViewById(R.id.tifSpinner);

        tifValue.setOnClickListener(v -> onClickTif());

        afterViewsLoaded();
    }

    private void orderEntryChanged() {
        setOrderEntry(orderEntryManager().getOrderEntry());
    }

    private OrderEntryManager orderEntryManager() {
        return orderEntryManager.get();
    }

    private OrderEntryMutationHelper orderEntryMutationHelper() {
        return orderEntryMutationHelper.get();
    }

    /**
     * Removes the old entry's listeners and discards its updater before binding the new entry. It
     * then schedules one update at once, so the display reflects the new entry without waiting for
     * a property change. Passing null only unbinds.
     */
    private void setOrderEntry(OrderEntry orderEntry) {
        if (this.orderEntry != null) {
            tifUpdater
                    .off(this.orderEntry, OrderEntry.Property.timeInForce)
                    .off(this.orderEntry, OrderEntry.Property.orderType);
            tifUpdater.tearDown();
            tifUpdater = null;
        }
        this.orderEntry = orderEntry;
        if (orderEntry != null) {
            tifUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> update()));
            tifUpdater.on(orderEntry, OrderEntry.Property.timeInForce);
            tifUpdater.on(orderEntry, OrderEntry.Property.orderType);
            tifUpdater.schedule();
        }
    }

    /**
     * Without attributes the mode falls back to DATE_PICKER, the same value init sets.
     */
    private void setup(final Context context, AttributeSet attrs) {
        if (attrs == null) {
            mode = Mode.DATE_PICKER;
            return;
        }

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CompactTifMutatorView, 0, 0);

        try {
            // The tifMode attribute is an index into Mode.values(), and it defaults to 0
            // (DATE_PICKER). An out-of-range value throws ArrayIndexOutOfBoundsException.
            int index = attributes.getInt(R.styleable.CompactTifMutatorView_tifMode, 0);
            mode = Mode.values()[index];
        } finally {
            attributes.recycle();
        }
    }

    private void update() {
        updateDisplay();
        updateChoices();
    }

    /**
     * Does nothing outside CHOICE mode. If the entry's current time in force is not among the
     * options, it is overwritten with the first option, so this method can change the order entry.
     * Each label is the enum name with underscores turned to spaces; for example, A_B becomes "A
     * B".
     */
    private void updateChoices() {
        OrderEntry orderEntry = orderEntryManager().getOrderEntry();
        if (mode == Mode.DATE_PICKER  || orderEntry == null) {
            return;
        }

        List<Object> tifItems = new ArrayList<>();

        List<TimeInForce> options = orderEntryTifState.getTimeInForceOptions();
        if (options != null && !options.isEmpty()) {
            if (!options.contains(orderEntry.getTimeInForce())) {
                orderEntry.setTimeInForce(options.get(0));
            }
            for (TimeInForce tif : options) {
                tifItems.add(new SpinnerItem(tif, tif.name().replace("_", " ")));
            }
        }

        // only update if the data set is different
        if (tifItems.isEmpty() || tifDataAdapter.isEmpty() || tifItems.get(0) != tifDataAdapter.getItem(0)) {
            tifDataAdapter.setNotifyOnChange(false);
            tifDataAdapter.clear();
            tifDataAdapter.addAll(tifItems);
            tifDataAdapter.notifyDataSetChanged();
        }

        // Selection is scheduled after the items are replaced so that the spinner matches against
        // the new list.
        selectionUpdater.schedule();
    }

    /**
     * Only the text value is updated here, and only outside CHOICE mode. A MARKET order always
     * shows DAY, a GTD order shows its expiry date formatted by getTif, and any other value uses
     * TimeInForce.toString.
     */
    private void updateDisplay() {
        if (mode != Mode.CHOICE && orderEntryManager().getOrderEntry() != null) {
            if (orderEntryManager().getOrderEntry().getOrderType() == OrderType.MARKET) {
                tifValue.setText(TimeInForce.DAY.name());
            } else {
                TimeInForce tif = orderEntryManager().getOrderEntry().getTimeInForce();
                if (tif == TimeInForce.GTD) {
                    tifValue.setText(DateFormatter.SHORT_MONTH_DAY_YEAR.format(getTif()));
                } else {
                    tifValue.setText(TimeInForce.toString(tif));
                }
            }
        }
    }

    /**
     * Calling this again swaps in a new, empty adapter, dropping any items already shown.
     */
    public void afterViewsLoaded() {
        tifDataAdapter = new ArrayAdapter<>(getContext(), R.layout.view_order_entry_spinner_item);
        tifSpinner.setAdapter(tifDataAdapter);
        tifSpinner.setOnItemSelectedListener(tifSelectedListener);
    }

    /**
     * INVISIBLE keeps the title's space in the layout, so the other views do not shift.
     */
    public void hideTitleTextView(boolean hide) {
        tifTitleTextView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Visibility is chosen from the mode only here, so setMode after attaching takes visual effect
     * at the next attach. The spinner is disabled while an existing order is being edited.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        bus.register(this);

        if (mode == Mode.CHOICE) {
            tifValue.setVisibility(View.GONE);
            tifSpinner.setVisibility(View.VISIBLE);
            tifSpinner.setEnabled(!orderEntryManager().isEditOrder());
        } else {
            tifValue.setVisibility(View.VISIBLE);
            tifSpinner.setVisibility(View.GONE);
        }

        // This updater listens to nothing; only updateChoices schedules it.
        selectionUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> handleSelection()));

        updateViewUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> update()));
        updateViewUpdater.on(orderEntryTifState, OrderEntryTimeInForceState.Property.timeInForceOptions);
        orderEntryUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> orderEntryChanged()));
        orderEntryUpdater.on(orderEntryManager(), OrderEntryManager.Property.orderEntry);
        // Scheduled at once so the view binds to whatever entry the manager already holds.
        orderEntryUpdater.schedule();
    }

    /**
     * Taps do nothing when there is no entry or when an existing order is being edited.
     */
    void onClickTif() {
        if (orderEntryManager().getOrderEntry() != null) {
            if (!orderEntryManager().isEditOrder()) {
                showDatePickerDialog();
            }
        }
    }

    /**
     * Undoes onAttachedToWindow step by step. setOrderEntry(null) also removes the entry
     * listeners, so a later attach starts with new updaters.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        bus.unregister(this);

        selectionUpdater.tearDown();
        updateViewUpdater.off(orderEntryTifState, OrderEntryTimeInForceState.Property.timeInForceOptions);
        updateViewUpdater.tearDown();
        orderEntryUpdater.off(orderEntryManager(), OrderEntryManager.Property.orderEntry);
        orderEntryUpdater.tearDown();
        setOrderEntry(null);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Does nothing for MARKET orders. Otherwise the event carries getTif as the picker's initial
     * date.
     */
    public void showDatePickerDialog() {
        if (orderEntryManager().getOrderEntry() == null) {
            return;
        }

        if (orderEntryManager().getOrderEntry().getOrderType() != OrderType.MARKET) {
            bus.post(new ShowDatePickerEvent(getTif()));
        }
    }

}
