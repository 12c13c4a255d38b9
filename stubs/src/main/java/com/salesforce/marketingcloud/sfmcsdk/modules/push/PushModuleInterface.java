// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:sfmcsdk), which no
// registry serves: the push module handed to PushModuleReadyListener.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;

public interface PushModuleInterface {

    PushMessageManager getPushMessageManager();
}
