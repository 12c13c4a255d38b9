package com.cylania.tw.ui.ig;

import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.net.TwHttpClient;

import javax.inject.Inject;

import dagger.Reusable;

/**
 * Backend calls of the IG OAuth login, made through the TW HTTP client. Its requests are made by
 * AtIGOAuthManager.
 */
@Reusable
public class AtIGOAuthService {
    private final TwHttpClient twHttpClient;
    private final JsonResponseConverter jsonResponseConverter;

    @Inject
    public AtIGOAuthService(TwHttpClient twHttpClient, JsonResponseConverter jsonResponseConverter) {
        this.twHttpClient = twHttpClient;
        this.jsonResponseConverter = jsonResponseConverter;
    }
}
