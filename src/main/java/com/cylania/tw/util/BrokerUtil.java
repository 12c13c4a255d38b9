/*
 * Chooses between a default value and an IG-specific one based on the platform's broker of record.
 * isIg makes the decision and getUrlByBroker applies it. getBaseUrlByBroker supplies the
 * environment's IG URL, and getHelpUrl supplies the two help URL constants.
 */
package com.cylania.tw.util;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TwBrokerOfRecord;

public class BrokerUtil {

    public static final String IG_APP_NAME = "Partner US Options and Futures";
    public static final String DEFAULT_APP_NAME = "tradeapp";
    public static final String IG_HELP_URL = "https://www.partner-broker.example/uk/help-and-support/us-options-and-futures/learning-centre";
    public static final String TASTYTRADE_HELP_URL = "https://support.broker.example/support/solutions/43000224176";

    public static String getBaseUrlByBroker(PlatformConfigurationManager configurationManager, TwEnvironment twEnvironment,
                                     String defaultBaseUrl) {
        // The default base URL comes from the caller; only the IG alternative is taken from the
        // environment.
        return getUrlByBroker(configurationManager, defaultBaseUrl, twEnvironment.getIgUrl());
    }

    public static String getHelpUrl(PlatformConfigurationManager configurationManager) {
        return getUrlByBroker(configurationManager, TASTYTRADE_HELP_URL, IG_HELP_URL);
    }

    public static String getUrlByBroker(PlatformConfigurationManager configurationManager, String defaultUrl, String igUrl) {
        return isIg(configurationManager) ? igUrl : defaultUrl;
    }

    /**
     * Returns false when the broker of record is not a TwBrokerOfRecord, including when it is
     * null, because instanceof is false for null.
     */
    public static boolean isIg(PlatformConfigurationManager configurationManager) {
        return configurationManager.getBrokerOfRecord() instanceof TwBrokerOfRecord
            && ((TwBrokerOfRecord) configurationManager.getBrokerOfRecord()).isIg();
    }

}
