/*
 * Concrete position row with no row manager and no overrides. It carries the base row's data and
 * properties, with expansion always off and toggle doing nothing.
 */
package tasty.ui.position.model;

import androidx.annotation.NonNull;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;

public class SimplePositionRowEntry extends BasePositionRowEntry {
    public SimplePositionRowEntry(@NonNull PositionEntry positionEntry, @NonNull BouleablePositionStatistics positionStatistics, Quote quote, UnderlyingQuote underlyingQuote) {
        super(positionEntry, positionStatistics, quote, underlyingQuote);
    }
}
