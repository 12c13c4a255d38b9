// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// the Firebase.remoteConfig accessor the app uses.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
