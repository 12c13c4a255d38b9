/*
 * A Dagger factory for the set of preference namespace plugins. It stores the module instance and
 * one provider per plugin type. get() resolves all ten plugins in the order the module method
 * declares its parameters and passes them to a static helper that calls the module and rejects a
 * null set. The constructor and create take the same arguments in the same order, and every list
 * of ten must stay aligned with the module method's signature, so adding a plugin means editing
 * the fields, constructor, create, get and the helper together.
 */
package tasty.mobile.config;

import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.ZendebexPreferencesPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import tasty.follow.model.FollowPreferencesPlugin;
import tasty.mobile.preference.RemoteMobilePreferencesPlugin;

public final class MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory implements Factory {
    /**
     * The module instance is held because providePreferenceNamespacePlugins is not static and must
     * be called on this object.
     */
    private final MobilePreferenceModule module;
    /**
     * There is one provider per plugin, and each is asked only when get() runs, not at
     * construction.
     */
    private final Provider<SoundPreferencesPlugin> soundProvider;
    private final Provider<ZendebexPreferencesPlugin> zendebexProvider;
    private final Provider<AccountPreferencesPlugin> accountProvider;
    private final Provider<ActivityPreferencesPlugin> activityProvider;
    private final Provider<TradingPreferencesPlugin> tradingProvider;
    private final Provider<OrderEntryViewPreferencesPlugin> orderEntryProvider;
    private final Provider<CommonAppsPreferencesPlugin> commonProvider;
    private final Provider<FollowPreferencesPlugin> followProvider;
    private final Provider<PairsTradingPreferencesPlugin> pairsProvider;
    private final Provider<RemoteMobilePreferencesPlugin> mobileProvider;

    @Override
    public Set<PreferenceNamespacePlugin> get() {
        // Java evaluates the arguments left to right, so the providers are called in this
        // sound-to-mobile order. Whether a plugin is new or shared across calls is up to its
        // provider's binding.
        return providePreferenceNamespacePlugins(this.module, this.soundProvider.get(), this.zendebexProvider.get(), this.accountProvider.get(), this.activityProvider.get(), this.tradingProvider.get(), this.orderEntryProvider.get(), this.commonProvider.get(), this.followProvider.get(), this.pairsProvider.get(), this.mobileProvider.get());
    }

    /**
     * The constructor only stores the providers and resolves nothing, so building the factory does
     * not create any plugin.
     */
    public MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory(MobilePreferenceModule module, Provider<SoundPreferencesPlugin> soundProvider, Provider<ZendebexPreferencesPlugin> zendebexProvider, Provider<AccountPreferencesPlugin> accountProvider, Provider<ActivityPreferencesPlugin> activityProvider, Provider<TradingPreferencesPlugin> tradingProvider, Provider<OrderEntryViewPreferencesPlugin> orderEntryProvider, Provider<CommonAppsPreferencesPlugin> commonProvider, Provider<FollowPreferencesPlugin> followProvider, Provider<PairsTradingPreferencesPlugin> pairsProvider, Provider<RemoteMobilePreferencesPlugin> mobileProvider) {
        this.module = module;
        this.soundProvider = soundProvider;
        this.zendebexProvider = zendebexProvider;
        this.accountProvider = accountProvider;
        this.activityProvider = activityProvider;
        this.tradingProvider = tradingProvider;
        this.orderEntryProvider = orderEntryProvider;
        this.commonProvider = commonProvider;
        this.followProvider = followProvider;
        this.pairsProvider = pairsProvider;
        this.mobileProvider = mobileProvider;
    }

    /**
     * A static entry point that passes its arguments unchanged to the constructor.
     */
    public static MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory create(MobilePreferenceModule module, Provider<SoundPreferencesPlugin> soundProvider, Provider<ZendebexPreferencesPlugin> zendebexProvider, Provider<AccountPreferencesPlugin> accountProvider, Provider<ActivityPreferencesPlugin> activityProvider, Provider<TradingPreferencesPlugin> tradingProvider, Provider<OrderEntryViewPreferencesPlugin> orderEntryProvider, Provider<CommonAppsPreferencesPlugin> commonProvider, Provider<FollowPreferencesPlugin> followProvider, Provider<PairsTradingPreferencesPlugin> pairsProvider, Provider<RemoteMobilePreferencesPlugin> mobileProvider) {
        return new MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory(module, soundProvider, zendebexProvider, accountProvider, activityProvider, tradingProvider, orderEntryProvider, commonProvider, followProvider, pairsProvider, mobileProvider);
    }

    public static Set<PreferenceNamespacePlugin> providePreferenceNamespacePlugins(MobilePreferenceModule instance, SoundPreferencesPlugin soundPlugin, ZendebexPreferencesPlugin zendebexPreferencesPlugin, AccountPreferencesPlugin accountPlugin, ActivityPreferencesPlugin activityPlugin, TradingPreferencesPlugin tradingPlugin, OrderEntryViewPreferencesPlugin orderEntryViewPlugin, CommonAppsPreferencesPlugin commonAppsPreferencesPlugin, FollowPreferencesPlugin followPreferencesPlugin, PairsTradingPreferencesPlugin pairsTradingPreferencesPlugin, RemoteMobilePreferencesPlugin mobilePreferencesPlugin) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null. The
        // module builds a fresh HashSet per call, so separate get() calls never share a set
        // object.
        return (Set) Preconditions.checkNotNullFromProvides(instance.providePreferenceNamespacePlugins(soundPlugin, zendebexPreferencesPlugin, accountPlugin, activityPlugin, tradingPlugin, orderEntryViewPlugin, commonAppsPreferencesPlugin, followPreferencesPlugin, pairsTradingPreferencesPlugin, mobilePreferencesPlugin));
    }
}
