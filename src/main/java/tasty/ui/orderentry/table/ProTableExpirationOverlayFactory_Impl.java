/*
 * Implements the overlay factory interface by forwarding each create call, with the same entry, to
 * ProTableExpirationOverlay_Factory.get.
 */
package tasty.ui.orderentry.table;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProTableExpirationOverlayFactory_Impl implements ProTableExpirationOverlayFactory {
  private final ProTableExpirationOverlay_Factory delegateFactory;

  ProTableExpirationOverlayFactory_Impl(ProTableExpirationOverlay_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProTableExpirationOverlay create(ProTableExpirationEntry expirationEntry) {
    return delegateFactory.get(expirationEntry);
  }

  /**
   * Wraps one new instance in a Dagger provider that returns that instance on every get.
   */
  public static Provider<ProTableExpirationOverlayFactory> create(ProTableExpirationOverlay_Factory delegateFactory) {
    return InstanceFactory.create(new ProTableExpirationOverlayFactory_Impl(delegateFactory));
  }
}
