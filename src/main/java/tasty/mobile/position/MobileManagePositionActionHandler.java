/*
 * Actions the mobile positions menu can trigger, on top of the shared position handler. Only
 * openNewTrade must be implemented; the quote-based actions have default bodies.
 */
package tasty.mobile.position;

import androidx.annotation.NonNull;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.util.RequestState;

import java.util.List;

import tasty.ui.position.ManagePositionActionHandler;

public interface MobileManagePositionActionHandler extends ManagePositionActionHandler {
    @NonNull RequestState openNewTrade(List<PositionEntry> positionEntries);

    /**
     * Each default returns an error state instead of throwing, so an implementer that skips one
     * still gives callers a failed request they can report.
     */
    default @NonNull RequestState quoteDetails(Quote quote) {
        return RequestState.error("Must implement method");
    }

    default @NonNull RequestState marketSnapshot(Quote quote) {
        return RequestState.error("Must implement method");
    }

    default @NonNull RequestState workingOrders(Quote quote) {
        return RequestState.error("Must implement method");
    }

    default @NonNull RequestState orderChains(Quote quote) {
        return RequestState.error("Must implement method");
    }
}
