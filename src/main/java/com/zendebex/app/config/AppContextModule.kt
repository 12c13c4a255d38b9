/*
 * Takes the App instance and exposes that same object under three keys: App, Application and a
 * @Named("application") Context.
 */
package com.zendebex.app.config

import android.app.Application
import android.content.Context

import com.zendebex.app.App

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Named

@Module
class AppContextModule(private val application: App) {

    @Provides
    @Reusable
    fun provideApp(): App = application

    @Provides
    @Reusable
    fun provideApplication(): Application = application

    @Provides
    @Reusable
    @Named("application")
    fun provideApplicationContext(): Context = application

}
