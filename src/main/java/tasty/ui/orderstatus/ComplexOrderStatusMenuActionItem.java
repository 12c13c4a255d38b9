/*
 * A menu action item tied both to an order status and to the complex order that contains it. The
 * parent's disabled-state logic runs only once the complex order status reports completed, and a
 * completion listener repeats that check when the request finishes.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.RequestState;

import tasty.icon.FontIcon;
import tasty.ui.util.BouleMenuActionItem;

public class ComplexOrderStatusMenuActionItem extends OrderStatusMenuActionItem
{
    private ComplexOrderStatus complexOrderStatus;

    ComplexOrderStatusMenuActionItem(ComplexOrderStatus complexOrderStatus,
                                     OrderStatus orderStatus,
                                     OrderStatusActions manageOrderStatusActionHandler,
                                     String text,
                                     FontIcon icon,
                                     BouleMenuActionItem.Action action)
    {
        super(orderStatus, manageOrderStatusActionHandler, text, icon, action);

        this.complexOrderStatus = complexOrderStatus;
        // Registered here so the disabled state catches up once the complex order request
        // completes, because the parent's check is skipped until then.
        complexOrderStatus.addCompleteListener((RequestState requestState) ->
                updateDisabledState());
    }

    public ComplexOrderStatus getComplexOrderStatus()
    {
        return complexOrderStatus;
    }
    
    public String getDescription()
    {
        return ManageOrderStatusActionMenuFactory.createDescription(getComplexOrderStatus());
    }

    @Override
    protected void updateDisabledState()
    {
        // While the status is null or incomplete, the item keeps whatever disabled state it
        // already has.
        if (complexOrderStatus != null && complexOrderStatus.isCompleted())
        {
            super.updateDisabledState();
        }
    }
}
