/*
 * Ties OrderEntryViewPreferences to the "order-entry-view" namespace: the base plugin receives the
 * session supplier and namespace, createPreferences builds a preferences object that holds this
 * plugin, and acceptPreferences stores a built object on the given AppSession.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.AppSessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class OrderEntryViewPreferencesPlugin extends AppSessionPreferencePlugin<OrderEntryViewPreferences> {

	public static final String NAMESPACE = "order-entry-view";

	@Inject
	public OrderEntryViewPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
		super(sessionSupplier, NAMESPACE);
	}

	@Override
	public void acceptPreferences(AppSession session, OrderEntryViewPreferences preferences) {
		session.setOrderEntryViewPreferences(preferences);
	}

	@Override
	public OrderEntryViewPreferences createPreferences(PreferenceUpdateState updateState) {
		return new OrderEntryViewPreferences(updateState, this);
	}

}
