package com.cylania.tw.service;

import com.cylania.tw.model.TwPlatformConfiguration;
import com.cylania.util.WrappedRequestState;

/**
 * Fetches platform settings for one customer as an async request state.
 */
public interface RegionalBehaviorService {
    WrappedRequestState<TwPlatformConfiguration> fetchPlatformConfiguration(String customerNumber);
}
