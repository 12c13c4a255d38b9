// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:sfmcsdk), which no
// registry serves: the status SFMCSdk.configure reports.
package com.salesforce.marketingcloud.sfmcsdk;

public final class InitializationStatus {

    public enum Status {
        SUCCESS,
        FAILURE
    }

    private final Status status;

    InitializationStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return status.name();
    }
}
