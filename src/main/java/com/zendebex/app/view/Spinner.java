/*
 * Spinner that tells its own listener whether each selection came from the user or from code.
 * Every constructor registers this object as the base AdapterView listener, which forwards events
 * with an extra userSelected flag. programmaticallySetPosition clears the flag before calling
 * setSelection, and the next onItemSelected reports it and resets it.
 */
package com.zendebex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class Spinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {
    /**
     * Starts true, so a selection counts as the user's unless programmaticallySetPosition cleared
     * the flag.
     */
    private boolean userSelected = true;

    public Spinner(final Context context) {
        super(context);
        init();
    }

    public Spinner(final Context context, final int mode) {
        super(context, mode);
        init();
    }



    public Spinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Spinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Spinner(final Context context, final AttributeSet attrs, final int defStyleAttr, final int mode) {
        super(context, attrs, defStyleAttr, mode);
        init();
    }

    /**
     * Uses the AdapterView listener slot; the public setter of the same name here only stores the
     * custom listener.
     */
    private void init() { super.setOnItemSelectedListener(this); }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Reports the flag, then resets it so the next event counts as user-made again.
        if (listener != null) listener.onItemSelected(parent, view, position, id, userSelected);
        userSelected = true;
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        if (listener != null) listener.onNothingSelected(parent);
    }

    public void programmaticallySetPosition(final int position, final boolean animate) {
        // Cleared only when the position changes: selecting the current position normally fires no
        // callback, so the false flag would otherwise carry over to the next user choice.
        if (position != getSelectedItemPosition()) userSelected = false;
        setSelection(position, animate);
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) { this.listener = listener; }

    OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean userSelected);
        void onNothingSelected(AdapterView<?> parent);
    }
}
