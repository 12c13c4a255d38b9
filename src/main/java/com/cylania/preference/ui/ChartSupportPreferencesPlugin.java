/*
 * Ties ChartSupportPreferences to the "chart-support" namespace. createPreferences builds a
 * preferences object bound to this plugin, and acceptPreferences installs that object on the
 * AppSession through setChartSupportPreferences. The constructor passes the session supplier and
 * namespace up to AppSessionPreferencePlugin.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class ChartSupportPreferencesPlugin extends AppSessionPreferencePlugin<ChartSupportPreferences> {
    public static final String NAMESPACE = "chart-support";

    @Override
    public void acceptPreferences(AppSession session, ChartSupportPreferences preferences) {
        session.setChartSupportPreferences(preferences);
    }

    @Override
    public ChartSupportPreferences createPreferences(PreferenceUpdateState state) {
        return new ChartSupportPreferences(state, this);
    }

    @Inject
    public ChartSupportPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, NAMESPACE);
    }
}
