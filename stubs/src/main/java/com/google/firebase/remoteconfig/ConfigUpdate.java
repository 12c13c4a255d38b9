// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// the update notice passed to ConfigUpdateListener.onUpdate.
package com.google.firebase.remoteconfig;

/**
 * Carries nothing, while Firebase's ConfigUpdate names the changed keys through getUpdatedKeys.
 */
public class ConfigUpdate {
}
