/*
 * Defines ten price-slice columns over BasePortfolioRiskAnalysisRowEntry rows: five NEGATIVE and
 * five POSITIVE, with no zero constant. Every constant shares the SMALL width and RIGHT alignment.
 * None supplies a field or a comparator, because both of those getters return null.
 */
package tasty.ui.boule.table;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum PortfolioAnalysisPriceSliceColumnType
        implements BouleColumnType<BasePortfolioRiskAnalysisRowEntry> {
    NEGATIVE_5,
    NEGATIVE_4,
    NEGATIVE_3,
    NEGATIVE_2,
    NEGATIVE_1,
    POSITIVE_1,
    POSITIVE_2,
    POSITIVE_3,
    POSITIVE_4,
    POSITIVE_5,
    ;

    /**
     * These are set inline rather than through a constructor, so the values cannot differ between
     * constants.
     */
    private final WidthSize widthSize = WidthSize.SMALL;
    private final TextAlignment textAlignment = TextAlignment.RIGHT;

    @Override
    public UiBouleBaseField<?, BasePortfolioRiskAnalysisRowEntry> getBouleField() {
        return null;
    }

    @Override
    public Comparator<? super BasePortfolioRiskAnalysisRowEntry> getComparator() {
        return null;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }
}
