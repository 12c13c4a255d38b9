/*
 * Dagger factory for CryptoInstrumentsManager. The get method pulls both dependencies from their
 * providers and builds a new manager on each call, which starts a new crypto-details fetch each
 * time. The create method wraps the providers in a factory, and newInstance calls the constructor
 * directly with ready dependencies.
 */
package tasty.ui.orderentry;

import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoInstrumentsManager_Factory implements Factory {
  private final Provider<TwInstrumentsService> twInstrumentsServiceProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public CryptoInstrumentsManager_Factory(
      Provider<TwInstrumentsService> twInstrumentsServiceProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.twInstrumentsServiceProvider = twInstrumentsServiceProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public CryptoInstrumentsManager get() {
    return newInstance(twInstrumentsServiceProvider.get(), doughLoggerFactoryProvider.get());
  }

  public static CryptoInstrumentsManager_Factory create(
      Provider<TwInstrumentsService> twInstrumentsServiceProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new CryptoInstrumentsManager_Factory(
        twInstrumentsServiceProvider, doughLoggerFactoryProvider);
  }

  public static CryptoInstrumentsManager newInstance(TwInstrumentsService instrumentsService,
      DoughLoggerFactory loggerFactory) {
    return new CryptoInstrumentsManager(instrumentsService, loggerFactory);
  }
}
