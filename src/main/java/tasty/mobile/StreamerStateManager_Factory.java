/*
 * Dagger-style factory that builds StreamerStateManager from four providers. On every call, get()
 * takes one value from each provider and passes them to newInstance, which calls the constructor
 * directly. create() only wraps the providers. The factory keeps no instance, so each get() builds
 * a new manager.
 */
package tasty.mobile;

import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class StreamerStateManager_Factory implements Factory {
  private final Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider;

  private final Provider<TwStreamerManager> twStreamerManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public StreamerStateManager_Factory(
      Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.twQuoteStreamerManagerProvider = twQuoteStreamerManagerProvider;
    this.twStreamerManagerProvider = twStreamerManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  /**
   * The providers are read in the order the StreamerStateManager constructor expects: quote
   * manager, account manager, run loop, then logger factory.
   */
  @Override
  public StreamerStateManager get() {
    return newInstance(
        twQuoteStreamerManagerProvider.get(),
        twStreamerManagerProvider.get(),
        runLoopProvider.get(),
        loggerFactoryProvider.get());
  }

  public static StreamerStateManager_Factory create(
      Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new StreamerStateManager_Factory(twQuoteStreamerManagerProvider, twStreamerManagerProvider, runLoopProvider, loggerFactoryProvider);
  }

  /**
   * This is the static path used by get(). It can also be called with ready-made dependencies,
   * which skips the providers entirely.
   */
  public static StreamerStateManager newInstance(
      TwQuoteStreamerManager twQuoteStreamerManager, TwStreamerManager twStreamerManager,
      RunLoop runLoop, DoughLoggerFactory doughLoggerFactory) {
    return new StreamerStateManager(twQuoteStreamerManager, twStreamerManager, runLoop, doughLoggerFactory);
  }
}
