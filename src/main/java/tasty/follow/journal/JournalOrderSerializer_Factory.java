/*
 * Dagger factory for the serializer. get and newInstance each build a new serializer through its
 * no-argument constructor, while create returns one shared factory.
 */
package tasty.follow.journal;

import dagger.internal.Factory;

public final class JournalOrderSerializer_Factory implements Factory<JournalOrderSerializer> {
  @Override
  public JournalOrderSerializer get() {
    return newInstance();
  }

  public static JournalOrderSerializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JournalOrderSerializer newInstance() {
    return new JournalOrderSerializer();
  }

  /**
   * The holder class is loaded on the first create call, so the shared factory is built once and
   * lazily.
   */
  private static final class InstanceHolder {
    private static final JournalOrderSerializer_Factory INSTANCE = new JournalOrderSerializer_Factory();
  }
}
