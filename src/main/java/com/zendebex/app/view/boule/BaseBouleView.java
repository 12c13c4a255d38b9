/*
 * Base text view whose content is drawn by a UiBouleRenderer from a field and a source object. The
 * constructor builds the renderer on AndroidRunLoop with the subclass's adapter, then reads the
 * bouleField attribute and looks it up. In the layout editor it shows the preview text attribute
 * instead. Field and source access go through the renderer.
 */
package com.zendebex.app.view.boule;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cylania.boule.Bouleable;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.AndroidRunLoop;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleRenderer;
import tasty.ui.boule.UiBouleUtil;
import tasty.ui.boule.UiViewAdapter;

public abstract class BaseBouleView<A extends UiViewAdapter, T extends Bouleable> extends MaterialTextView
        implements UiViewAdapter {
    private final UiBouleRenderer<A, T> renderer;

    public BaseBouleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // getAdapter runs during construction, before subclass fields are initialised. Overrides
        // that return this still work, but they must not depend on their own fields.
        renderer = new UiBouleRenderer<>(AndroidRunLoop.INSTANCE, getAdapter());

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BouleView, 0, 0);

        try {
            final String fieldName = a.getString(R.styleable.BouleView_bouleField);
            final String previewText = a.getString(R.styleable.BouleView_text);
            if (isInEditMode()) setText(previewText);
            else setField(UiBouleUtil.lookup(fieldName));
        } finally {
            a.recycle();
        }
    }

    protected abstract A getAdapter();

    public UiBouleBaseField<? super A, ? super T> getField() { return renderer.getField(); }
    public T getSource() { return renderer.getSource(); }

    @Deprecated
    public void setBouleFieldFor(final String fieldName) { setField(UiBouleUtil.lookup(fieldName)); }

    /**
     * An exception from renderer.setField is recorded in Crashlytics instead of being thrown. The
     * lookup of the argument happens before this call, so its errors are not caught here.
     */
    public void setField(final UiBouleBaseField<? super A, ? super T> field) {
        try {
            renderer.setField(field);
        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setSource(final T source) {
        renderer.setSource(source);
    }
}
