/*
 * Dagger factory that holds one provider for each constructor dependency of DxLinkMessageFactory.
 * Each call to get asks every provider for a value and constructs a new factory through
 * newInstance. Whether instances are reused is decided by the injection component that calls it,
 * not here. The static create and newInstance methods let the component build either the factory
 * or the product directly.
 */
package com.cylania.dx.net;

import com.cylania.dx.net.eventSchema.DxEventSchemaRegistry;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxLinkMessageFactory_Factory implements Factory<DxLinkMessageFactory> {
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<DxEventSchemaRegistry> schemaRegistryProvider;

  public DxLinkMessageFactory_Factory(
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DxEventSchemaRegistry> schemaRegistryProvider) {
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.schemaRegistryProvider = schemaRegistryProvider;
  }

  @Override
  public DxLinkMessageFactory get() {
    // The arguments are resolved in constructor order: JSON builder factory, platform details,
    // then schema registry.
    return newInstance(jsonBuilderFactoryProvider.get(), platformDetailsProvider.get(), schemaRegistryProvider.get());
  }

  public static DxLinkMessageFactory_Factory create(
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DxEventSchemaRegistry> schemaRegistryProvider) {
    return new DxLinkMessageFactory_Factory(jsonBuilderFactoryProvider, platformDetailsProvider, schemaRegistryProvider);
  }

  public static DxLinkMessageFactory newInstance(JsonBuilderFactory jsonBuilderFactory,
      PlatformDetails platformDetails, DxEventSchemaRegistry schemaRegistry) {
    return new DxLinkMessageFactory(jsonBuilderFactory, platformDetails, schemaRegistry);
  }
}
