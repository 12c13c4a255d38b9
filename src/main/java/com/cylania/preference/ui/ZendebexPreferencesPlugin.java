/*
 * Links ZendebexPreferences to the session-based preference plugin base. The constructor passes
 * the session supplier and namespace name to the superclass. createPreferences builds a
 * preferences object bound to this plugin, and acceptPreferences stores that object on the
 * session.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class ZendebexPreferencesPlugin extends AppSessionPreferencePlugin<ZendebexPreferences> {

  /**
   * Namespace name handed to the base class; it is the only namespace this plugin serves.
   */
  public static final String NAMESPACE = "zendebex";

  @Inject
  public ZendebexPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
    super(sessionSupplier, NAMESPACE);
  }

  @Override
  public ZendebexPreferences createPreferences(PreferenceUpdateState updateState) {
    return new ZendebexPreferences(updateState, this);
  }

  @Override
  public void acceptPreferences(AppSession session, ZendebexPreferences preferences) {
    session.setZendebexPreferences(preferences);
  }
}
