/*
 * Plugin for the "account" namespace: it builds an AccountPreferences bound to the update state
 * and this plugin, and once that object is parsed, stores it on the current AppSession through
 * setAccountPreferences. Marked Reusable, so Dagger may share one instance.
 */
package com.cylania.preference.account;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class AccountPreferencesPlugin extends AppSessionPreferencePlugin<AccountPreferences> {
    public static final String NAMESPACE = "account";

    @Inject
    public AccountPreferencesPlugin(Supplier<AppSession> appSessionSupplier) {
        super(appSessionSupplier, NAMESPACE);
    }

    @Override
    public void acceptPreferences(AppSession session, AccountPreferences preferences) {
        session.setAccountPreferences(preferences);
    }

    @Override
    public AccountPreferences createPreferences(PreferenceUpdateState updateState) {
        return new AccountPreferences(updateState, this);
    }
}
