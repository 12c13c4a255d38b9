/*
 * Ties the native streamer to this manager. The constructor registers the state setter as the
 * streamer's listener, so every connection state the streamer reports becomes this manager's
 * observable state. connect and reconnect both read the token auth from the session at call time
 * and return an error state without touching the streamer when it is missing. The account
 * statistics updater is started only after a successful connect, and close stops it before closing
 * the streamer.
 */
package com.cylania.tw.ui.manager;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.net.SocketStateSupport;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import javax.inject.Inject;

/**
 * Connects the dxFeed native quote streamer with the session's quote streamer token and dxLink
 * url, mirrors its connection state, and runs the account statistics while it is connected.
 */
public class DxFeedNativeQuoteStreamerManager extends BaseTwQuoteStreamerManager {
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final AppTwSession appTwSession;
    private final DxFeedNativeStreamer quoteStreamer;
    private final DoughLogger logger;

    @Inject
    public DxFeedNativeQuoteStreamerManager(AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                            AppTwSession appTwSession,
                                            DxFeedNativeStreamer quoteStreamer,
                                            DoughLoggerFactory loggerFactory) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.appTwSession = appTwSession;
        this.quoteStreamer = quoteStreamer;
        this.logger = loggerFactory.getLogger(getClass());
        // Registered in the constructor, so state reports arrive even before the first connect;
        // this class never removes the listener.
        quoteStreamer.addConnectionStateListener(this::setStreamerState);
    }

    @Override
    public RequestState close() {
        logger.debug("close");
        accountStatisticsUpdateManager.stop();
        final RequestState requestState = quoteStreamer.close();
        // The streamer stops reporting its state before it closes, so the close is set here.
        setStreamerState(SocketStateSupport.State.CLOSE);
        return requestState;
    }

    @Override
    public RequestState connect() {
        final QuoteStreamerTokenAuthResult tokenAuth = appTwSession.getQuoteStreamerTokenAuth();
        // Without a token there is nothing to connect with.
        if (tokenAuth == null) {
            return RequestState.error("Quote streamer token auth missing");
        }
        logger.debug("connect");
        final RequestState requestState = quoteStreamer.connect(tokenAuth.getDxLinkUrl(), tokenAuth.getToken());
        // The listener runs when the request completes; a connect that does not end loaded leaves
        // the statistics updater untouched.
        requestState.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                accountStatisticsUpdateManager.startOrResume();
            }
        });
        return requestState;
    }

    @Override
    public RequestState reconnect() {
        final QuoteStreamerTokenAuthResult tokenAuth = appTwSession.getQuoteStreamerTokenAuth();
        if (tokenAuth == null) {
            return RequestState.error("Quote streamer token auth missing");
        }
        logger.info("reconnecting");
        // Reconnect passes only the token; the dxLink url is used only by connect.
        final RequestState requestState = quoteStreamer.reconnect(tokenAuth.getToken());
        // A streamer that was closed has no endpoint to reconnect, so it is connected anew.
        return requestState.isError() ? connect() : requestState;
    }
}
