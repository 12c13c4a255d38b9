/*
 * Contract for a mobile positions menu builder. Callers set the selected order chain and the
 * management state, fetch the menu asynchronously, then read the unified menu.
 */
package tasty.mobile.position;

import androidx.annotation.NonNull;

import com.cylania.trade.model.PositionEntry;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.util.RequestState;

import java.util.List;

import tasty.ui.util.BouleMenuRoot;

public interface MobileManagePositionActionMenuFactory {

    @NonNull RequestState fetchMenu(List<PositionEntry> positionEntries);

    BouleMenuRoot getUnifiedGroupMenu();

    OrderChain getSelectedOrderChain();

    void setSelectedOrderChain(OrderChain orderChain);

    void setCurrentPositionsManagementState(State state);

    /**
     * DEFAULT shows the fullest info section; in the view factory ORDER_CHAINS is the only state
     * that can offer market snapshots.
     */
    public static enum State{
        DEFAULT, ORDER_CHAINS, DETAILS;

        boolean isDefaultState() {
            return this == DEFAULT;
        }
    }


}
