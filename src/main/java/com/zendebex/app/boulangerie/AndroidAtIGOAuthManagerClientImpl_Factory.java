/*
 * Dagger factory that builds AndroidAtIGOAuthManagerClientImpl from a secure store and a progress
 * dialog view model. Each get asks both providers for an instance, in that order, and passes them
 * to newInstance, which calls the constructor. Whether the providers return shared or new objects
 * depends on how they are bound.
 */
package com.zendebex.app.boulangerie;

import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.scenes.login.SecureStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidAtIGOAuthManagerClientImpl_Factory implements Factory<AndroidAtIGOAuthManagerClientImpl> {
  private final Provider<SecureStore> secureStoreProvider;

  private final Provider<AppProgressDialogViewModel> progressDialogViewModelProvider;

  public AndroidAtIGOAuthManagerClientImpl_Factory(Provider<SecureStore> secureStoreProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider) {
    this.secureStoreProvider = secureStoreProvider;
    this.progressDialogViewModelProvider = progressDialogViewModelProvider;
  }

  @Override
  public AndroidAtIGOAuthManagerClientImpl get() {
    return newInstance(secureStoreProvider.get(), progressDialogViewModelProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get is called.
   */
  public static AndroidAtIGOAuthManagerClientImpl_Factory create(
      Provider<SecureStore> secureStoreProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider) {
    return new AndroidAtIGOAuthManagerClientImpl_Factory(secureStoreProvider, progressDialogViewModelProvider);
  }

  public static AndroidAtIGOAuthManagerClientImpl newInstance(SecureStore secureStore,
      AppProgressDialogViewModel progressDialogViewModel) {
    return new AndroidAtIGOAuthManagerClientImpl(secureStore, progressDialogViewModel);
  }
}
