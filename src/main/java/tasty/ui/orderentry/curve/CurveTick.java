/*
 * Holds, in final fields, one tick on the curve's strike ruler: a label, a layout price range, an
 * actual price range, the strike tuples attached to it and the expiration row it belongs to, if
 * any. CurveTicksState keeps lists of these per expiration and looks them up by column index.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import tasty.common.util.CollectionUtil;

public class CurveTick {

    private final String label;

    private final double layoutPrice;
    private final double layoutEndPrice;

    private final double actualPrice;
    private final double actualEndPrice;

    private final List<StrikeTuple> strikeTuples;

    private final Optional<OptionExpiration> optionExpiration;

    /**
     * The strike tuple list is stored as the same reference that was passed in, not copied.
     * optionExpiration must be non-null, with Optional.empty() meaning no expiration, or the
     * constructor throws NullPointerException.
     */
    public CurveTick(String label,
                     double layoutPrice,
                     double layoutEndPrice,
                     double actualPrice,
                     double actualEndPrice,
                     List<StrikeTuple> strikeTuples,
                     Optional<OptionExpiration> optionExpiration) {
        this.label = label;
        this.layoutPrice = layoutPrice;
        this.layoutEndPrice = layoutEndPrice;
        this.actualPrice = actualPrice;
        this.actualEndPrice = actualEndPrice;
        this.strikeTuples = strikeTuples;
        this.optionExpiration = Objects.requireNonNull(optionExpiration);
    }

    public double getActualEndPrice() {
        return actualEndPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    /**
     * Returns null rather than throwing when there are no strike tuples; otherwise it returns the
     * strike of the first tuple in list order.
     */
    public OptionStrike getFirstStrike() {
        if (isEmpty()) return null;
        return strikeTuples.get(0).getStrike();
    }

    public String getLabel() {
        return label;
    }

    public double getLayoutEndPrice() {
        return layoutEndPrice;
    }

    public double getLayoutPrice() {
        return layoutPrice;
    }

    @NonNull
    public Optional<OptionExpiration> getOptionExpiration() {
        return optionExpiration;
    }

    public List<StrikeTuple> getStrikeTuples() {
        return strikeTuples;
    }

    public boolean isEmpty() {
        return CollectionUtil.isEmpty(strikeTuples);
    }
}
