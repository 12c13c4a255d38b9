/*
 * Dagger factory that builds NewsManager. get asks both providers for a RunLoop and a NewsService
 * on each call and passes them to the constructor through newInstance. create and newInstance are
 * the static entry points used by wiring code.
 */
package tasty.ui.news;

import com.cylania.news.NewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class NewsManager_Factory implements Factory<NewsManager> {
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<NewsService> newsServiceProvider;

    public NewsManager_Factory(Provider<RunLoop> runLoopProvider,
            Provider<NewsService> newsServiceProvider) {
        this.runLoopProvider = runLoopProvider;
        this.newsServiceProvider = newsServiceProvider;
    }

    @Override
    public NewsManager get() {
        // Providers are queried on every call, so each get constructs a new NewsManager from
        // whatever the providers return at that moment.
        return newInstance(runLoopProvider.get(), newsServiceProvider.get());
    }

    public static NewsManager_Factory create(Provider<RunLoop> runLoopProvider,
            Provider<NewsService> newsServiceProvider) {
        return new NewsManager_Factory(runLoopProvider, newsServiceProvider);
    }

    public static NewsManager newInstance(RunLoop runLoop, NewsService newsService) {
        return new NewsManager(runLoop, newsService);
    }
}
