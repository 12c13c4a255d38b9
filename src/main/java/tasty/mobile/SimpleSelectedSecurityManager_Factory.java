/*
 * Dependency-injection factory for SimpleSelectedSecurityManager: get() takes a QuoteService from
 * the stored provider and builds a new manager, create wraps a provider, and newInstance builds a
 * manager from a service directly.
 */
package tasty.mobile;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleSelectedSecurityManager_Factory implements Factory {
  private final Provider<QuoteService> quoteServiceProvider;

  public SimpleSelectedSecurityManager_Factory(Provider<QuoteService> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public SimpleSelectedSecurityManager get() {
    // Each call makes a separate manager with its own selection and its own listeners.
    return newInstance(quoteServiceProvider.get());
  }

  public static SimpleSelectedSecurityManager_Factory create(
      javax.inject.Provider<QuoteService> quoteServiceProvider) {
    return new SimpleSelectedSecurityManager_Factory(quoteServiceProvider);
  }

  public static SimpleSelectedSecurityManager newInstance(QuoteService quoteService) {
    return new SimpleSelectedSecurityManager(quoteService);
  }
}
