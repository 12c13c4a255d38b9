// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// the real-time update listener the app registers.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {

    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
