package com.zendebex.app.config;

/**
 * Produces the content delivery token by delegating to the module on every get() call, so no value
 * is cached here.
 */
public final class ContentStackAppModule_ProvideContentStackDeliveryTokenFactory implements dagger.internal.Factory {
  private final ContentStackAppModule module;

  public ContentStackAppModule_ProvideContentStackDeliveryTokenFactory(
      ContentStackAppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideContentStackDeliveryToken(module);
  }

  public static ContentStackAppModule_ProvideContentStackDeliveryTokenFactory create(
      ContentStackAppModule module) {
    return new ContentStackAppModule_ProvideContentStackDeliveryTokenFactory(module);
  }

  /**
   * Static entry point that can be called without a factory instance; it returns whatever the
   * module yields after the dagger.internal.Preconditions.checkNotNullFromProvides wrapper.
   */
  public static String provideContentStackDeliveryToken(ContentStackAppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContentStackDeliveryToken());
  }
}
