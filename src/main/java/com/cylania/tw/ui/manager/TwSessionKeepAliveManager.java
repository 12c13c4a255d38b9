/*
 * Keeps a server session alive by revalidating it, throttled to five minutes by default. start
 * schedules a throttled keepAlive on the RunLoop. Each keepAlive validates the session and
 * schedules the next one only on success, so the checks form a chain that ends at the first error,
 * on stop or on pause.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.TearDownable;
import com.cylania.trade.service.SessionService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

@Reusable
public class TwSessionKeepAliveManager implements TearDownable {

  static final long DEFAULT_TIMEOUT = TimeUnit.MINUTES.toMillis(5);
  private final DoughLogger logger;
  private final SessionService sessionService;
  private final Throttle keepAliveUpdater;

  @Inject
  public TwSessionKeepAliveManager(DoughLoggerFactory loggerFactory, SessionService sessionService, RunLoop runLoop) {
    this(loggerFactory, sessionService, runLoop, DEFAULT_TIMEOUT);
  }

  public TwSessionKeepAliveManager(DoughLoggerFactory loggerFactory, SessionService sessionService, RunLoop runLoop, long timeout) {
    this.logger = loggerFactory.getLogger(TwSessionKeepAliveManager.class);
    this.sessionService = sessionService;
    // The given timeout configures the throttle that runs keepAlive.
    this.keepAliveUpdater = runLoop.throttle(timeout, this::keepAlive);
  }

  private void keepAlive() {
    sessionService.validateCurrentSession().addCompleteListener((RequestState rs) -> {
      if (rs.isError()) {
        // Nothing is rescheduled here, so checks stay halted until start is called again.
        logger.warn("Keep alive failed, halting checks: {}", rs.getErrorMessage());
      } else {
        logger.debug("Keep alive success");
        keepAliveUpdater.schedule();
      }
    });
  }

  /**
   * Pausing is the same as stopping; start resumes.
   */
  public void pause() {
    stop();
  }

  public void start() {
    keepAliveUpdater.schedule();
  }

  public void stop() {
    keepAliveUpdater.cancel();
  }

  @Override
  public void tearDown() {
    keepAliveUpdater.tearDown();
  }
}
