/*
 * Dagger factory for FollowSession: create returns one shared, lazily initialized factory from the
 * holder class, while get builds a new FollowSession on every call.
 */
package tasty.follow.net;

import dagger.internal.Factory;

public final class FollowSession_Factory implements Factory<FollowSession> {
  @Override
  public FollowSession get() {
    return newInstance();
  }

  public static FollowSession_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowSession newInstance() {
    return new FollowSession();
  }

  private static final class InstanceHolder {
    private static final FollowSession_Factory INSTANCE = new FollowSession_Factory();
  }
}
