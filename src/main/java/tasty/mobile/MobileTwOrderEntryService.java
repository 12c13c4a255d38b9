/*
 * Order-entry service that passes every call on to a wrapped OrderEntryService. Only place adds
 * behaviour: it registers a listener that refreshes the placing account through the account
 * service once the order entry completes. Cancels, edits and forced orders go straight through
 * without that refresh.
 */
package tasty.mobile;

import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;

/**
 * Dagger may reuse one instance across injections, so this class keeps no per-call state beyond
 * its two delegates.
 */
@Reusable
public class MobileTwOrderEntryService implements OrderEntryService {
    private final OrderEntryService orderEntryService;
    private final AccountService accountService;

    @Override
    public RequestState cancel(Account account, String orderId) {
        return orderEntryService.cancel(account, orderId);
    }

    @Override
    public RequestState cancelAll(Collection<Account> accounts) {
        return orderEntryService.cancelAll(accounts);
    }

    @Override
    public RequestState cancelAll(Collection<Account> accounts, Security security) {
        return orderEntryService.cancelAll(accounts, security);
    }

    @Override
    public RequestState edit(Account account, OrderStatus orderStatus, OrderEntry orderEntry) {
        return orderEntryService.edit(account, orderStatus, orderEntry);
    }

    @Override
    public OrderEntry force(Account account, OrderEntry orderEntry) {
        return orderEntryService.force(account, orderEntry);
    }

    @Override
    public OrderEntry force(Account account, OrderEntry orderEntry, boolean closePosition) {
        return orderEntryService.force(account, orderEntry, closePosition);
    }

    @Override
    public PreflightResult editOrderPreflight(Account account, OrderEntry orderEntry, OrderStatus orderStatus) {
        return orderEntryService.editOrderPreflight(account, orderEntry, orderStatus);
    }

    @Inject
    public MobileTwOrderEntryService(OrderEntryService orderEntryService, AccountService accountService) {
        this.orderEntryService = orderEntryService;
        this.accountService = accountService;
    }

    /**
     * The listener is attached before the delegate places the order, so a completion caused by the
     * placement itself is still seen; it runs for any completion state, failure included.
     */
    @Override
    public OrderEntry place(Account account, OrderEntry orderEntry) {
        orderEntry.addCompleteListener(requestState -> accountService.updateAccount(account));
        return orderEntryService.place(account, orderEntry);
    }

    @Override
    public PreflightResult preflight(Account account, OrderEntry orderEntry, Map<Security, Quote> quotesBySecurity) {
        return orderEntryService.preflight(account, orderEntry, quotesBySecurity);
    }

    @Override
    public String toString(Account account, OrderEntry orderEntry) {
        return orderEntryService.toString(account, orderEntry);
    }
}
