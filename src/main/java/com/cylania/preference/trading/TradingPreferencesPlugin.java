/*
 * Connects the trading preferences to the app session under the namespace trading.
 * createPreferences builds a TradingPreferences bound to this plugin and an update state, and
 * acceptPreferences gives a built one to AppSession.setTradingPreferences.
 */
package com.cylania.preference.trading;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class TradingPreferencesPlugin extends AppSessionPreferencePlugin<TradingPreferences> {
    public static final String NAMESPACE = "trading";

    @Override
    public void acceptPreferences(AppSession appSession, TradingPreferences preferences) {
        appSession.setTradingPreferences(preferences);
    }

    @Override
    public TradingPreferences createPreferences(PreferenceUpdateState updateState) {
        return new TradingPreferences(updateState, this);
    }

    @Inject
    public TradingPreferencesPlugin(
            Supplier<AppSession> appSessionSupplier
    ) {
        // Only the session supplier and the namespace go to the base class. Unlike the pairs
        // plugin, no JSON helpers are passed on.
        super(appSessionSupplier, NAMESPACE);
    }
}
