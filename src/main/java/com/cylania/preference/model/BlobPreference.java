/*
 * Marker interface that adds no members to PreferenceNamespacePlugin.
 */
package com.cylania.preference.model;

import com.cylania.preference.PreferenceNamespacePlugin;

public interface BlobPreference extends PreferenceNamespacePlugin {
}
