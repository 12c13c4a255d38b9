package com.cylania.tw.service;

import com.cylania.tw.model.TwAccountOpeningApplication;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwAccountOpeningApplicationParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

/**
 * Reusable service for fetching account opening applications.
 */
@Reusable
public class TwAccountOpeningService {
    private final TwHttpClient twHttpClient;

    @Inject
    public TwAccountOpeningService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }

    /**
     * Fetches all account opening applications for the current user.
     * @return a request state containing a list of account opening applications.
     */
    public WrappedRequestState<List<TwAccountOpeningApplication>> fetchAccountOpeningApplications() {
        // Reads customers/me/account-opening-applications and parses each element into an
        // application.
        return twHttpClient.indexAsync2Parse(TwAccountOpeningApplicationParser::parseApplication,
                                          "customers", "me", "account-opening-applications");
    }
}
