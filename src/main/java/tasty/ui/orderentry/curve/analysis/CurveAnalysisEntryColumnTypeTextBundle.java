/*
 * Supplies titles for every column of the analysis entry table. Each column gets three strings
 * through TitleLookup.titles, ordered from abbreviation to full label. Some labels differ from the
 * constant names, such as "Mark Theo" for THEO_NET_LIQ_PER_QUANTITY and "P/L Open" for GAIN.
 */
package tasty.ui.orderentry.curve.analysis;

import tasty.ui.boule.table.BouleColumnTextBundle;
import tasty.ui.util.TitleLookup;

public class CurveAnalysisEntryColumnTypeTextBundle extends BouleColumnTextBundle<CurveAnalysisEntryColumnType> {
    public CurveAnalysisEntryColumnTypeTextBundle() {
        // After values(), arguments alternate as column and titles for all ten constants, so a
        // column added to the enum needs a matching pair here.
        super(CurveAnalysisEntryColumnType.values(),
                CurveAnalysisEntryColumnType.MARK, TitleLookup.titles("Mrk", "Mark", "Mark"),
                CurveAnalysisEntryColumnType.COST, TitleLookup.titles("Cst", "Cost", "Cost"),
                CurveAnalysisEntryColumnType.THEO_COST, TitleLookup.titles("CstTh", "Cost Theo", "Theo Cost"),
                CurveAnalysisEntryColumnType.THEO_NET_LIQ, TitleLookup.titles("LiqTh", "Liq Theo", "Theo Net Liq"),
                CurveAnalysisEntryColumnType.THEO_NET_LIQ_CHANGE, TitleLookup.titles("ThChg", "Theo Change", "Theo Net Liq Change"),
                CurveAnalysisEntryColumnType.THEO_NET_LIQ_PER_QUANTITY, TitleLookup.titles("MrkTheo", "Mark Theo", "Mark Theo"),
                CurveAnalysisEntryColumnType.THEO_PROFIT_LOSS, TitleLookup.titles("P/L Th", "P/L Theo", "Theo Profit Loss"),
                CurveAnalysisEntryColumnType.THEO_PROFIT_LOSS_PER_QUANTITY, TitleLookup.titles("/ P/L Th", "/ P/L Theo", "Theo Profit Loss Per Qty"),
                CurveAnalysisEntryColumnType.GAIN, TitleLookup.titles("P/L Opn", "P/L Open", "Profit/Loss Open"),
                CurveAnalysisEntryColumnType.IMPLIED_VOLATILITY, TitleLookup.titles("IV", "ImplVol", "Implied Volatility")
        );
    }
}
