/*
 * Implements Dagger's Factory for PairsTradingPreferencesPlugin by holding one Provider for each
 * constructor argument. get() asks each Provider for a value at call time and builds a new plugin
 * through newInstance. The static create and newInstance methods build the factory or the plugin
 * directly.
 */
package com.cylania.preference.trading;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.AppSession;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class PairsTradingPreferencesPlugin_Factory implements Factory<PairsTradingPreferencesPlugin> {
  /**
   * Yields a Supplier of AppSession rather than a session, and the plugin receives that Supplier
   * itself.
   */
  private final Provider<Supplier<AppSession>> appSessionSupplierProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public PairsTradingPreferencesPlugin_Factory(
      Provider<Supplier<AppSession>> appSessionSupplierProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.appSessionSupplierProvider = appSessionSupplierProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public PairsTradingPreferencesPlugin get() {
    // Each call reads all three providers in constructor-argument order and constructs a new
    // plugin. No instance is kept between calls here.
    return newInstance(appSessionSupplierProvider.get(), jsonResponseConverterProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static PairsTradingPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> appSessionSupplierProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // Only stores the providers; nothing is read from them until get().
    return new PairsTradingPreferencesPlugin_Factory(appSessionSupplierProvider, jsonResponseConverterProvider, jsonBuilderFactoryProvider);
  }

  public static PairsTradingPreferencesPlugin newInstance(Supplier<AppSession> appSessionSupplier,
      JsonResponseConverter jsonResponseConverter, JsonBuilderFactory jsonBuilderFactory) {
    // Passes the arguments straight to the injected constructor, with no providers involved.
    return new PairsTradingPreferencesPlugin(appSessionSupplier, jsonResponseConverter, jsonBuilderFactory);
  }
}
