/*
 * An immutable holder for two security tokens and an authentication status. isOnboarded reduces
 * that status to a single yes or no.
 */
package com.cylania.tw.model;

public final class TastyFxCredentials
{
  public enum AuthenticationStatus
  {
    AUTHENTICATED, ONBOARDING_INCOMPLETE
  }

  private final String accountSecurityToken;
  private final AuthenticationStatus authenticationStatus;
  private final String clientSecurityToken;

  public TastyFxCredentials(String accountSecurityToken, AuthenticationStatus authenticationStatus, String clientSecurityToken)
  {
    this.accountSecurityToken = accountSecurityToken;
    this.authenticationStatus = authenticationStatus;
    this.clientSecurityToken = clientSecurityToken;
  }

  public String getAccountSecurityToken()
  {
    return accountSecurityToken;
  }

  public AuthenticationStatus getAuthenticationStatus()
  {
    return authenticationStatus;
  }

  public String getClientSecurityToken()
  {
    return clientSecurityToken;
  }

  /**
   * equals is called on the constant, so a null status gives false instead of throwing.
   * ONBOARDING_INCOMPLETE also gives false, which leaves AUTHENTICATED as the only true case.
   */
  public boolean isOnboarded()
  {
    return AuthenticationStatus.AUTHENTICATED.equals(authenticationStatus);
  }
}
