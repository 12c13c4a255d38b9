/*
 * Root Dagger component for the whole app, built once through Builder, which binds the isUnderTest
 * and isAtIG flags and an AppContextModule instance before build(). It creates the TwComponent and
 * AuthComponent subcomponents, which inherit all of its bindings, and fills the @Inject members of
 * App, AppActivity and NotificationManager.
 */
package com.zendebex.app.config

import com.zendebex.app.App
import com.zendebex.app.AppActivity
import com.zendebex.app.NotificationManager

import dagger.BindsInstance
import dagger.Component

import javax.inject.Named
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AppModule::class,
        TwSessionModule::class,
        ViewModelModule::class,
        ContentStackAppModule::class
    ]
)
interface AppComponent {

    fun createTwComponent(): TwComponent

    fun createAuthComponent(): AuthComponent

    fun inject(app: App)

    fun inject(appActivity: AppActivity)

    fun inject(notificationManager: NotificationManager)

    @Component.Builder
    interface Builder {

        fun build(): AppComponent

        @BindsInstance fun isUnderTest(@Named("isUnderTest") isUnderTest: Boolean): Builder

        @BindsInstance fun isAtIG(isAtIG: Boolean): Builder

        // Required because AppContextModule takes the App in its constructor, so Dagger cannot
        // create it itself.
        fun appContextModule(appContextModule: AppContextModule): Builder

    }

}
