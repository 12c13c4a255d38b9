/*
 * Configures a paginated columns manager for order status rows. It sets two fixed columns, symbol
 * and status, and a default set of seven user-selectable columns, all fixed at construction.
 * Binding to stored preferences is not supported, so the column choices always come from the
 * constructor.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.TearDownable;
import com.cylania.trade.model.OrderStatus;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedOrderStatusRowColumnType;
import tasty.ui.boule.table.OrderStatusRowColumnType;

@Reusable
public class OrderStatusRowPaginatedColumnsManager extends BoulePaginatedColumnsManager<OrderStatus, FixedOrderStatusRowColumnType, OrderStatusRowColumnType> {
    
    @Inject
    public OrderStatusRowPaginatedColumnsManager(RunLoop runLoop,
                                                 BouleColumnMetaFactory columnMetaFactory,
                                                 BouleColumnTextBundleFactory columnTextBundleFactory) {
        
        super(runLoop, columnMetaFactory, columnTextBundleFactory);
        // The fixed columns are set after the super constructor returns, so the base class
        // receives them only through this setter.
        setFixedColumnTypes(new FixedOrderStatusRowColumnType[] {
                FixedOrderStatusRowColumnType.SYMBOL,
                FixedOrderStatusRowColumnType.STATUS,
        });
        // These seven columns are the starting selection and are passed in the order listed here.
        setUserSelectedColumnTypes(new OrderStatusRowColumnType[] {
                OrderStatusRowColumnType.FILL_PRICE,
                OrderStatusRowColumnType.PRICE,
                OrderStatusRowColumnType.TIF,
                OrderStatusRowColumnType.TIME,
                OrderStatusRowColumnType.TIME_TYPE,
                OrderStatusRowColumnType.ORDER_ID,
                OrderStatusRowColumnType.DESCRIPTION,
        });
    }

    
    @Override
    public TearDownable loadAndBindToPreference(BoulePaginatedColumnBasePreferences<OrderStatus, FixedOrderStatusRowColumnType, OrderStatusRowColumnType> preference) {
        // Any call throws UnsupportedOperationException, so callers must not try to bind this
        // manager to preferences.
        throw new UnsupportedOperationException();
    }
}
