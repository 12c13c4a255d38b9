// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk), which
// no registry serves: the push manager the app calls. It keeps the token and the enabled flag it is given
// and registers nothing; with no Marketing Cloud connection, no incoming message is one of its pushes.
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

public class PushMessageManager {

    private String pushToken;
    private boolean pushEnabled;

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return false;
    }

    public boolean handleMessage(RemoteMessage message) {
        return isMarketingCloudPush(message);
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void enablePush() {
        pushEnabled = true;
    }

    public void disablePush() {
        pushEnabled = false;
    }
}
