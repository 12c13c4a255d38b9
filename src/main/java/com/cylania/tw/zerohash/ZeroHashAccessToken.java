/*
 * Immutable holder for one access-token string, set at construction.
 */
package com.cylania.tw.zerohash;

public final class ZeroHashAccessToken {

  private final String token;

  public ZeroHashAccessToken(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
