/*
 * Narrows SessionPreferencePlugin to AppSession sessions; subclasses pass a session supplier and
 * namespace and implement creating and accepting their preferences.
 */
package com.cylania.preference;

import com.cylania.net.AppSession;
import com.cylania.preference.model.NamespacePreferences;

import java.util.function.Supplier;

public abstract class AppSessionPreferencePlugin<P extends NamespacePreferences>
        extends SessionPreferencePlugin<P, AppSession> {

    public AppSessionPreferencePlugin(Supplier<AppSession> sessionSupplier, String namespace) {
        super(sessionSupplier, namespace);
    }
}
