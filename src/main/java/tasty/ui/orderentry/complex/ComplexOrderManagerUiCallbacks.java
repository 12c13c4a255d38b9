/*
 * UI hooks that ComplexOrderManager uses to open pairs trading for a new entry or an existing
 * status, and to show the bracket order view. Each hook reports a RequestState.
 */
package tasty.ui.orderentry.complex;

import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.util.RequestState;

public interface ComplexOrderManagerUiCallbacks {

	RequestState openNewPairsTrading(ComplexOrderEntry complexOrderEntry);
	RequestState openEditPairsTrading(ComplexOrderStatus complexOrderStatus);
	RequestState showBracketOrderView();
}
