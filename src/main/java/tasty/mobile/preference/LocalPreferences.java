/*
 * Keeps the app's locally stored settings, reading and writing each one through the injected
 * preference service under the name of a Property constant. Username, logout timeout and session
 * timestamp go straight to the service on every call. Watchlist display mode and compact layout
 * are also held in observable properties whose listeners write each change back, so the stored
 * value and the property stay in step. The constructor loads both observable values from storage
 * before the object is handed out.
 */
package tasty.mobile.preference;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;

import dagger.Reusable;

import java.util.Arrays;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;
import tasty.mobile.WatchlistDisplayMode;
import tasty.mobile.dropdowns.SignOutTimeoutDropDownItem;

/**
 * Preferences that are stored locally.
 */
@Reusable
public class LocalPreferences extends BouleObject {
    /**
     * Each constant's name() is its storage key, so renaming a constant orphans the value stored
     * under the old name.
     */
    public enum Property implements Key {
        lastUsername,
        logoutTimeout,
        sessionActiveTimestamp,
        watchlistDisplayMode,
        screenScrollOffset,
        isCompactLayout,
    }

    private final LocalPreferenceService preferenceService;

    private final BouleProperty<WatchlistDisplayMode> watchlistDisplayMode
            = new BouleProperty<>(this, Property.watchlistDisplayMode);


    private final BouleBooleanProperty isCompactLayout
            = new BouleBooleanProperty(this, Property.isCompactLayout, false);

    @Inject
    public LocalPreferences(LocalPreferenceService preferenceService) {
        this.preferenceService = preferenceService;
        watchlistDisplayMode.set(getWatchlistDisplayMode());

        // Registered after the initial set above, so loading from storage is not written back by
        // this listener; later changes are stored by enum name, which getWatchlistDisplayMode
        // parses back.
        watchlistDisplayMode.addSimpleListener(it -> {
            preferenceService.set(Property.watchlistDisplayMode.name(), it.name());
        });

        isCompactLayout.addSimpleListener(it -> {
            preferenceService.set(Property.isCompactLayout.name(), it);
        });
        // Unlike the watchlist mode, the listener is attached before the stored value, or false
        // when none is stored, is applied.
        setIsCompactLayout(NullableUtil.orElse(preferenceService.getBoolean(Property.isCompactLayout.name()), false));
    }

    public void clearAll() {
        preferenceService.clearAll();
    }

    public String getLastUsername() {
        return NullableUtil.orElse(preferenceService.getString(Property.lastUsername.name()), "");
    }

    public Integer getLogoutTimeout() {
        // Example: nothing stored gives the FourHours value; a stored zero is rewritten to the
        // ThreeMinutes value and returned; any other number is returned as is.
        Integer value = preferenceService.getInteger(Property.logoutTimeout.name());

        // a stored timeout of zero is replaced by three minutes
        if (value != null && value == 0) {
            Integer defaultValue = SignOutTimeoutDropDownItem.ThreeMinutes.getValue();
            setLogoutTimeout(defaultValue);
            value = defaultValue;
        }

        return NullableUtil.orElse(value, SignOutTimeoutDropDownItem.FourHours.getValue());
    }

    public Long getSessionActiveTimestamp() {
        return NullableUtil.orElse(preferenceService.getLong(Property.sessionActiveTimestamp.name()), null);
    }

    public WatchlistDisplayMode getWatchlistDisplayMode() {
        String value = preferenceService.getString(Property.watchlistDisplayMode.name());
        // The name check comes first because valueOf throws on a null or unknown name; a missing
        // or unrecognised value falls back to WATCHLIST_LIST_MODE.
        return Arrays.stream(WatchlistDisplayMode.values()).anyMatch(it -> it.name().equals(value))
                ? WatchlistDisplayMode.valueOf(value)
                : WatchlistDisplayMode.WATCHLIST_LIST_MODE;
    }

    public boolean isCompactLayout() {
        return isCompactLayoutProperty().getValue();
    }

    @NonNull
    public BouleBooleanProperty isCompactLayoutProperty() {
        return isCompactLayout;
    }

    public void setIsCompactLayout(boolean value) {
        this.isCompactLayout.setValue(value);
    }

    public void setLastUsername(String username) {
        preferenceService.set(Property.lastUsername.name(), username);
    }

    public void setLogoutTimeout(Integer value) {
        preferenceService.set(Property.logoutTimeout.name(), value);
    }

    public void setSessionActiveTimestamp(Long timestamp) {
        preferenceService.set(Property.sessionActiveTimestamp.name(), timestamp);
    }

    public void setWatchlistDisplayMode(WatchlistDisplayMode mode) {
        watchlistDisplayMode.set(mode);
    }

    public ReadOnlyProperty<WatchlistDisplayMode> watchlistDisplayMode() {
        return watchlistDisplayMode;
    }
}
