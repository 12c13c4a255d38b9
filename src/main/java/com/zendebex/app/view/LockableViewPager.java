/*
 * A ViewPager that lets touch handling through only while user interaction is enabled, the adapter
 * has at least one page, and the pager has a child or a current item other than 0. When any check
 * fails, it neither intercepts nor consumes events, so swiping does nothing.
 * IllegalArgumentException from the ViewPager's own handlers is logged and treated as not handled.
 */
package com.zendebex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.zendebex.app.util.Log;

public class LockableViewPager extends ViewPager {

    public static final String TAG = LockableViewPager.class.getName();

    private boolean userInteractionEnabled = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public boolean isUserInteractionEnabled() {
        return userInteractionEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // getChildCount() cannot be negative, so this check and the one in onTouchEvent accept the
        // same states.
        if (getCurrentItem() != 0 || getChildCount() != 0) {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                if (userInteractionEnabled) {
                    try {
                        return super.onInterceptTouchEvent(event);
                    } catch (IllegalArgumentException error) {
                        Log.e(TAG, error.getMessage());
                        return false;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentItem() != 0 || getChildCount() > 0) {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                if (userInteractionEnabled) {
                    try {
                        return super.onTouchEvent(event);
                    } catch (IllegalArgumentException error) {
                        Log.e(TAG, error.getMessage());
                        return false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The flag is read on each touch event, so a change affects the next event without any redraw.
     */
    public void setUserInteractionEnabled(boolean enabled) {
        userInteractionEnabled = enabled;
    }
}
