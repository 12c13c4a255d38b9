// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk), which
// no registry serves: the push module configuration the app builds. Nothing is sent anywhere.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {

    private final String accessToken;
    private final String applicationId;
    private final String marketingCloudServerUrl;
    private final String mid;
    private final NotificationCustomizationOptions notificationCustomizationOptions;
    private final boolean delayRegistrationUntilContactKeyIsSet;
    private final boolean analyticsEnabled;
    private final boolean piAnalyticsEnabled;
    private final boolean useLegacyPiIdentifier;

    private MarketingCloudConfig(Builder builder) {
        accessToken = builder.accessToken;
        applicationId = builder.applicationId;
        marketingCloudServerUrl = builder.marketingCloudServerUrl;
        mid = builder.mid;
        notificationCustomizationOptions = builder.notificationCustomizationOptions;
        delayRegistrationUntilContactKeyIsSet = builder.delayRegistrationUntilContactKeyIsSet;
        analyticsEnabled = builder.analyticsEnabled;
        piAnalyticsEnabled = builder.piAnalyticsEnabled;
        useLegacyPiIdentifier = builder.useLegacyPiIdentifier;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String accessToken;
        private String applicationId;
        private String marketingCloudServerUrl;
        private String mid;
        private NotificationCustomizationOptions notificationCustomizationOptions;
        private boolean delayRegistrationUntilContactKeyIsSet;
        private boolean analyticsEnabled;
        private boolean piAnalyticsEnabled;
        private boolean useLegacyPiIdentifier;

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String marketingCloudServerUrl) {
            this.marketingCloudServerUrl = marketingCloudServerUrl;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationCustomizationOptions = options;
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            this.delayRegistrationUntilContactKeyIsSet = delay;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            this.analyticsEnabled = enabled;
            return this;
        }

        public Builder setPiAnalyticsEnabled(boolean enabled) {
            this.piAnalyticsEnabled = enabled;
            return this;
        }

        public Builder setUseLegacyPiIdentifier(boolean useLegacy) {
            this.useLegacyPiIdentifier = useLegacy;
            return this;
        }

        public MarketingCloudConfig build(Context context) {
            // The context is ignored and no field is checked, so unset values pass; the SDK's
            // build fails when required properties such as the application id or access token are
            // missing.
            return new MarketingCloudConfig(this);
        }
    }
}
