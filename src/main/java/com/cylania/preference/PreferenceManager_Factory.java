/*
 * Dagger factory for PreferenceManager. It holds one Provider per constructor argument and, on
 * each get(), pulls current values from them and builds a new manager. create() wraps a set of
 * providers in a factory, and newInstance() is the direct constructor call that get() also goes
 * through.
 */
package com.cylania.preference;

import com.cylania.net.JsonResponseConverter;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class PreferenceManager_Factory
    implements Factory<PreferenceManager> {
  /**
   * Providers are stored, not resolved, so dependencies are looked up only when get() runs.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<PreferenceService> preferenceServiceProvider;

  private final Provider<Set<PreferenceNamespacePlugin>> pluginsProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  public PreferenceManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<Set<PreferenceNamespacePlugin>> pluginsProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    this.runLoopProvider = runLoopProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.pluginsProvider = pluginsProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public PreferenceManager get() {
    // Resolves all six providers in constructor order on every call; the constructor may throw
    // IllegalStateException on a repeated namespace key.
    return newInstance(runLoopProvider.get(), asyncTaskServiceProvider.get(), preferenceServiceProvider.get(), pluginsProvider.get(), loggerFactoryProvider.get(), jsonResponseConverterProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static PreferenceManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<Set<PreferenceNamespacePlugin>> pluginsProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    return new PreferenceManager_Factory(runLoopProvider, asyncTaskServiceProvider, preferenceServiceProvider, pluginsProvider, loggerFactoryProvider, jsonResponseConverterProvider);
  }

  /**
   * Argument order must match PreferenceManager's constructor, since values are passed straight
   * through.
   */
  public static PreferenceManager newInstance(RunLoop runLoop,
      AsyncTaskService asyncTaskService, PreferenceService preferenceService,
      Set<PreferenceNamespacePlugin> plugins, DoughLoggerFactory loggerFactory,
      JsonResponseConverter jsonResponseConverter) {
    return new PreferenceManager(runLoop, asyncTaskService, preferenceService, plugins, loggerFactory, jsonResponseConverter);
  }
}
