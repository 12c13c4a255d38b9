/*
 * Basic text renderer that acts as its own plain UiViewAdapter and adds nothing to BaseBouleView.
 */
package com.zendebex.app.view.boule;

import android.content.Context;
import android.util.AttributeSet;

import com.cylania.boule.Bouleable;

import tasty.ui.boule.UiViewAdapter;

public class BouleView<T extends Bouleable> extends BaseBouleView<UiViewAdapter, T> {
    public BouleView(final Context context, final AttributeSet attrs) { super(context, attrs); }

    @Override
    protected UiViewAdapter getAdapter() { return this; }
}
