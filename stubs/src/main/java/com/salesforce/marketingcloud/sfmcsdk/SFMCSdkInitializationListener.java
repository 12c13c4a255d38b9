// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:sfmcsdk), which no
// registry serves: the callback SFMCSdk.configure calls with the initialization status.
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkInitializationListener {

    void onInit(InitializationStatus status);
}
