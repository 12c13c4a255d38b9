/*
 * A Dagger factory for the Supplier<AppSession> binding. get() resolves an AppSession from its
 * provider and passes it to the module's supplier method.
 */
package tasty.mobile.config;

import com.cylania.net.AppSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

/**
 * Uses the static provides method, so no module instance is needed.
 */
public final class MobilePreferenceModule_ProvideAppSessionSupplierFactory implements Factory {
    private final Provider<AppSession> appSessionProvider;

    @Override
    public Supplier<AppSession> get() {
        // A new Supplier is made on each get(), capturing whatever session the provider returns at
        // that moment.
        return provideAppSessionSupplier(this.appSessionProvider.get());
    }

    public MobilePreferenceModule_ProvideAppSessionSupplierFactory(Provider<AppSession> appSessionProvider) {
        this.appSessionProvider = appSessionProvider;
    }

    public static MobilePreferenceModule_ProvideAppSessionSupplierFactory create(Provider<AppSession> appSessionProvider) {
        return new MobilePreferenceModule_ProvideAppSessionSupplierFactory(appSessionProvider);
    }

    public static Supplier<AppSession> provideAppSessionSupplier(AppSession session) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return (Supplier) Preconditions.checkNotNullFromProvides(MobilePreferenceModule.provideAppSessionSupplier(session));
    }
}
