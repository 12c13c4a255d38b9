/*
 * Plugs the pairs-trading preferences into the app session under the namespace pairs-trading.
 * createPreferences builds a PairsTradingPreferences from an update state, passing along this
 * plugin plus the JSON converter and builder factory it was injected with. acceptPreferences gives
 * a finished instance to AppSession through setPairsTradingPreferences.
 */
package com.cylania.preference.trading;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.AppSession;
import com.cylania.net.JsonResponseConverter;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class PairsTradingPreferencesPlugin extends AppSessionPreferencePlugin<PairsTradingPreferences> {
    public static final String NAMESPACE = "pairs-trading";
    private final JsonResponseConverter jsonResponseConverter;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Override
    public void acceptPreferences(AppSession appSession, PairsTradingPreferences preferences) {
        appSession.setPairsTradingPreferences(preferences);
    }

    @Override
    public PairsTradingPreferences createPreferences(PreferenceUpdateState updateState) {
        return new PairsTradingPreferences(updateState, this, jsonResponseConverter, jsonBuilderFactory);
    }

    @Inject
    public PairsTradingPreferencesPlugin(
            Supplier<AppSession> appSessionSupplier,
            JsonResponseConverter jsonResponseConverter,
            JsonBuilderFactory jsonBuilderFactory
    ) {
        super(appSessionSupplier, NAMESPACE);
        // Kept only to pass into each PairsTradingPreferences that createPreferences builds.
        this.jsonResponseConverter = jsonResponseConverter;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }
}
