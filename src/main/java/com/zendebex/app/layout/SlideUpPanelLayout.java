/*
 * A slide-up panel that moves between four PanelState values, each mapped to a height, and posts
 * every applied change on an injected bus. collapse and expand choose the next state from the
 * current one, and apply drops null and INITIAL. Content changes wait for layout: updateAndExpand
 * stores the wrap content height and sets a flag. The next onMeasure first takes the parent's
 * height as the full screen height, then applies WRAP_CONTENT_STATE once.
 */
package com.zendebex.app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.squareup.otto.Bus;
import com.zendebex.app.event.SlidingUpPanelStateChangedEvent;

import javax.inject.Inject;

public class SlideUpPanelLayout extends ExpandableLayout {
    @Inject
    protected Bus bus;

    public enum PanelState {
        INITIAL() {
            @Override
            int getNewHeight(int fullScreenStateHeight, int defaultHeight, int collapsedHeight) {
                return 0;
            }
        },
        FULL_SCREEN_STATE() {
            @Override
            int getNewHeight(int fullScreenStateHeight, int defaultHeight, int collapsedHeight) {
                return fullScreenStateHeight;
            }
        },
        WRAP_CONTENT_STATE() {
            @Override
            int getNewHeight(int fullScreenStateHeight, int defaultHeight, int collapsedHeight) {
                return defaultHeight;
            }
        },
        COLLAPSED_STATE() {
            @Override
            int getNewHeight(int fullScreenStateHeight, int defaultHeight, int collapsedHeight) {
                return collapsedHeight;
            }
        };

        abstract int getNewHeight(int fullScreenStateHeight, int defaultHeight, int collapsedHeight);
    }

    public SlideUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlideUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int defaultHeight = 0;
    private int fullScreenStateHeight = 0;

    private boolean contentUpdated;
    private PanelState currentState = PanelState.INITIAL;

    private void apply(PanelState state) {
        if (state == null || PanelState.INITIAL == state) {
            return;
        }
        setNewState(state);
    }

    @Override
    public boolean isShown() {
        // Only WRAP_CONTENT_STATE and FULL_SCREEN_STATE count as shown, whatever the view's
        // visibility.
        return currentState == PanelState.WRAP_CONTENT_STATE || currentState == PanelState.FULL_SCREEN_STATE;
    }

    private void setNewState(PanelState state) {
        // The collapsed height passed here is 0, and minHeight still clamps it. The event is
        // posted even when the height does not change.
        int newHeight = state.getNewHeight(fullScreenStateHeight, defaultHeight, 0);
        currentState = state;
        setCurrentHeight(newHeight, true);
        bus.post(new SlidingUpPanelStateChangedEvent(state));
    }

    public void collapse(boolean collapseFully) {
        // From FULL_SCREEN_STATE with collapseFully false, the panel steps down to
        // WRAP_CONTENT_STATE. Every other case goes to COLLAPSED_STATE.
        apply(currentState == PanelState.FULL_SCREEN_STATE && !collapseFully ? PanelState.WRAP_CONTENT_STATE : PanelState.COLLAPSED_STATE);
    }

    public void expand() {
        // From INITIAL or COLLAPSED_STATE the panel opens to WRAP_CONTENT_STATE, otherwise to
        // FULL_SCREEN_STATE. Two calls from collapsed therefore reach full screen.
        apply(currentState == PanelState.INITIAL || currentState == PanelState.COLLAPSED_STATE ? PanelState.WRAP_CONTENT_STATE : PanelState.FULL_SCREEN_STATE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fullScreenStateHeight = ((ViewGroup)getParent()).getHeight();
        if (contentUpdated) {
            apply(PanelState.WRAP_CONTENT_STATE);
            contentUpdated = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void updateAndExpand(int defaultHeight) {
        setDefaultHeight(defaultHeight);
        contentUpdated = true;
    }

}
