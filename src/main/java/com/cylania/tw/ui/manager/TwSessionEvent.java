/*
 * Event that pairs a text message with a TwSessionManager.InitError, tagged with a source and a
 * key like any Event.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Key;

public class TwSessionEvent extends Event {

  private final String message;
  private final TwSessionManager.InitError initError;

  public TwSessionEvent(Object source, Key key, String message, TwSessionManager.InitError initError) {
    super(source, key);
    this.message = message;
    this.initError = initError;
  }

  public TwSessionManager.InitError getInitError() {
    return initError;
  }

  public String getMessage() {
    return message;
  }
}
