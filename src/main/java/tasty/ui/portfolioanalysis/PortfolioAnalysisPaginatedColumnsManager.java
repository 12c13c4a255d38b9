/*
 * Configures the column set for the portfolio risk analysis table on top of the base paginated
 * columns manager. Every FixedPortfolioRiskAnalysisColumnType value is registered as a fixed
 * column, and every PortfolioAnalysisPriceSliceColumnType value as a user-selected column.
 */
package tasty.ui.portfolioanalysis;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedPortfolioRiskAnalysisColumnType;
import tasty.ui.boule.table.PortfolioAnalysisPriceSliceColumnType;

@Reusable
public class PortfolioAnalysisPaginatedColumnsManager extends
        BoulePaginatedColumnsManager<BasePortfolioRiskAnalysisRowEntry, FixedPortfolioRiskAnalysisColumnType, PortfolioAnalysisPriceSliceColumnType> {

    @Inject
    public PortfolioAnalysisPaginatedColumnsManager(RunLoop runLoop,
                                                    BouleColumnMetaFactory columnMetaFactory,
                                                    BouleColumnTextBundleFactory columnTextBundleFactory) {
        // The base class is set up with its dependencies before any column types are assigned.
        super(runLoop, columnMetaFactory, columnTextBundleFactory);
        setFixedColumnTypes(FixedPortfolioRiskAnalysisColumnType.values());
        setUserSelectedColumnTypes(PortfolioAnalysisPriceSliceColumnType.values());
    }
}
