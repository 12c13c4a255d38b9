package com.zendebex.app.scenes.tastylive

import dagger.Binds
import dagger.Module

/**
 * Makes Dagger supply FollowControllerImpl wherever FollowController is injected.
 */
@Module
abstract class TastyliveModule {
    @Binds
    abstract fun bindFollowController(
        impl: FollowControllerImpl,
    ): FollowController
}
