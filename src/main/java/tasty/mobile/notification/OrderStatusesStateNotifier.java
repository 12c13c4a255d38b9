/*
 * Queues order status events and hands them to a UI callback one at a time. Once on() registers
 * the observer for the observed states, it optionally drops repeats for filled orders and appends
 * a message to the pending list. Each append schedules a 1,000 ms debounce whose action schedules
 * a 1,000 ms interval, and each interval tick passes the oldest message to onNotifyUI. off()
 * unregisters the observer and forgets filled orders, while tearDown() disposes of the timers.
 */
package tasty.mobile.notification;

import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.ImmutableSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import tasty.runloop.Debounce;
import tasty.runloop.Interval;
import tasty.runloop.RunLoop;
import tasty.ui.text.OrderStatusNotificationMessage;

public class OrderStatusesStateNotifier implements TearDownable {

    /**
     * States registered and unregistered by on() and off(); events for any other state never reach
     * the observer.
     */
    static final Set<OrderStatusState> OBSERVED_STATES = ImmutableSet.of(
            OrderStatusState.WORKING,
            OrderStatusState.FILLED,
            OrderStatusState.CANCELED,
            OrderStatusState.REJECTED
    );
    private final Consumer<OrderStatusNotificationMessage> onNotifyUI;
    private final Interval notifierInterval;
    private final DoughLogger logger;
    private final Debounce orderStatusEventDebounce;
    private final OrderStatusesMonitor orderStatusesMonitor;
    private final Observer<OrderStatusesMonitor.StatusEvent> orderStatusesObserver;
    /**
     * Order numbers already seen as FILLED; entries are added only when dedupeFilled is set and
     * are emptied by off().
     */
    private final Set<String> filledOrderIds = new HashSet<>();

    /**
     * The list is subclassed so each enqueue restarts the timing chain; this field initializer
     * runs before the constructor assigns the debounce, hence the null check. Messages leave from
     * index 0, so delivery is first-in first-out.
     */
    private final ArrayList<OrderStatusNotificationMessage> pendingOrderStatusNotificationMessages = new ArrayList<OrderStatusNotificationMessage>() {
        @Override
        public boolean add(OrderStatusNotificationMessage notificationMessage) {
            boolean isSchedulingRunnable = super.add(notificationMessage);
            // queue changed; debounce only once the debounce exists
            if (orderStatusEventDebounce != null) {
                orderStatusEventDebounce.schedule();
            }

            return isSchedulingRunnable;
        }
    };


    public OrderStatusesStateNotifier(
            OrderStatusesMonitor orderStatusesMonitor,
            RunLoop runLoop,
            DoughLoggerFactory loggerFactory,
            Consumer<OrderStatusNotificationMessage> onNotifyUI,
            boolean dedupeFilled
    ) {
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.onNotifyUI = onNotifyUI;
        this.logger = loggerFactory.getLogger(getClass());
        this.notifierInterval = new Interval(runLoop, 1_000L, () -> notifyUI());
        this.orderStatusEventDebounce = new Debounce(runLoop, 1_000L, notifierInterval::schedule);
        this.orderStatusesObserver = statusEvent -> {
            OrderStatusState orderStatusState = statusEvent.getOrderStatus().getState();
            String orderId = statusEvent.getOrderStatus().getOrderNumber();
            OrderStatusNotificationMessage notificationMessage = new OrderStatusNotificationMessage(statusEvent);

            logger.debug("new order status: " + orderStatusState + "; for " + orderId);

            // Example: an order's FILLED event is recorded and still queued, then any later event
            // for that order, whatever its state, returns here without queueing.
            if (dedupeFilled) {
                if (filledOrderIds.contains(orderId)) {
                    logger.debug("order: " + orderId + "was already filled");
                    return;
                }

                if (OrderStatusState.FILLED == orderStatusState) {
                    logger.debug("order: " + orderId + " filled. adding to filled orders");
                    filledOrderIds.add(orderId);
                }
            }

            pendingOrderStatusNotificationMessages.add(notificationMessage);
        };
    }

    /**
     * Shows one message per tick and cancels the interval once the queue drains, so a later add
     * must schedule it again through the debounce.
     */
    private void notifyUI() {
        if (pendingOrderStatusNotificationMessages.isEmpty()) {
            // queue is empty. no use to keep rendering
            notifierInterval.cancel();
            return;
        }

        OrderStatusNotificationMessage message = popEvent();
        logger.debug("show notification : " + message.getTitle() + " - " + message.getText() + "; for " + message.getOrderId());
        onNotifyUI.accept(message);
    }

    private OrderStatusNotificationMessage popEvent() {
        return pendingOrderStatusNotificationMessages.remove(0);
    }

    /**
     * Messages already queued stay pending; clearing the filled IDs lets orders filled before a
     * later on() notify again.
     */
    public void off() {
        OBSERVED_STATES.forEach(state -> orderStatusesMonitor.removeObserver(state, orderStatusesObserver));
        filledOrderIds.clear();
    }

    public void on() {
        OBSERVED_STATES.forEach(state -> orderStatusesMonitor.addObserver(state, orderStatusesObserver));
    }

    /**
     * Stops the timers only; observers stay registered until off() runs.
     */
    @Override
    public void tearDown() {
        orderStatusEventDebounce.tearDown();
        notifierInterval.tearDown();
    }
}
