/*
 * Ties the mobile preferences to the app session under the namespace name "mobile":
 * createPreferences builds a RemoteMobilePreferences bound to this plugin, and acceptPreferences
 * hands the result to the session.
 */
package tasty.mobile.preference;

import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.mobile.MobileAppSession;

@Reusable
public class RemoteMobilePreferencesPlugin extends SessionPreferencePlugin<RemoteMobilePreferences, MobileAppSession> {

    @Inject
    public RemoteMobilePreferencesPlugin(Supplier<MobileAppSession> session) {
        super(session, "mobile");
    }

    @Override
    public void acceptPreferences(MobileAppSession session, RemoteMobilePreferences preferences) {
        session.setRemoteMobilePreferences(preferences);
    }

    @Override
    public RemoteMobilePreferences createPreferences(PreferenceUpdateState updateState) {
        // Each call builds a fresh preferences object for the given update state.
        return new RemoteMobilePreferences(updateState, this);
    }
}
