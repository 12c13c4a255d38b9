/*
 * Dagger factory that builds TopNewsManager. get asks the providers for a RunLoop and a
 * RefinitivNewsService on each call and passes them to the constructor through newInstance. create
 * wraps the two providers in a new factory, and newInstance lets wiring code construct the manager
 * directly from ready values.
 */
package tasty.ui.news;

import com.cylania.tw.refinitiv.RefinitivNewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TopNewsManager_Factory implements Factory<TopNewsManager> {
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<RefinitivNewsService> refinitivNewsServiceProvider;

    public TopNewsManager_Factory(Provider<RunLoop> runLoopProvider,
            Provider<RefinitivNewsService> refinitivNewsServiceProvider) {
        this.runLoopProvider = runLoopProvider;
        this.refinitivNewsServiceProvider = refinitivNewsServiceProvider;
    }

    @Override
    public TopNewsManager get() {
        // Each call asks the providers again and builds a new TopNewsManager, with no caching in
        // this factory.
        return newInstance(runLoopProvider.get(), refinitivNewsServiceProvider.get());
    }

    public static TopNewsManager_Factory create(Provider<RunLoop> runLoopProvider,
            Provider<RefinitivNewsService> refinitivNewsServiceProvider) {
        return new TopNewsManager_Factory(runLoopProvider, refinitivNewsServiceProvider);
    }

    public static TopNewsManager newInstance(RunLoop runLoop,
            RefinitivNewsService refinitivNewsService) {
        return new TopNewsManager(runLoop, refinitivNewsService);
    }
}
