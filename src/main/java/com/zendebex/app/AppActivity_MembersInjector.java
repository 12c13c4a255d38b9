/*
 * Fills the seven dependency fields of an AppActivity after the activity already exists, with one
 * javax.inject Provider for each field. The providers are handed in once, through the constructor
 * or create, and kept in final fields. injectMembers asks each provider for a value in a fixed
 * order and passes that value to a matching static setter. The static setters write straight into
 * the activity's fields, so other injectors or tests can set a single field without building this
 * object.
 */
package com.zendebex.app;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.RequestToReviewPromptViewModel;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.mobile.AtIGOAuthManager;

public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
  /**
   * The provider fields are read only inside injectMembers, never at construction, so nothing a
   * provider supplies is created until an activity is actually injected.
   */
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

  private final Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider;

  private final Provider<AtIGOAuthManager> atIGOAuthManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  /**
   * Stores the seven providers without checking them; a null provider only shows up later, as a
   * NullPointerException when injectMembers calls get on it.
   */
  public AppActivity_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider,
      Provider<AtIGOAuthManager> atIGOAuthManagerProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<AppPrefs> appPrefsProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appProgressDialogViewModelProvider = appProgressDialogViewModelProvider;
    this.requestToReviewPromptViewModelProvider = requestToReviewPromptViewModelProvider;
    this.atIGOAuthManagerProvider = atIGOAuthManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  /**
   * Returns the same object the constructor builds, but typed as MembersInjector<AppActivity>, so
   * callers depend only on the interface.
   */
  public static MembersInjector<AppActivity> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider,
      Provider<AtIGOAuthManager> atIGOAuthManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new AppActivity_MembersInjector(alertsViewModelProvider, viewModelFactoryProvider, appProgressDialogViewModelProvider, requestToReviewPromptViewModelProvider, atIGOAuthManagerProvider, notificationManagerProvider, appPrefsProvider);
  }

  /**
   * Runs once per activity instance, and every call asks each provider again. Whether two
   * activities share an AlertsViewModel or AppPrefs therefore depends on how each provider is
   * scoped, not on this class.
   */
  @Override
  public void injectMembers(AppActivity instance) {
    // Assignments run top to bottom. If a provider's get throws partway, the later fields keep
    // their earlier values. For example, a failure at atIGOAuthManagerProvider leaves
    // notificationManager and appPrefs untouched.
    injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppProgressDialogViewModel(instance, appProgressDialogViewModelProvider.get());
    injectRequestToReviewPromptViewModel(instance, requestToReviewPromptViewModelProvider.get());
    injectAtIGOAuthManager(instance, atIGOAuthManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  /**
   * Each static setter is a plain field write that needs package access to the activity's field,
   * and it stores whatever it is given, including null.
   */
  public static void injectAlertsViewModel(AppActivity instance, AlertsViewModel alertsViewModel) {
    instance.alertsViewModel = alertsViewModel;
  }

  public static void injectViewModelFactory(AppActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppProgressDialogViewModel(AppActivity instance,
      AppProgressDialogViewModel appProgressDialogViewModel) {
    instance.appProgressDialogViewModel = appProgressDialogViewModel;
  }

  public static void injectRequestToReviewPromptViewModel(AppActivity instance,
      RequestToReviewPromptViewModel requestToReviewPromptViewModel) {
    instance.requestToReviewPromptViewModel = requestToReviewPromptViewModel;
  }

  public static void injectAtIGOAuthManager(AppActivity instance,
      AtIGOAuthManager atIGOAuthManager) {
    instance.atIGOAuthManager = atIGOAuthManager;
  }

  public static void injectNotificationManager(AppActivity instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectAppPrefs(AppActivity instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
