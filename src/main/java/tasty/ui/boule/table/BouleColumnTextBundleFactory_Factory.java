/*
 * Dagger factory for BouleColumnTextBundleFactory: get and newInstance each build a new instance,
 * while create always returns one shared factory object.
 */
package tasty.ui.boule.table;

import dagger.internal.Factory;

public final class BouleColumnTextBundleFactory_Factory implements Factory {
  @Override
  public BouleColumnTextBundleFactory get() {
    return newInstance();
  }

  public static BouleColumnTextBundleFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BouleColumnTextBundleFactory newInstance() {
    return new BouleColumnTextBundleFactory();
  }

  /**
   * Holder class: the JVM initializes it on the first call to create(), which gives one instance
   * without locking.
   */
  private static final class InstanceHolder {
    private static final BouleColumnTextBundleFactory_Factory INSTANCE = new BouleColumnTextBundleFactory_Factory();
  }
}
