// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:sfmcsdk), which no
// registry serves: the module configuration passed to SFMCSdk.configure.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.MarketingCloudConfig;

public final class SFMCSdkModuleConfig {

    private final MarketingCloudConfig pushModuleConfig;

    private SFMCSdkModuleConfig(MarketingCloudConfig pushModuleConfig) {
        this.pushModuleConfig = pushModuleConfig;
    }

    public static final class Builder {

        private MarketingCloudConfig pushModuleConfig;

        public Builder setPushModuleConfig(MarketingCloudConfig pushModuleConfig) {
            this.pushModuleConfig = pushModuleConfig;
            return this;
        }

        public SFMCSdkModuleConfig build() {
            return new SFMCSdkModuleConfig(pushModuleConfig);
        }
    }
}
