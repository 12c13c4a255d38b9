/*
 * Wires the three buttons of the inflated panel to their handlers. Add flips a local addLegs flag,
 * mirrors it in the button's selected state and posts it on the Otto bus. Clear runs an optional
 * callback, and Done posts an edit event. The owner supplies the bus and the callback through
 * setters after construction, and can set the flag directly with setAddLegs.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.squareup.otto.Bus;
import com.zendebex.app.databinding.ViewEditLegsPanelBinding;
import com.zendebex.app.event.OrderEntryLegsEditEvent;
import com.zendebex.app.event.OrderEntryToggleAddLegsEvent;

/**
 * Panel shown while the legs of the curve are edited: Add opens or closes the add-legs panel, Clear
 * asks the owner through the clear callback, and Done leaves edit mode. setBus must be called
 * before Add or Done is clicked, or the post fails on a null bus.
 */
public class EditLegsPanelView extends LinearLayout {
    private ViewEditLegsPanelBinding binding;
    private Bus bus;
    private boolean addLegs;
    private Runnable clearCallback;

    public EditLegsPanelView(Context context) {
        super(context);
        init(context);
    }

    public EditLegsPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditLegsPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attach set to true, so the layout's children are added to this panel
        // directly.
        binding = ViewEditLegsPanelBinding.inflate(LayoutInflater.from(context), this, true);
        binding.orderEntryEditLegsAdd.setOnClickListener(view -> onClickAdd());
        binding.orderEntryEditLegsClear.setOnClickListener(view -> onClickClear());
        binding.orderEntryEditLegsDone.setOnClickListener(view -> onClickDone());
    }

    /**
     * The flag is flipped before the event is posted, so receivers that read isAddLegs see the new
     * state.
     */
    void onClickAdd() {
        setAddLegs(!addLegs);
        // The event carries the new flag value.
        bus.post(new OrderEntryToggleAddLegsEvent(addLegs));
    }

    void onClickClear() {
        // With no callback set, Clear does nothing.
        if (clearCallback != null) {
            clearCallback.run();
        }
    }

    /**
     * The receiver toggles edit mode, so this leaves it; it also closes the add-legs panel.
     */
    void onClickDone() {
        bus.post(new OrderEntryLegsEditEvent());
    }

    public boolean isAddLegs() {
        return addLegs;
    }

    public void setAddLegs(boolean addLegs) {
        this.addLegs = addLegs;
        // Keeps the Add button's selected state equal to the flag.
        binding.orderEntryEditLegsAdd.setSelected(addLegs);
    }

    public void setBus(Bus bus) {
        this.bus = bus;
    }

    public void setClearCallback(Runnable clearCallback) {
        this.clearCallback = clearCallback;
    }
}
