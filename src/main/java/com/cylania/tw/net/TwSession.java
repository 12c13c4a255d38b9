/*
 * Session state contract: auth token and user, with getters, setters and clear.
 */
package com.cylania.tw.net;

import com.cylania.tw.model.TwUser;

public interface TwSession {
    String getAuthToken();
    TwUser getTwUser();
    void setAuthToken(String authToken);
    void setTwUser(TwUser twUser);
    void clear();
}
