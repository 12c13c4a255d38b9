package com.zendebex.app.config;

/**
 * Produces the content delivery token by delegating to the module on every get() call, so no value
 * is cached here.
 */
public final class ContentStackAppModule_ProvideContentStackDeliveryTokenFactory implements j9.e_2 {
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
   * module yields after the j9.h_2.e wrapper.
   */
  public static String provideContentStackDeliveryToken(ContentStackAppModule instance) {
    return (String) j9.h_2.e(instance.provideContentStackDeliveryToken());
  }
}
