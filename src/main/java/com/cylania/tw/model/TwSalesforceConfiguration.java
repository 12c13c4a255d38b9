/*
 * Holds four strings that are fixed at construction and returned unchanged: accessToken, appId,
 * appEndpoint and mid.
 */
package com.cylania.tw.model;

/**
 * Configuration values for accessing Salesforce content.
 */
public final class TwSalesforceConfiguration
{
    private final String accessToken;
    private final String appId;
    private final String appEndpoint;
    private final String mid;

    /**
     * All four parameters are positional Strings and none is checked, so a swapped or null
     * argument surfaces only where a getter's result is used.
     */
    public TwSalesforceConfiguration(String accessToken, String appId, String appEndpoint, String mid)
    {
        this.accessToken = accessToken;
        this.appId = appId;
        this.appEndpoint = appEndpoint;
        this.mid = mid;
    }

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getAppEndpoint()
    {
        return appEndpoint;
    }

    public String getAppId()
    {
        return appId;
    }

    public String getMid()
    {
        return mid;
    }
}
