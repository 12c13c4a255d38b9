// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:sfmcsdk), which no
// registry serves: the callback SFMCSdk.requestSdk calls with the SDK.
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {

    void ready(SFMCSdk sdk);
}
