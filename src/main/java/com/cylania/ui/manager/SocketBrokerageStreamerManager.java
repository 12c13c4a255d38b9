/*
 * Keeps a brokerage streaming socket connected while callers want it. It reconnects with
 * exponential backoff after errors or closes, and once paused it closes the socket after a delay.
 * Socket state callbacks are passed to the run loop before they update the exposed streamer state
 * or touch the retry loop. Two flags coordinate the flow: autoReconnect, set by connect and
 * cleared by close, decides whether any reconnect is scheduled, and explicitCloseRequested records
 * a caller-initiated close until the socket next opens. Subclasses supply the hooks that run after
 * a successful connect or reconnect.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.SocketStateSupport;
import com.cylania.ui.net.BrokerageStreamer;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tasty.runloop.Debounce;
import tasty.runloop.EndlessExponentialRetry;
import tasty.runloop.RunLoop;

public abstract class SocketBrokerageStreamerManager extends BouleObject implements BrokerageStreamerManager {
    /**
     * After {@link #pause()}, the streamer is closed once this elapses.
     */
    public static final long CLOSE_STREAMER_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    /**
     * Backoff between reconnect attempts starts at one second and grows to at most one minute.
     */
    public static final long RECONNECT_INITIAL_INTERVAL = TimeUnit.SECONDS.toMillis(1);
    public static final long RECONNECT_MAX_INTERVAL = TimeUnit.MINUTES.toMillis(1);

    private final BrokerageStreamer streamer;
    private final Debounce closeDebounce;
    private final EndlessExponentialRetry reconnectLooper;
    private final DoughLogger doughLogger;
    /**
     * Stays false until connect is called, so socket errors or closes before the first connect
     * schedule no retry.
     */
    private boolean autoReconnect = false;
    private boolean explicitCloseRequested = false;
    private final BouleReadOnlyWrapperProperty<SocketStateSupport.State> streamerState = new BouleReadOnlyWrapperProperty<>(this, BrokerageStreamerManager.Property.streamerState);

    protected SocketBrokerageStreamerManager(
            BrokerageStreamer streamer,
            DoughLoggerFactory doughLoggerFactory,
            RunLoop runLoop
    ) {
        this.doughLogger = doughLoggerFactory.getLogger(getClass());
        this.streamer = Objects.requireNonNull(streamer);
        reconnectLooper = new EndlessExponentialRetry(
                RECONNECT_INITIAL_INTERVAL,
                RECONNECT_MAX_INTERVAL,
                runLoop,
                this::reconnect
        ) {
            @Override
            public void cancel() {
                doughLogger.debug("Cancel reconnect");
                super.cancel();
            }

            @Override
            public void schedule() {
                // Scheduling does nothing unless auto-reconnect is on, so a close caused by
                // close(), or one before any connect(), does not start the retry loop.
                if (autoReconnect) {
                    super.schedule();

                    doughLogger.debug("Scheduled reconnect with interval {}", getRandomizedInterval());
                }
            }
        };
        closeDebounce = runLoop.debounce(CLOSE_STREAMER_TIMEOUT, (Runnable) this::close);
        streamer.registerSocketStateObserver(SocketStateSupport.State.OPEN, event -> {
            // Cleared directly in the socket callback rather than on the run loop, so
            // isExplicitCloseRequested reports false as soon as the open is signalled.
            explicitCloseRequested = false;
            runLoop.next(() -> {
                doughLogger.info("Socket opened");
                setStreamerState(SocketStateSupport.State.OPEN);
                // A successful open stops any pending backoff attempts.
                reconnectLooper.cancel();
            });
        });
        streamer.registerSocketStateObserver(SocketStateSupport.State.ERROR, event -> runLoop.next(() -> {
            setStreamerState(SocketStateSupport.State.ERROR);
            if (event instanceof SocketStateSupport.ErrorEvent) {
                SocketStateSupport.ErrorEvent errorEvent = (SocketStateSupport.ErrorEvent) event;
                doughLogger.warn("Source: " + errorEvent.getSource(), errorEvent.getError());
            } else {
                doughLogger.warn("Socket error, null event");
            }

            reconnectLooper.schedule();
        }));
        streamer.registerSocketStateObserver(SocketStateSupport.State.CLOSE, event -> runLoop.next(() -> {
            doughLogger.info("Socket closed");
            setStreamerState(SocketStateSupport.State.CLOSE);
            reconnectLooper.schedule();
        }));
    }

    private void setStreamerState(SocketStateSupport.State state) {
        streamerState.set(state);
    }

    @Override
    public RequestState close() {
        doughLogger.debug("close");
        // autoReconnect is cleared before the streamer is closed, so the CLOSE callback that
        // follows does not schedule a reconnect.
        explicitCloseRequested = true;
        autoReconnect = false;
        reconnectLooper.cancel();
        return streamer.close();
    }

    @Override
    public RequestState connect() {
        doughLogger.debug("connect");
        autoReconnect = true;
        closeDebounce.cancel();

        // A streamer not reported as closed returns success at once, and handleConnectSuccess is
        // not called again.
        if (!streamer.isClosed()) {
            return RequestState.success();
        }

        final RequestState loadingState = streamer.connect();

        loadingState.addCompleteListener(aLoadingState -> {
            // The subclass hook runs only when the connect request completes as loaded; otherwise
            // the returned state simply completes unloaded.
            if (aLoadingState.isLoaded()) {
                handleConnectSuccess();
            }
        });

        return loadingState;
    }

    @Override
    public SocketStateSupport.State getStreamerState() {
        return streamerState.get();
    }

    protected abstract void handleConnectSuccess();

    protected abstract void handleReconnectSuccess();

    @Override
    public boolean isClosed() {
        return streamer.isClosed();
    }

    @Override
    public boolean isExplicitCloseRequested() {
        return explicitCloseRequested;
    }

    public void pause() {
        // The close runs only after CLOSE_STREAMER_TIMEOUT of the debounce, and a connect before
        // then cancels it.
        closeDebounce.schedule();
    }

    @Override
    public RequestState reconnect() {
        doughLogger.info("reconnecting");
        RequestState loadingState = new RequestState();
        // The connect is chained after the close completes, whatever the close's outcome, so a
        // failed close still leads to a connect attempt.
        RequestState closeLoadingState = streamer.close();

        closeLoadingState.addCompleteListener(aCloseLoadingState -> {
            doughLogger.debug("close {}", aCloseLoadingState.getDetailedStatus());
            final RequestState connectLoadingState = streamer.connect();

            connectLoadingState.addCompleteListener(aConnectLoadingState -> {
                if (connectLoadingState.isLoaded()) {
                    // On a successful reconnect both hooks run, the connect hook first.
                    handleConnectSuccess();
                    handleReconnectSuccess();
                }

                // The returned state is created before any work starts and takes on the connect
                // request's result once that completes.
                loadingState.syncWithAnotherRequest(connectLoadingState);
            });
        });

        return loadingState;
    }

    @Override
    public ReadOnlyProperty<SocketStateSupport.State> streamerStateProperty() {
        return streamerState.getReadOnlyProperty();
    }
}
