/*
 * Combines the account streamer's closed flag and the quote streamer's connected flag into one of
 * four states, and notifies its own listeners when either of them changes. start() subscribes one
 * run-loop updater to the streamerState property of both managers and schedules a first run. Each
 * run logs the computed state and calls trigger(), so listeners get an Event that carries no state
 * and then read getStreamerState(). stop() removes the same two subscriptions, so it only undoes
 * what an earlier start() attached.
 */
package tasty.mobile;

import com.cylania.boule.Event;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.BaseTwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.runloop.RunLoop;

@Singleton
public class StreamerStateManager extends BaseChangedEventer<Event> {

    /**
     * Each value is one combination of "account streamer closed" and "quote streamer connected",
     * chosen in getStreamerState().
     */
    public enum StreamerState {
        AllConnected,
        QuoteStreamerDown,
        AccountStreamerDown,
        AllDown;
    }

    private final TwQuoteStreamerManager twQuoteStreamerManager;
    private final TwStreamerManager twStreamerManager;
    private final DoughLogger logger;
    /**
     * Wraps a single scheduleOnce task, and start() and stop() attach and detach this same
     * instance on both managers.
     */
    private final RunLoopUpdater streamerStateChangeUpdater;

    @Inject
    public StreamerStateManager(TwQuoteStreamerManager twQuoteStreamerManager, TwStreamerManager twStreamerManager, RunLoop runLoop, DoughLoggerFactory doughLoggerFactory) {
        this.twQuoteStreamerManager = twQuoteStreamerManager;
        this.twStreamerManager = twStreamerManager;
        logger = doughLoggerFactory.getLogger(getClass());


        // Logs the current state and notifies listeners from a scheduled run loop task.
        streamerStateChangeUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce( () -> {
            logger.debug("streamerState: " + getStreamerState());
            trigger();
        }));

    }

    /**
     * The two managers are checked in opposite ways: the account side counts as up when it is not
     * closed, while the quote side must report connected.
     */
    public boolean areBothStreamersConnected() {
        return !twStreamerManager.isClosed() && twQuoteStreamerManager.isConnected();
    }

    @Override
    protected Event createEvent() {
        // Events carry this manager as their source and a null payload, so listeners must call
        // getStreamerState() to learn the actual state.
        return new Event(this, null);
    }

    public StreamerStateManager.StreamerState getStreamerState() {
        // Checks run in order, so when the account streamer is closed and the quote streamer
        // is also disconnected the result is AllDown.
        if(areBothStreamersConnected()) {
            return StreamerState.AllConnected;
        } else if (twStreamerManager.isClosed() && twQuoteStreamerManager.isConnected()) {
            return StreamerState.AccountStreamerDown;
        } else if (!twStreamerManager.isClosed() && !twQuoteStreamerManager.isConnected()) {
            return StreamerState.QuoteStreamerDown;
        } else {
            return StreamerState.AllDown;
        }

    }

    public void start() {
        streamerStateChangeUpdater.on(twQuoteStreamerManager, BaseTwQuoteStreamerManager.Property.streamerState)
                                  .on(twStreamerManager, BrokerageStreamerManager.Property.streamerState);
        // Scheduling once right after subscribing makes listeners receive the current state even
        // if neither property changes later.
        streamerStateChangeUpdater.schedule();
    }

    public void stop() {
        streamerStateChangeUpdater.off(twQuoteStreamerManager, BaseTwQuoteStreamerManager.Property.streamerState)
                                  .off(twStreamerManager, BrokerageStreamerManager.Property.streamerState);
    }

}
