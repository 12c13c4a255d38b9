/*
 * Lets a RelativeLayout change its height at once or through an animation, within a min and max
 * bound. setCurrentHeight clamps the request and picks the path. Both paths end in setHeight,
 * which the ObjectAnimator reaches through a custom "currentHeight" property.
 */
package com.zendebex.app.layout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ExpandableLayout extends RelativeLayout {
    private int maxHeight;
    private int minHeight;

    private final ObjectAnimator animator = new ObjectAnimator();

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With these defaults clamping has no effect until setMinHeight or setMaxHeight is called.
        maxHeight = Integer.MAX_VALUE;
        minHeight = 0;
        animator.setTarget(this);
        animator.setProperty(new Property<ExpandableLayout, Integer>(Integer.class, "currentHeight") {

            @Override
            public Integer get(ExpandableLayout layout) {
                return layout.getHeight();
            }

            @Override
            public void set(ExpandableLayout layout, Integer height) {
                ExpandableLayout.this.setHeight(height);
            }
        });
    }

    private void animateToHeight(int newHeight) {
        // Cancelling first makes the new animation start from the height shown at this moment.
        animator.cancel();
        animator.setIntValues(getHeight(), newHeight);
        animator.start();
    }

    public void setCurrentHeight(int newHeight, boolean animated) {
        // With min 100 and max 500, a request of 800 becomes 500 and one of 40 becomes 100. If the
        // result equals the current height, nothing happens.
        newHeight = Math.min(Math.max(newHeight, minHeight), maxHeight);
        if (getHeight() == newHeight) {
            return;
        }

        if (animated) {
            animateToHeight(newHeight);
        } else {
            setHeight(newHeight);
        }
    }

    public void setHeight(int newHeight) {
        // Layout params must already be set, since their height field is written directly.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = newHeight;
        setLayoutParams(params);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }
}
