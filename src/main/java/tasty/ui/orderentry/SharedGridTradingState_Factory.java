/*
 * Builds SharedGridTradingState instances from an AppSession provider. It resolves the session on
 * each get call and passes it to the constructor through newInstance.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedGridTradingState_Factory implements Factory<SharedGridTradingState> {
    private final Provider<AppSession> appSessionProvider;

    public SharedGridTradingState_Factory(Provider<AppSession> appSessionProvider) {
        this.appSessionProvider = appSessionProvider;
    }

    @Override
    public SharedGridTradingState get() {
        // Nothing is cached, so each call constructs a new state that registers its own observers.
        return newInstance(appSessionProvider.get());
    }

    public static SharedGridTradingState_Factory create(Provider<AppSession> appSessionProvider) {
        return new SharedGridTradingState_Factory(appSessionProvider);
    }

    public static SharedGridTradingState newInstance(AppSession appSession) {
        return new SharedGridTradingState(appSession);
    }
}
