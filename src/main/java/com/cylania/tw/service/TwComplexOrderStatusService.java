/*
 * Fetches complex order statuses over HTTP, either in bulk for the current customer or as one
 * order for one account. The bulk fetch sends the wanted ids and every account number as repeated
 * query parameters. It parses the reply on the run loop into the two caller-supplied lookup maps
 * and reports completion or failure through its own request state. The single fetch fills a new
 * ComplexOrderStatus through the same injected parser.
 */
package com.cylania.tw.service;

import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.service.ComplexOrderStatusService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;

@Reusable
public class TwComplexOrderStatusService implements ComplexOrderStatusService {

    private final TwHttpClient httpClient;
    private final TwComplexOrderStatusParser complexOrderStatusParser;
    private final RunLoop runLoop;

    @Inject
    public TwComplexOrderStatusService(
            TwHttpClient httpClient,
            TwComplexOrderStatusParser complexOrderStatusParser,
            RunLoop runLoop
    ) {
        this.httpClient = httpClient;
        this.complexOrderStatusParser = complexOrderStatusParser;
        this.runLoop = runLoop;
    }

    @Override
    public WrappedRequestState<Void> fetch(
            Map<String, Account> accountLookup,
            Collection<String> ids,
            ArrayProxyMap<String, OrderStatus> orderStatusLookup,
            ArrayProxyMap<String, ComplexOrderStatus> complexOrderStatusLookup
    ) {
        // Ids and account numbers go out as repeated ids[] and account-numbers[] parameters. The
        // account numbers are the keys of accountLookup.
        RequestParameters parameters = new RequestParameters()
                .addAll("ids[]", ids)
                .addAll("account-numbers[]", accountLookup.keySet());
        // Kept separate from the HTTP request: the parser is handed this object, and on a failure
        // the HTTP error is copied into it.
        WrappedRequestState<Void> completion = new WrappedRequestState<>();
        // Both the success and the error callbacks are dispatched to runLoop, so the lookup maps
        // and completion are updated there.
        httpClient.showAsync(parameters, paths)
                .thenAcceptAsync(
                    helper -> complexOrderStatusParser.parse(
                            completion,
                            accountLookup,
                            complexOrderStatusLookup,
                            orderStatusLookup,
                            helper
                    ),
                    runLoop
                ).onErrorAsync(
                    requestState -> completion.syncWithAnotherRequest(requestState),
                    runLoop
                );
        return completion;
    }

    @Override
    public ComplexOrderStatus fetchComplexOrderOnly(Account account, String id) {
        // An id that fails TextCase.hasText is rejected with IllegalArgumentException before any
        // object or request is created.
        if (TextCase.hasText(id)) {
            ComplexOrderStatus complexOrderStatus = new ComplexOrderStatus(account, id);
            httpClient.show(
                    complexOrderStatus,
                    (o, h) -> complexOrderStatusParser.parse(account, o, h),
                    "accounts", account.getAccountId(), "complex-orders", id
            );
            return complexOrderStatus;
        } else {
            throw new IllegalArgumentException("complex order id missing");
        }
    }

    /**
     * Bulk endpoint customers/me/complex-orders; the accounts are narrowed by query parameters,
     * not by the path.
     */
    private static final String[] paths = new String[] { "customers", "me", "complex-orders" };

}
