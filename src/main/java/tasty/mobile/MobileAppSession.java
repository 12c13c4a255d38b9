/*
 * Keeps the remote mobile preferences in a BouleProperty owned by the session, so reads and writes
 * go through the property and its key instead of a plain field.
 */
package tasty.mobile;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.net.AppSession;

import tasty.mobile.preference.RemoteMobilePreferences;

/**
 * The app session on mobile: the shared preference objects plus the remote mobile preferences,
 * which report changes under Property.remotePreferences.
 */
public class MobileAppSession extends AppSession {
    /**
     * Built as a field initializer with this session as owner, so the property object itself is
     * never null.
     */
    private final BouleProperty<RemoteMobilePreferences> remoteMobilePreferencesProperty = new BouleProperty<>(this, Property.remotePreferences);

    public BouleProperty<RemoteMobilePreferences> getRemoteMobilePreferencesProperty() {
        return remoteMobilePreferencesProperty;
    }

    public RemoteMobilePreferences getRemoteMobilePreferences() {
        return remoteMobilePreferencesProperty.get();
    }

    public void setRemoteMobilePreferences(RemoteMobilePreferences remoteMobilePreferences) {
        remoteMobilePreferencesProperty.set(remoteMobilePreferences);
    }

    public enum Property implements Key {
        remotePreferences
    }
}
