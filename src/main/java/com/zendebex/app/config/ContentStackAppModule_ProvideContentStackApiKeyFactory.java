/*
 * Supplies a String from ContentStackAppModule.provideContentStackApiKey(), holding the module
 * instance and calling it on each get().
 */
package com.zendebex.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentStackAppModule_ProvideContentStackApiKeyFactory implements Factory<String> {
  private final ContentStackAppModule module;

  public ContentStackAppModule_ProvideContentStackApiKeyFactory(ContentStackAppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideContentStackApiKey(module);
  }

  public static ContentStackAppModule_ProvideContentStackApiKeyFactory create(
      ContentStackAppModule module) {
    return new ContentStackAppModule_ProvideContentStackApiKeyFactory(module);
  }

  public static String provideContentStackApiKey(ContentStackAppModule instance) {
    // A null key from the module throws a NullPointerException here, so users of this binding
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideContentStackApiKey());
  }
}
