// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// the error passed to ConfigUpdateListener.onError, with the code the app logs.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {

    public enum Code {
        /**
         * UNKNOWN is the only code here, while Firebase's enum also has codes for errors of the
         * real-time update stream.
         */
        UNKNOWN
    }

    private final Code code;

    public FirebaseRemoteConfigException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
