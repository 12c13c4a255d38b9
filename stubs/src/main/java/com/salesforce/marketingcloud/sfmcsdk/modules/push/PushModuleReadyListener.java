// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:sfmcsdk), which no
// registry serves: the callback SFMCSdk.mp calls with the push module.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public interface PushModuleReadyListener {

    void ready(PushModuleInterface mp);
}
