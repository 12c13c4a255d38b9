/*
 * Fetches one configuration object asynchronously from a single fixed path, using the client bound
 * under the vastHttpClient name.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwSalesforceConfiguration;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwSalesforceConfigurationParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class TwSalesforceConfigurationService {
    private static final String PATH = "salesforce-configuration";

    private final TwHttpClient vastHttpClient;

    @Inject
    public TwSalesforceConfigurationService(@Named("vastHttpClient") TwHttpClient vastHttpClient) {
        this.vastHttpClient = vastHttpClient;
    }

    public WrappedRequestState<TwSalesforceConfiguration> fetchSalesforceConfiguration() {
        // The parser goes to showAsync2Parse together with the path, so the returned state carries
        // the parsed configuration type rather than raw data.
        return vastHttpClient.showAsync2Parse(TwSalesforceConfigurationParser::parse, PATH);
    }
}
