/*
 * Ties CommonAppsPreferences to the "common-apps" namespace. createPreferences builds a
 * preferences object bound to this plugin, and acceptPreferences hands it to the AppSession
 * through setCommonAppsPreferences. The session supplier and namespace go to the
 * AppSessionPreferencePlugin base.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class CommonAppsPreferencesPlugin extends AppSessionPreferencePlugin<CommonAppsPreferences> {
    public static final String NAMESPACE = "common-apps";

    @Override
    public void acceptPreferences(AppSession session, CommonAppsPreferences preferences) {
        session.setCommonAppsPreferences(preferences);
    }

    @Override
    public CommonAppsPreferences createPreferences(PreferenceUpdateState state) {
        return new CommonAppsPreferences(state, this);
    }

    @Inject
    public CommonAppsPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, NAMESPACE);
    }
}
