/*
 * Factory for the supplier binding of FollowFeedModule. get asks the FollowSession provider once,
 * passes that session to the module's static method, and checks the result for null before
 * returning it.
 */
package tasty.follow.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.follow.net.FollowSession;

/**
 * Uses the static provides method, so only the FollowSession provider is held.
 */
public final class FollowFeedModule_ProvideFollowSessionSupplierFactory implements Factory<Supplier<FollowSession>> {
    private final Provider<FollowSession> followSessionProvider;

    public FollowFeedModule_ProvideFollowSessionSupplierFactory(Provider<FollowSession> followSessionProvider) {
        this.followSessionProvider = followSessionProvider;
    }

    @Override
    public Supplier<FollowSession> get() {
        // Returns a new Supplier on each get, holding whatever session the provider gives at that
        // moment.
        return provideFollowSessionSupplier(followSessionProvider.get());
    }

    public static FollowFeedModule_ProvideFollowSessionSupplierFactory create(Provider<FollowSession> followSessionProvider) {
        return new FollowFeedModule_ProvideFollowSessionSupplierFactory(followSessionProvider);
    }

    public static Supplier<FollowSession> provideFollowSessionSupplier(FollowSession session) {
        // checkNotNullFromProvides throws when the provides method returns null, so a null binding
        // fails here and not where the supplier is used.
        return Preconditions.checkNotNullFromProvides(FollowFeedModule.provideFollowSessionSupplier(session));
    }
}
