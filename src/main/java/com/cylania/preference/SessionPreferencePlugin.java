/*
 * Base plugin that turns a namespace's fetched data into a typed preferences object and stores it
 * on a session. acceptInitialState creates the object against the shared update state, parses the
 * helper into it, then hands it to whichever session the supplier returns at that moment. Equality
 * and hash use only the namespace, so a Set keeps one plugin per namespace key.
 */
package com.cylania.preference;

import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class SessionPreferencePlugin<P extends NamespacePreferences, S>
        implements PreferenceNamespacePlugin {
    private final Supplier<S> sessionSupplier;
    private final String namespace;

    public SessionPreferencePlugin(Supplier<S> sessionSupplier, String namespace) {
        this.sessionSupplier = sessionSupplier;
        this.namespace = namespace;
    }

    public abstract void acceptPreferences(S session, P preferences);
    public abstract P createPreferences(PreferenceUpdateState updateState);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any subclass with the same namespace counts as equal, whatever its concrete type or
        // session supplier.
        if (!(o instanceof SessionPreferencePlugin)) return false;
        SessionPreferencePlugin<?, ?> that = (SessionPreferencePlugin<?, ?>) o;
        return Objects.equals(namespace, that.namespace);
    }

    @Override
    public final String getNamespaceKey() {
        return namespace;
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace);
    }

    @Override
    public final void acceptInitialState(PreferenceUpdateState updateState, OptionalSourceHelper helper) {
        P preferences = createPreferences(updateState);
        preferences.parseInitialState(helper);
        acceptPreferences(sessionSupplier.get(), preferences);
    }
}
