/*
 * Sends cancel requests through the order-entry services. Each request gets a completion listener
 * that shows the handler's unable-to-cancel message when the request ends in error. Cancels tied
 * to one security (a single order, a complex order, or cancel-all for a security) then check
 * whether that security is a stock and the current time is in the premarket window, and if so show
 * a premarket warning. The plain cancelAll skips that check. Every method returns the service's
 * RequestState.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.DateHelper;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Date;

import javax.inject.Inject;

@Reusable
public class WarningCancelOrderService {

    private final OrderEntryService orderEntryService;
    private final ComplexOrderEntryService complexOrderEntryService;
    private final WarningOrderStatusHandler warningHandler;

    public RequestState cancel(final ComplexOrderStatus complexOrderStatus) {
        RequestState requestState = complexOrderEntryService.cancel(complexOrderStatus.getAccount(), complexOrderStatus.getId())
            .addCompleteListener(this::unableToCancelOrderListener);

        // The warning uses the underlying of the complex order's first order.
        checkForPreMarketCancelWarning(complexOrderStatus.getOrders().getFirstObject().getUnderlyingSecurity());
        return requestState;
    }

    public RequestState cancelAll(Collection<Account> accounts) {
        return orderEntryService.cancelAll(accounts)
            .addCompleteListener(this::unableToCancelOrderListener);
    }

    public RequestState cancelAll(Collection<Account> accounts, Security security) {
        RequestState requestState = orderEntryService.cancelAll(accounts, security)
            .addCompleteListener(this::unableToCancelOrderListener);

        // The check runs right after sending and does not wait for the request to finish.
        checkForPreMarketCancelWarning(security);
        return requestState;
    }

    public RequestState cancel(final OrderStatus orderStatus) {
        RequestState requestState = orderEntryService.cancel(orderStatus.getAccount(), orderStatus.getOrderNumber())
            .addCompleteListener(this::unableToCancelOrderListener);

        checkForPreMarketCancelWarning(orderStatus.getUnderlyingSecurity());
        return requestState;
    }

    @Inject
    public WarningCancelOrderService(OrderEntryService orderEntryService, ComplexOrderEntryService complexOrderEntryService, WarningOrderStatusHandler warningHandler) {
        this.orderEntryService = orderEntryService;
        this.complexOrderEntryService = complexOrderEntryService;
        this.warningHandler = warningHandler;
    }

    /**
     * Non-stock securities never produce the warning. The time used is the current wall-clock
     * time.
     */
    private void checkForPreMarketCancelWarning(Security security) {
        if (!security.getAssetType().isStock()) {
            return;
        }

        if (isPremarket(new Date())) {
            warningHandler.showPreMarketCancelWarningMessage();
        }
    }

    /**
     * The time is a parameter, while checkForPreMarketCancelWarning passes new Date().
     */
    static boolean isPremarket(Date now) {

        // The same helper is moved from the start of trading time to minute 27, second 57
        DateHelper helper = DateHelper.withDate(now);
        Date preMarketStart = helper.setToStartOfTradingTime().toDate();
        // preMarketStart must be read before this line, because it moves the shared helper.
        Date preMarketEnd = helper.setMinute(27).setSeconds(57).toDate();

        return DateTimeUtil.isBetween(preMarketEnd, preMarketStart, now);
    }

    /**
     * Completions that are not errors show nothing.
     */
    private void unableToCancelOrderListener(RequestState requestState) {
        String message;

        if (requestState.isError()) {
            message = requestState.getErrorMessage();
            warningHandler.showUnableToCancelOrderMessage(message);
        }
    }
}
