/*
 * Base for a top-level preference group rooted at Path.ROOT and named by the plugin's namespace
 * key.
 */
package com.cylania.preference.model;

import com.cylania.preference.PreferenceNamespacePlugin;

public abstract class NamespacePreferences extends BaseNestedPreference {

	protected NamespacePreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin namespacePlugin) {
		super(updateState, Path.ROOT, namespacePlugin.getNamespaceKey());
	}
}
