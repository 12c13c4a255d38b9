/*
 * Base for streamer handlers whose events belong to one account. observe reads the event data,
 * looks up the account in the trade session by the data's "account-number" field, and passes both
 * to the subclass's handleEventData. Events whose account lookup yields null are logged and
 * dropped, so subclasses always receive a non-null account.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

public abstract class StreamerAccountEventHandler implements TwStreamerEventHandler {
    protected final DoughLogger logger;
    protected final TradeSession tradeSession;

    /**
     * Static so code without a handler instance can resolve the account; unlike the instance
     * method below, it does not log a failed lookup.
     */
    public static Account getAccount(TradeSession tradeSession, SourceHelper data) {
        String accountNumber = data.get("account-number");
        return tradeSession.getAccounts().findByKey(accountNumber);
    }

    protected Account getAccount(SourceHelper data) {
        Account account = getAccount(tradeSession, data);
        if (account == null)
            logger.warn("Unknown account-number: {}, body {}", data.get("account-number"), data);
        return account;
    }

    protected StreamerAccountEventHandler(DoughLoggerFactory loggerFactory, TradeSession tradeSession) {
        // getClass() returns the concrete subclass, so log lines name the actual handler rather
        // than this base class.
        logger = loggerFactory.getLogger(getClass());
        this.tradeSession = tradeSession;
    }

    protected abstract void handleEventData(Account account, SourceHelper data);

    @Override
    public final void observe(TwStreamerEvent message) {
        SourceHelper data = message.getData();
        Account account = getAccount(data);
        if (account == null)
            return;
        handleEventData(account, data);
    }
}
