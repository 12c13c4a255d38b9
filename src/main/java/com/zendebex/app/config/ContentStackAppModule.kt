/*
 * Installs ContentStackModule and supplies the two named strings it is given here: a
 * @Named("ContentStackApiKey") API key and a @Named("ContentStackDeliveryToken") delivery token.
 */
package com.zendebex.app.config

import com.cylania.tw.config.ContentStackModule

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module(includes = [ContentStackModule::class])
class ContentStackAppModule {
  @Provides
  @Named("ContentStackApiKey")
  fun provideContentStackApiKey(): String = "CONTENTSTACK_API_KEY_PLACEHOLDER"

  @Provides
  @Named("ContentStackDeliveryToken")
  fun provideContentStackDeliveryToken(): String = "CONTENTSTACK_DELIVERY_TOKEN_PLACEHOLDER"
}
