/*
 * Defines direction-aware display fields for the curve-analysis cursor: the theoretical greek,
 * expiration P/L and theoretical P/L. Each constant pairs a property key and formatter with a
 * separate direction key and a function that maps the same value to a NumericDirection through
 * toDirection. For each constant the direction key equals the value key, so the text and its
 * direction track one property.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberPriceFormatter;

import java.util.function.Function;

import tasty.common.util.NullableUtil;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState.Property;

public enum UiCurveAnalysisCursorStateDirection implements UiBouleDirectionField<CurveAnalysisCursorState> {

    /**
     * The theoretical greek has no null guard here, and its direction uses the strict sign test in
     * toDirection.
     */
    THEO_GREEK_VALUE(Property.theoGreek, x -> DataFormatUtil.delta(x.getTheoGreek(), false), Property.theoGreek, x -> toDirection(x.getTheoGreek())),
    /**
     * Both lambdas pass getPlValue() to NullableUtil.mapOrNull, then read the value again inside;
     * the dollar text and the direction both come from getValueWithEffect(), so they always share
     * one number.
     */
    PL_EXP(Property.plValue, x -> NullableUtil.mapOrNull(x.getPlValue(),
        y -> NumberPriceFormatter.dollar().toString(x.getPlValue().getValueWithEffect(), x.getUnderlyingSecurity())), Property.plValue,
        x -> NullableUtil.mapOrNull(x.getPlValue(),
            y -> toDirection(x.getPlValue().getValueWithEffect()))),

    PL_THEO(Property.theoPlValue, x -> NullableUtil.mapOrNull(x.getTheoPlValue(),
        y -> NumberPriceFormatter.dollar().toString(x.getTheoPlValue().getValueWithEffect(), x.getUnderlyingSecurity())), Property.theoPlValue,
        x -> NullableUtil.mapOrNull(x.getTheoPlValue(),
            y -> toDirection(x.getTheoPlValue().getValueWithEffect())));

    /**
     * Strict sign test with no tolerance band, so 0.0001 maps to UP. A NaN fails both comparisons
     * and falls through to SAME.
     */
    private static NumericDirection toDirection(double value) {
        if (value < 0) {
            return NumericDirection.DOWN;
        } else if (value > 0) {
            return NumericDirection.UP;
        } else {
            return NumericDirection.SAME;
        }
    }

    private final Key key;
    private final UiFormatter<CurveAnalysisCursorState> formatter;
    /**
     * Kept apart from key so a constant could take its direction from another property; every
     * current constant passes the same key twice.
     */
    private final Key directionKey;
    private final Function<CurveAnalysisCursorState, NumericDirection> directionGetter;

    UiCurveAnalysisCursorStateDirection(Key key, UiFormatter<CurveAnalysisCursorState> formatter,
                Key directionKey, Function<CurveAnalysisCursorState, NumericDirection> directionGetter) {
        this.key = key;
        this.formatter = formatter;
        this.directionKey = directionKey;
        this.directionGetter = directionGetter;
    }

    @Override
    public Function<CurveAnalysisCursorState, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public Key getDirectionKey() {
        return directionKey;
    }

    @Override
    public UiFormatter<CurveAnalysisCursorState> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
