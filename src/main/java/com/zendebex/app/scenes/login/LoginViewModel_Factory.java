/*
 * Assembles LoginViewModel objects from eight dependencies: session facade, app session, app
 * preferences, secure credentials manager, local preferences, progress dialog view model,
 * credentials request adapter and an auth route coordinator. The constructor and create only keep
 * the providers. get resolves every one of them in that order and hands the values to newInstance,
 * which calls the view model constructor. Nothing is cached, so each get builds a fresh view
 * model, and any sharing of dependencies is decided by the providers.
 */
package com.zendebex.app.scenes.login;

import com.cylania.tw.net.AppTwSession;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.navigation.BaseCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.session.SessionFacade;
import tasty.ui.SecureCredentialsRequestAdapter;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SessionFacade> sessionFacadeProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<SecureCredentialsManager> secureCredentialsManagerProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  private final Provider<AppProgressDialogViewModel> progressDialogViewModelProvider;

  private final Provider<SecureCredentialsRequestAdapter> secureCredentialsRequestAdapterProvider;

  /**
   * This coordinator is typed on AuthCoordinator routes, the same type
   * LaunchExperienceViewModel_Factory takes. The AtIG login factories use AtIGAuthCoordinator
   * routes instead.
   */
  private final Provider<BaseCoordinator<AuthCoordinator.Route>> coordinatorProvider;

  public LoginViewModel_Factory(Provider<SessionFacade> sessionFacadeProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<SecureCredentialsManager> secureCredentialsManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<SecureCredentialsRequestAdapter> secureCredentialsRequestAdapterProvider,
      Provider<BaseCoordinator<AuthCoordinator.Route>> coordinatorProvider) {
    this.sessionFacadeProvider = sessionFacadeProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.secureCredentialsManagerProvider = secureCredentialsManagerProvider;
    this.localPreferencesProvider = localPreferencesProvider;
    this.progressDialogViewModelProvider = progressDialogViewModelProvider;
    this.secureCredentialsRequestAdapterProvider = secureCredentialsRequestAdapterProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public LoginViewModel get() {
    // All eight get calls run before construction. If any one throws, no view model is created and
    // the exception propagates to the caller.
    return newInstance(sessionFacadeProvider.get(), appTwSessionProvider.get(), appPrefsProvider.get(), secureCredentialsManagerProvider.get(), localPreferencesProvider.get(), progressDialogViewModelProvider.get(), secureCredentialsRequestAdapterProvider.get(), coordinatorProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<SessionFacade> sessionFacadeProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<SecureCredentialsManager> secureCredentialsManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<SecureCredentialsRequestAdapter> secureCredentialsRequestAdapterProvider,
      Provider<BaseCoordinator<AuthCoordinator.Route>> coordinatorProvider) {
    return new LoginViewModel_Factory(sessionFacadeProvider, appTwSessionProvider, appPrefsProvider, secureCredentialsManagerProvider, localPreferencesProvider, progressDialogViewModelProvider, secureCredentialsRequestAdapterProvider, coordinatorProvider);
  }

  /**
   * The eight parameter types are all distinct, so a reordered argument list fails to compile.
   * Adding a dependency means changing the fields, both constructor and create signatures, get and
   * this call together.
   */
  public static LoginViewModel newInstance(SessionFacade sessionFacade, AppTwSession appTwSession,
      AppPrefs appPrefs, SecureCredentialsManager secureCredentialsManager, LocalPreferences localPreferences,
      AppProgressDialogViewModel progressDialogViewModel, SecureCredentialsRequestAdapter secureCredentialsRequestAdapter,
      BaseCoordinator<AuthCoordinator.Route> coordinator) {
    return new LoginViewModel(sessionFacade, appTwSession, appPrefs, secureCredentialsManager, localPreferences, progressDialogViewModel, secureCredentialsRequestAdapter, coordinator);
  }
}
