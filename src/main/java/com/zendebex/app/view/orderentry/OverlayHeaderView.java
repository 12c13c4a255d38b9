/*
 * Stores the list position, parent index and expanded flag that a caller binds to a header
 * overlay, and adds no drawing of its own.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OverlayHeaderView extends View {

    private boolean expanded;
    private int position;
    private int parentIndex;

    public OverlayHeaderView(Context context) {
        super(context);
        init();
    }

    public OverlayHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The listener returns false, so it never consumes a touch and events go on to the view's
        // normal handling.
        setOnTouchListener((v, event) -> false);
    }
    
    /**
     * bind only stores the values, and the getters return them as given.
     */
    public void bind(int pos, int parentIndex, boolean isExpanded) {
        position = pos;
        expanded = isExpanded;
        this.parentIndex = parentIndex;
    }
    
    public int getParentIndex() {
        return parentIndex;
    }
    
    public int getPosition() {
        return position;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
