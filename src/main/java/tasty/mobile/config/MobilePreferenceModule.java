/*
 * A Dagger module for preference wiring. It gathers ten preference namespace plugins into one set,
 * and it wraps the AppSession and MobileAppSession in Suppliers for code that takes a Supplier
 * rather than the session itself. The two supplier methods are static, so their factories call
 * them without a module instance, while the plugin set needs one.
 */
package tasty.mobile.config;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.ZendebexPreferencesPlugin;

import dagger.Provides;
import dagger.Reusable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import tasty.follow.model.FollowPreferencesPlugin;
import tasty.mobile.MobileAppSession;
import tasty.mobile.preference.RemoteMobilePreferencesPlugin;

@dagger.Module
public class MobilePreferenceModule {

    @Reusable
    @Provides
    public Set<PreferenceNamespacePlugin> providePreferenceNamespacePlugins(
            SoundPreferencesPlugin soundPlugin,
            ZendebexPreferencesPlugin zendebexPreferencesPlugin,
            AccountPreferencesPlugin accountPlugin,
            ActivityPreferencesPlugin activityPlugin,
            TradingPreferencesPlugin tradingPlugin,
            OrderEntryViewPreferencesPlugin orderEntryViewPlugin,
            CommonAppsPreferencesPlugin commonAppsPreferencesPlugin,
            FollowPreferencesPlugin followPreferencesPlugin,
            PairsTradingPreferencesPlugin pairsTradingPreferencesPlugin,
            RemoteMobilePreferencesPlugin mobilePreferencesPlugin) {
        // A HashSet keeps no order and drops any plugin equal to another one, so consumers must
        // not rely on iteration order or on exactly ten entries.
        return new HashSet<>(Arrays.asList(soundPlugin, zendebexPreferencesPlugin,
                accountPlugin, activityPlugin, tradingPlugin, orderEntryViewPlugin, commonAppsPreferencesPlugin,
                followPreferencesPlugin, pairsTradingPreferencesPlugin, mobilePreferencesPlugin));
    }

    @Reusable
    @Provides
    public static Supplier<AppSession> provideAppSessionSupplier(AppSession session) {
        // The lambda captures the session given at build time, so every get() returns that same
        // object rather than doing a fresh lookup.
        return () -> session;
    }

    @Reusable
    @Provides
    public static Supplier<MobileAppSession> provideMobileSessionSupplier(MobileAppSession session) {
        // The same capture rule as the AppSession supplier applies: the MobileAppSession is fixed
        // when the supplier is created.
        return () -> session;
    }
}
