/*
 * Holds the outcome of a quote-streamer token request: the token, three endpoint URLs and a level.
 * The level alone decides whether quotes count as delayed.
 */
package com.cylania.tw.model;

import com.cylania.util.ImmutableSet;

import java.util.Set;

public class QuoteStreamerTokenAuthResult
{
  public enum Level
  {
    DEMO, LIVE;

    public static Level parse(String s)
    {
      // This is a case-sensitive set test. "live" and "sim" both give LIVE, and any other string,
      // such as "LIVE" or "demo", falls back to DEMO.
      return LIVE_STRINGS.contains(s) ? LIVE : DEMO;
    }
  }

  private static final Set<String> LIVE_STRINGS = ImmutableSet.of("live", "sim");
  private final String token;
  private final String streamerUrl;
  private final String websocketUrl;
  private final String dxLinkUrl;
  private final Level level;

  public QuoteStreamerTokenAuthResult(String token, String streamerUrl, String websocketUrl, String dxLinkUrl, Level level)
  {
    this.token = token;
    this.streamerUrl = streamerUrl;
    this.websocketUrl = websocketUrl;
    this.dxLinkUrl = dxLinkUrl;
    this.level = level;
  }

  public String getDxLinkUrl()
  {
    return dxLinkUrl;
  }

  public Level getLevel()
  {
    return level;
  }

  public String getStreamerUrl()
  {
    return streamerUrl;
  }

  public String getToken()
  {
    return token;
  }

  public String getWebsocketUrl()
  {
    return websocketUrl;
  }

  /**
   * Only LIVE counts as real-time, so both DEMO and a null level report delayed.
   */
  public boolean isDelayed()
  {
    return level != Level.LIVE;
  }
}
