/*
 * A Dagger factory for the Supplier<MobileAppSession> binding. It calls the module's static method
 * with a session taken from its provider, so no module instance is stored.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;

public final class MobilePreferenceModule_ProvideMobileSessionSupplierFactory implements Factory {
    private final Provider<MobileAppSession> mobileAppSessionProvider;

    @Override
    public Supplier<MobileAppSession> get() {
        // Each get() builds a new Supplier around the session the provider returns at that time,
        // and a Supplier already handed out keeps the session it was built with.
        return provideMobileSessionSupplier(this.mobileAppSessionProvider.get());
    }

    public MobilePreferenceModule_ProvideMobileSessionSupplierFactory(Provider<MobileAppSession> mobileAppSessionProvider) {
        this.mobileAppSessionProvider = mobileAppSessionProvider;
    }

    public static MobilePreferenceModule_ProvideMobileSessionSupplierFactory create(Provider<MobileAppSession> mobileAppSessionProvider) {
        return new MobilePreferenceModule_ProvideMobileSessionSupplierFactory(mobileAppSessionProvider);
    }

    public static Supplier<MobileAppSession> provideMobileSessionSupplier(MobileAppSession session) {
        // Fails with a NullPointerException rather than injecting a null Supplier.
        return (Supplier) Preconditions.checkNotNullFromProvides(MobilePreferenceModule.provideMobileSessionSupplier(session));
    }
}
