package tasty.mobile.config;

import com.cylania.net.AppSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

/**
 * Uses the static provides method, so no module instance is needed; the field name says mobile but
 * its type is AppSession.
 */
public final class MobilePreferenceModule_ProvideAppSessionSupplierFactory implements Factory {
    private final Provider<AppSession> mobileAppSessionProvider;

    @Override
    public Supplier<AppSession> get() {
        // The session provider is queried on each call of get, and each call wraps the result in a
        // new supplier.
        return provideAppSessionSupplier(this.mobileAppSessionProvider.get());
    }

    public MobilePreferenceModule_ProvideAppSessionSupplierFactory(Provider<AppSession> provider) {
        this.mobileAppSessionProvider = provider;
    }

    public static MobilePreferenceModule_ProvideAppSessionSupplierFactory create(Provider<AppSession> provider) {
        return new MobilePreferenceModule_ProvideAppSessionSupplierFactory(provider);
    }

    public static Supplier<AppSession> provideAppSessionSupplier(AppSession session) {
        // A null result from the module method fails here; the session captured inside the
        // supplier is not checked at this point.
        return (Supplier) Preconditions.checkNotNullFromProvides(MobilePreferenceModule.provideAppSessionSupplier(session));
    }
}
