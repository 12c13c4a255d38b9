/*
 * Order-status filter manager whose per-security filters keep only FILLED order statuses.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;

import dagger.Reusable;

import java.util.EnumSet;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class UnderlyingFilledOrderStatusesManager extends OrderStatusesFilterManager {
    
    @Inject
    public UnderlyingFilledOrderStatusesManager(UnderlyingOrderStatusesManager orderStatusesManager,
                                                RunLoop runLoop) {
    
        super(orderStatusesManager, runLoop);
    }
    
    @Override
    protected RunLoopFilter createRunLoopFilter(RunLoop runLoop, BouleArray<OrderStatus> underlying) {
        // Each filter gets its own EnumSet, which the filter copies into its own state set through
        // setVisualStates.
        return new RunLoopFilter(runLoop, underlying, EnumSet.of(VisualOrderStatusState.FILLED));
    }
}
