/*
 * Binds Supplier<FollowSession> for injection by wrapping the session that is injected into the
 * provides method.
 */
package tasty.follow.config;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import java.util.function.Supplier;

import tasty.follow.net.FollowSession;

/**
 * Dagger bindings for the follow feed.
 */
@Module
public class FollowFeedModule {
    /**
     * get always returns the session that was injected, never a newer one.
     */
    @Reusable
    @Provides
    public static Supplier<FollowSession> provideFollowSessionSupplier(FollowSession session) {
        // The lambda captures one session, so every get on this supplier shares it.
        return () -> session;
    }
}
