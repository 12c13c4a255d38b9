/*
 * Lets any View serve as a RecyclerView ViewHolder, and getView returns it as its concrete type
 * without a cast.
 */
package com.zendebex.app.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    private final V view;

    public ViewWrapper(final V viewToWrap) {
        super(viewToWrap);
        view = viewToWrap;
    }

    public V getView() { return view; }

}
