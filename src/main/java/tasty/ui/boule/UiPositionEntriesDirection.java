/*
 * Gives the crypto day gain change both a display text and a NumericDirection.
 * PercentUtil.toNumericDirection derives the direction from the same value that is formatted as a
 * percentage with two fraction digits, so a view can show the direction next to the number. One
 * property serves as both the key and the direction key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.PositionEntries;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.function.Function;

public enum UiPositionEntriesDirection implements UiBouleDirectionField<PositionEntries>{
    /**
     * The percentage formatter matches UiPositionEntries.TOTAL_CRYPTO_DAY_GAIN_CHANGE, so the text
     * agrees with the plain field.
     */
    TOTAL_CRYPTO_DAY_GAIN_CHANGE(PositionEntries.Property.totalCryptoDayGainChange,
                                 s -> PercentUtil.toNumericDirection(s.getTotalCryptoDayGainChange()),
                                 s -> NumberFormatUtil.percentWithFraction2(s.getTotalCryptoDayGainChange()))
    ;

    private final PositionEntries.Property key;
    private final Function<PositionEntries, NumericDirection> directionGetter;
    private final UiFormatter<PositionEntries> formatter;

    @Override
    public PositionEntries.Property getKey() {
        return key;
    }

    UiPositionEntriesDirection(PositionEntries.Property key,
                          Function<PositionEntries, NumericDirection> directionGetter,
                          UiFormatter<PositionEntries> formatter) {
        this.key = key;
        this.directionGetter = directionGetter;
        this.formatter = formatter;
    }

    @Override
    public Function<PositionEntries, NumericDirection> getDirectionGetter() { return directionGetter; }

    /**
     * Returns the same property as getKey, so the direction and the text refresh on the same
     * change.
     */
    @Override
    public Key getDirectionKey() { return key; }

    @Override
    public UiFormatter<PositionEntries> getFormatter() { return formatter; }
}
