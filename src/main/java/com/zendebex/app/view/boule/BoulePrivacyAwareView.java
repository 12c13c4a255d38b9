/*
 * Text view that acts as its own privacy-aware adapter. It supplies account preferences from an
 * AppSession and renders again when those preferences change. setAppSession swaps the preference
 * listener, and window detach and attach remove and restore it.
 */
package com.zendebex.app.view.boule;

import android.content.Context;
import android.util.AttributeSet;

import com.cylania.boule.Bouleable;
import com.cylania.boule.TearDownable;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;

import tasty.ui.boule.UiViewPrivacyAwareAdapter;

public class BoulePrivacyAwareView<T extends Bouleable> extends BaseBouleView<UiViewPrivacyAwareAdapter, T>
        implements UiViewPrivacyAwareAdapter {
    private AppSession appSession;
    private TearDownable preferencesListener;

    @Override
    protected UiViewPrivacyAwareAdapter getAdapter() { return this; }

    public BoulePrivacyAwareView(final Context context, final AttributeSet attrs) { super(context, attrs); }

    private void resetSource() {
        // Clear and re-set the source so the field is rendered again
        T source = getSource();
        setSource(null);
        setSource(source);
    }

    /**
     * Requires an AppSession to have been set whenever the renderer asks for preferences.
     */
    @Override
    public AccountPreferences getAccountPreferences() { return appSession.getAccountPreferences(); }

    public AppSession getAppSession() { return appSession; }

    /**
     * Tears down the old listener first so only the current session's preferences trigger redraws.
     * A null session just detaches. A new session renders at once with its preferences.
     */
    public void setAppSession(AppSession value) {
        if (preferencesListener != null) {
            preferencesListener.tearDown();
            preferencesListener = null;
        }

        appSession = value;
        if (appSession != null) {
            preferencesListener = appSession.accountPreferencesProperty().addListener((oldValue, newValue) -> {
                // Compares references, so only a different preferences object triggers a redraw.
                if (newValue != oldValue) {
                    resetSource();
                }
            });
            resetSource();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the listener removed on detach. Going through setAppSession also renders again,
        // which picks up changes missed while detached. The null check prevents registering a
        // second listener.
        if (appSession != null && preferencesListener == null) {
            setAppSession(appSession);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener before detaching so a detached view gets no preference updates. The
        // session is kept for the next attach.
        if (preferencesListener != null) {
            preferencesListener.tearDown();
            preferencesListener = null;
        }
        super.onDetachedFromWindow();
    }
}
