/*
 * Supplies OrderStatusesFilterManager with a RunLoopFilter that passes only statuses in the
 * WORKING visual state. The filter is built from the given master array on the given run loop,
 * with UnderlyingOrderStatusesManager as the source manager.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;

import dagger.Reusable;

import java.util.EnumSet;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class UnderlyingWorkingOrderStatusesManager extends OrderStatusesFilterManager {

    @Inject
    public UnderlyingWorkingOrderStatusesManager(UnderlyingOrderStatusesManager orderStatusesManager, RunLoop runLoop) {
        super(orderStatusesManager, runLoop);
    }

    @Override
    protected RunLoopFilter createRunLoopFilter(RunLoop runLoop, BouleArray<OrderStatus> masterArray) {
        // WORKING covers the WORKING, PENDING and SUBMITTED order states.
        return new OrderStatusesFilterManager.RunLoopFilter(runLoop, masterArray, EnumSet.of(VisualOrderStatusState.WORKING));
    }
}
