/*
 * Connects SoundPreferences to the "sound" namespace: the base plugin gets the session supplier
 * and namespace, createPreferences builds a SoundPreferences holding this plugin, and
 * acceptPreferences sets it on the AppSession.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class SoundPreferencesPlugin extends AppSessionPreferencePlugin<SoundPreferences> {
	public static final String NAMESPACE = "sound";

	@Inject
	public SoundPreferencesPlugin(Supplier<AppSession> supplier) {
		super(supplier, NAMESPACE);
	}

	@Override
	public void acceptPreferences(AppSession session, SoundPreferences preferences) {
		session.setSoundPreferences(preferences);
	}

	@Override
	public SoundPreferences createPreferences(PreferenceUpdateState updateState) {
		return new SoundPreferences(updateState, this);
	}
}
