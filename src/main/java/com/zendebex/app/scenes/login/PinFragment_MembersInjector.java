/*
 * Fills three fields of a PinFragment: an async task service, a preference manager and a PIN
 * credential store. injectMembers resolves each provider once per call and writes the values
 * through the matching static setters. Those setters can also be called on their own.
 */
package com.zendebex.app.scenes.login;

import com.cylania.preference.PreferenceManager;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinFragment_MembersInjector implements MembersInjector<PinFragment> {
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * This is the same store type that SecureCredentialsManager_Factory takes. Whether both receive
   * one shared instance depends on how the binding is scoped.
   */
  private final Provider<PinSecureCredentialStore> pinSecureCredentialStoreProvider;

  public PinFragment_MembersInjector(Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PinSecureCredentialStore> pinSecureCredentialStoreProvider) {
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.pinSecureCredentialStoreProvider = pinSecureCredentialStoreProvider;
  }

  public static MembersInjector<PinFragment> create(
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PinSecureCredentialStore> pinSecureCredentialStoreProvider) {
    return new PinFragment_MembersInjector(asyncTaskServiceProvider, preferenceManagerProvider, pinSecureCredentialStoreProvider);
  }

  @Override
  public void injectMembers(PinFragment instance) {
    // Fields are set in the order task service, preference manager, credential store. All three
    // are assigned before injectMembers returns, so fragment code that runs afterwards can use any
    // of them.
    injectAsyncTaskService(instance, asyncTaskServiceProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectPinSecureCredentialStore(instance, pinSecureCredentialStoreProvider.get());
  }

  public static void injectAsyncTaskService(PinFragment instance,
      AsyncTaskService asyncTaskService) {
    instance.asyncTaskService = asyncTaskService;
  }

  public static void injectPreferenceManager(PinFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectPinSecureCredentialStore(PinFragment instance,
      PinSecureCredentialStore pinSecureCredentialStore) {
    // A plain assignment with no null check. A second injection replaces the earlier store.
    instance.pinSecureCredentialStore = pinSecureCredentialStore;
  }
}
