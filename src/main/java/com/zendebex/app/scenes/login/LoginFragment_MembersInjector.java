/*
 * Injects two fields into a LoginFragment. The view model factory is resolved from its provider on
 * each injectMembers call. The activity provider is stored unresolved under the appActivity
 * qualifier.
 */
package com.zendebex.app.scenes.login;

import androidx.appcompat.app.AppCompatActivity;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppCompatActivity> appActivityProvider;

  public LoginFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppCompatActivity> appActivityProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appActivityProvider = appActivityProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppCompatActivity> appActivityProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider, appActivityProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Passes the provider rather than its value, so the fragment reads the activity through it
    // later, whenever it calls get.
    injectAppActivityProvider(instance, appActivityProvider);
  }

  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The Named qualifier marks which AppCompatActivity binding must fill this field. The field is
   * assigned directly, so it cannot be private.
   */
  @Named("appActivity")
  public static void injectAppActivityProvider(LoginFragment instance,
      Provider<AppCompatActivity> appActivityProvider) {
    instance.appActivityProvider = appActivityProvider;
  }
}
