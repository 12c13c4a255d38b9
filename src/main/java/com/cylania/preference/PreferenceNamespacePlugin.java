/*
 * Contract for one preference namespace: its fetch key and a hook that loads its fetched state.
 */
package com.cylania.preference;

import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.PreferenceUpdateState;

public interface PreferenceNamespacePlugin {
    void acceptInitialState(PreferenceUpdateState updateState, OptionalSourceHelper helper);
    String getNamespaceKey();
}
