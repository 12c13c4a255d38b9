/*
 * Holds a link token together with the request id it came from and its expiration time, as built
 * by AchLinkTokenParser.
 */
package com.cylania.tw.cashmanagement;

import java.util.Date;
import java.util.Objects;

/**
 * A link token with its request id and expiration; equality is by request id.
 */
public final class AchLinkToken {
  private final String requestId;
  private final Date expirationDateTime;
  private final String linkToken;

  public AchLinkToken(String requestId, Date expirationDateTime, String linkToken) {
    this.requestId = requestId;
    this.expirationDateTime = expirationDateTime;
    this.linkToken = linkToken;
  }

  /**
   * Equality looks only at the request id, so two tokens with the same request id but different
   * link tokens or expirations count as equal, and two null ids are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof AchLinkToken)) {
      return false;
    }

    AchLinkToken other = (AchLinkToken) o;
    return Objects.equals(getRequestId(), other.getRequestId());
  }

  public Date getExpirationDateTime() {
    return expirationDateTime;
  }

  public String getLinkToken() {
    return linkToken;
  }

  public String getRequestId() {
    return requestId;
  }

  /**
   * Hashes the request id alone so that it stays consistent with equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(getRequestId());
  }
}
