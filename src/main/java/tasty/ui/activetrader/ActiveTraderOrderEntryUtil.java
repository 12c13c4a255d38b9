/*
 * Decides whether a buy or sell action should open or close, based on the account's position type;
 * without a usable position it always opens. The single-constant enum serves only as a holder for
 * the static methods.
 */
package tasty.ui.activetrader;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;

public enum ActiveTraderOrderEntryUtil {
  $;

  public static Action determineOpenOrClose(Action action, PositionEntry positionEntry) {

    if (positionEntry == null) return getDefaultOpenAction(action);

    final PositionType positionTypeInAccount = positionEntry.getPositionType();

    // A null, NO_POSITION or UNKNOWN position type falls back to the default opening action.
    if (positionTypeInAccount == null
        || positionTypeInAccount == PositionType.NO_POSITION
        || positionTypeInAccount == PositionType.UNKNOWN) {
      return getDefaultOpenAction(action);
    }

    switch (action) {
      case BUY_TO_OPEN:
      case BUY_TO_CLOSE:
      case BUY: {
        // When the account's position type equals the one the action reports, the trade opens;
        // otherwise it closes. So any known non-matching position turns even BUY_TO_OPEN into
        // BUY_TO_CLOSE.
        if (positionTypeInAccount == action.getPositionType()) {
          return Action.BUY_TO_OPEN;
        } else {
          return Action.BUY_TO_CLOSE;
        }
      }
      case SELL_TO_OPEN:
      case SELL_TO_CLOSE:
      case SELL: {
        if (positionTypeInAccount == action.getPositionType()) {
          return Action.SELL_TO_OPEN;
        } else {
          return Action.SELL_TO_CLOSE;
        }
      }
      default: {
        // Any action other than the six buy and sell variants is rejected rather than mapped.
        throw new UnsupportedOperationException("Unsupported action: " + action);
      }
    }
  }

  /**
   * Ignores the open or close part of the action and keeps only its side, so BUY_TO_CLOSE maps to
   * BUY_TO_OPEN.
   */
  public static Action getDefaultOpenAction(Action action) {
    switch (action) {
      case BUY_TO_OPEN:
      case BUY_TO_CLOSE:
      case BUY: {
        return Action.BUY_TO_OPEN;
      }
      case SELL_TO_OPEN:
      case SELL_TO_CLOSE:
      case SELL: {
        return Action.SELL_TO_OPEN;
      }
      default: throw new UnsupportedOperationException("Unsupported action: " + action);
    }
  }
}
