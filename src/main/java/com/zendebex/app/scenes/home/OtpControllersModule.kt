/*
 * Wires two OneTimePasscodeController variants for Dagger. The unqualified controller wraps the
 * AndroidOtpHandler bound to DefaultAndroidOtpHandler. The controller named
 * loginOneTimePasscodeController wraps the handler named loginAndroidOtpHandler, which is backed
 * by LoginAndroidOtpHandler. The @Named qualifiers keep these two same-typed handler bindings
 * apart.
 */
package com.zendebex.app.scenes.home

import com.zendebex.app.OneTimePasscodeController
import com.zendebex.app.OneTimePasscodeControllerImpl
import com.zendebex.app.service.AndroidOtpHandler
import com.zendebex.app.service.DefaultAndroidOtpHandler
import com.zendebex.app.service.LoginAndroidOtpHandler
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named

@Module
abstract class OtpControllersModule {

    @Reusable
    @Binds
    abstract fun bindDefaultAndroidOtpHandler(
        defaultAndroidOtpHandler: DefaultAndroidOtpHandler
    ): AndroidOtpHandler

    @Reusable
    @Binds
    @Named("loginAndroidOtpHandler")
    abstract fun bindLoginAndroidOtpHandler(
        loginAndroidOtpHandler: LoginAndroidOtpHandler
    ): AndroidOtpHandler

    companion object {

        /**
         * The parameter's qualifier must match the name on bindLoginAndroidOtpHandler, or Dagger
         * reports a missing binding.
         */
        @JvmStatic
        @Reusable
        @Provides
        @Named("loginOneTimePasscodeController")
        fun provideLoginOneTimePasscodeController(
            @Named("loginAndroidOtpHandler") androidOtpHandler: AndroidOtpHandler
        ): OneTimePasscodeController = OneTimePasscodeControllerImpl(androidOtpHandler)

        @JvmStatic
        @Reusable
        @Provides
        fun provideOneTimePasscodeController(
            androidOtpHandler: AndroidOtpHandler
        ): OneTimePasscodeController = OneTimePasscodeControllerImpl(androidOtpHandler)
    }
}
