/*
 * Holds admin session data: an account-number string and an auth token. getAuthToken and
 * setAuthToken are overridden to read and write this class's own adminToken field.
 */
package com.cylania.tw.admin;

import com.cylania.tw.net.AppTwSession;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class AdminSession extends AppTwSession {
    
    /**
     * May list several account numbers separated by commas, which AdminSessionManager splits.
     */
    private String accountNumber;
    private String adminToken;

    @Inject
    public AdminSession() {}

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String getAuthToken() {
        return adminToken;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public void setAuthToken(String authToken) {
        adminToken = authToken;
    }
    
}
