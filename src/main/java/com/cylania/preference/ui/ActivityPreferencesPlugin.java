/*
 * Ties ActivityPreferences to the "activity" namespace. createPreferences builds a preferences
 * object that points back to this plugin, and acceptPreferences installs that object on the
 * AppSession through setActivityPreferences. Dagger's @Reusable allows one instance to be shared,
 * because the plugin holds no state beyond what it passes to its base.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class ActivityPreferencesPlugin extends AppSessionPreferencePlugin<ActivityPreferences> {
    public static final String NAMESPACE = "activity";

    @Override
    public void acceptPreferences(AppSession session, ActivityPreferences preferences) {
        session.setActivityPreferences(preferences);
    }

    @Override
    public ActivityPreferences createPreferences(PreferenceUpdateState state) {
        return new ActivityPreferences(state, this);
    }

    @Inject
    public ActivityPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        // The session supplier and the namespace string are both stored by the base class, not
        // here.
        super(sessionSupplier, NAMESPACE);
    }
}
