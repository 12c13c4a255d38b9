/*
 * Creates SessionStateHolder objects for Dagger from a logger factory provider. Each get()
 * resolves the provider and constructs a new holder, so this class keeps no single instance
 * itself.
 */
package tasty.mobile.session;

import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStateHolder_Factory implements Factory<SessionStateHolder> {
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public SessionStateHolder_Factory(Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public SessionStateHolder get() {
    return newInstance(doughLoggerFactoryProvider.get());
  }

  public static SessionStateHolder_Factory create(
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new SessionStateHolder_Factory(doughLoggerFactoryProvider);
  }

  public static SessionStateHolder newInstance(DoughLoggerFactory doughLoggerFactory) {
    return new SessionStateHolder(doughLoggerFactory);
  }
}
