/*
 * Pairs an expiration tuple with a curve tick to address one cell of the curve grid. The
 * expiration and option type come from the tuple, and the first strike and emptiness come from the
 * tick.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;

public class CurveCell {
    private final OptionExpirationTuple optionExpirationTuple;
    private final CurveTick curveTick;

    public CurveCell(OptionExpirationTuple optionExpirationTuple, CurveTick curveTick) {
        this.optionExpirationTuple = optionExpirationTuple;
        this.curveTick = curveTick;
    }

    public CurveTick getCurveTick() {
        return curveTick;
    }

    public OptionStrike getFirstStrike() {
        return curveTick.getFirstStrike();
    }

    public OptionExpiration getOptionExpiration() {
        return getOptionExpirationTuple().getOptionExpiration();
    }

    public OptionExpirationTuple getOptionExpirationTuple() {
        return optionExpirationTuple;
    }

    public OptionType getOptionType() {
        return getOptionExpirationTuple().getOptionType();
    }

    /**
     * Delegates to the tick; CurveCellQuoteRenderer shows no quote for an empty cell.
     */
    public boolean isEmpty() {
        return curveTick.isEmpty();
    }
}
