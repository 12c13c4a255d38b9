/*
 * Holds a strike price together with the tuples at that strike, exposed as a read-only list.
 */
package tasty.ui.orderentry.curve;

import java.util.Collections;
import java.util.List;

public class StrikeMeta {
  private final double strikePrice;
  private final List<StrikeTuple> strikeTuples;

  public StrikeMeta(double strikePrice, List<StrikeTuple> strikeTuples) {
    this.strikePrice = strikePrice;
    // The caller's list is wrapped rather than copied, so later changes to it still show through.
    // Passing a null list throws here.
    this.strikeTuples = Collections.unmodifiableList(strikeTuples);
  }

  public double getStrikePrice() {
    return strikePrice;
  }

  public List<StrikeTuple> getStrikeTuples() {
    return strikeTuples;
  }
}
