/*
 * A Dagger factory for the SessionService binding of MobileNetModule. get() pulls a RunLoop and a
 * TwSessionService from their providers and hands them, with the held module instance, to the
 * static helper, which calls the module method and rejects a null result.
 */
package tasty.mobile.config;

import com.cylania.trade.service.SessionService;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MobileNetModule_ProvideThrottledSessionServiceFactory implements Factory {
    /**
     * Held because the module's provides method is not static, so it must be called on this
     * instance.
     */
    private final MobileNetModule module;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<TwSessionService> twSessionServiceProvider;

    @Override
    public SessionService get() {
        return provideThrottledSessionService(this.module, this.runLoopProvider.get(), this.twSessionServiceProvider.get());
    }

    public MobileNetModule_ProvideThrottledSessionServiceFactory(MobileNetModule module, Provider<RunLoop> runLoopProvider, Provider<TwSessionService> twSessionServiceProvider) {
        this.module = module;
        this.runLoopProvider = runLoopProvider;
        this.twSessionServiceProvider = twSessionServiceProvider;
    }

    public static MobileNetModule_ProvideThrottledSessionServiceFactory create(MobileNetModule module, Provider<RunLoop> runLoopProvider, Provider<TwSessionService> twSessionServiceProvider) {
        return new MobileNetModule_ProvideThrottledSessionServiceFactory(module, runLoopProvider, twSessionServiceProvider);
    }

    public static SessionService provideThrottledSessionService(MobileNetModule instance, RunLoop runLoop, TwSessionService twSessionService) {
        // Throws a NullPointerException if the module returns null, instead of passing null into
        // the graph.
        return Preconditions.checkNotNullFromProvides(instance.provideThrottledSessionService(runLoop, twSessionService));
    }
}
