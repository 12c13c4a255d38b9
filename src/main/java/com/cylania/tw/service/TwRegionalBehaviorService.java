/*
 * Loads the platform configuration for a regulatory domain asynchronously and maps the raw
 * response through TwPlatformConfigurationParser.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwPlatformConfiguration;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwPlatformConfigurationParser;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;

public class TwRegionalBehaviorService implements RegionalBehaviorService {
    public static final String REGULATORY_DOMAINS = "regulatory-domains";
    public static final String PLATFORM_CONFIGURATION = "platform-configuration";

    private final TwHttpClient httpClient;

    @Inject
    public TwRegionalBehaviorService(TwHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public WrappedRequestState<TwPlatformConfiguration> fetchPlatformConfiguration(String domain) {
        // Path segments are passed in order: regulatory-domains, the domain, then
        // platform-configuration. Parsing runs in thenApply once the request completes.
        return httpClient.showAsync(REGULATORY_DOMAINS, domain, PLATFORM_CONFIGURATION).thenApply(TwPlatformConfigurationParser::parse);
    }
}
