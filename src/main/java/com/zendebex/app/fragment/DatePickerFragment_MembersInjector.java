/*
 * Dagger MembersInjector that sets a DatePickerFragment's appPrefs field. injectMembers asks the
 * provider for an AppPrefs on each call and passes it to the static injectAppPrefs, which callers
 * can also use directly.
 */
package com.zendebex.app.fragment;

import com.zendebex.app.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatePickerFragment_MembersInjector
    implements MembersInjector<DatePickerFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  public DatePickerFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<DatePickerFragment> create(Provider<AppPrefs> appPrefsProvider) {
    return new DatePickerFragment_MembersInjector(appPrefsProvider);
  }

  @Override
  public void injectMembers(DatePickerFragment instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  public static void injectAppPrefs(DatePickerFragment instance, AppPrefs appPrefs) {
    // Direct field write, so appPrefs must be visible within this package.
    instance.appPrefs = appPrefs;
  }
}
