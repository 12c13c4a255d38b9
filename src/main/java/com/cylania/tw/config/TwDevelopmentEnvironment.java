/*
 * Reuses the staging environment but lets the API and streamer addresses be overridden through JVM
 * system properties, falling back to fixed defaults.
 */
package com.cylania.tw.config;

public class TwDevelopmentEnvironment extends TwStagingEnvironment {

    @Override
    public String getServiceUrl() {
        return System.getProperty("API_BASE_URL", "http://api.brokerage-dev.example/");
    }

    @Override
    public String getStreamerUrl() {
        return System.getProperty("STREAMER_URL", "wss://streamer.brokerage-dev.example");
    }
}
