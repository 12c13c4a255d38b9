/*
 * Pairs each display field of TheoAccountProfitLossManager with the manager property key it is
 * tied to and a formatter that turns the manager's current state into text. Most formatters read
 * one or two manager values and return null when a needed input is missing. DAYS_FORWARD returns
 * "--" in that case instead. Price fields are formatted against the beta quote's security.
 */
package tasty.ui.profitability;

import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.pop.PortfolioPopService;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import tasty.common.util.NullableUtil;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum UiTheoAccountProfitLoss implements UiBouleField<TheoAccountProfitLossManager> {
    BETA_SYMBOL(TheoAccountProfitLossManager.Property.computedBetaQuote, manager -> {
        // A null computed beta quote gives a null security, which goes straight to translate.
        final Security security = NullableUtil.mapOrNull(manager.getComputedBetaQuote(), Quote::getSecurity);
        return TwSymbolUtil.INSTANCE.translate(security);
    }),
    BETA_IMPLIED_VOLATILITY(TheoAccountProfitLossManager.Property.distributionHelper, manager -> {
        final DistributionHelper distributionHelper = manager.getDistributionHelper();
        if (distributionHelper == null) {
            return null;
        }

        return DataFormatUtil.optionImpliedVolatility(distributionHelper.getVolatility());
    }),
    /**
     * Needs both the distribution helper and the beta quote: the average comes from the helper and
     * the price format from the quote's security, so it returns null if either is missing.
     */
    BETA_PRICE(TheoAccountProfitLossManager.Property.distributionHelper, manager -> {
        final DistributionHelper distributionHelper = manager.getDistributionHelper();
        if (distributionHelper == null) {
            return null;
        }

        final Quote quote = manager.getComputedBetaQuote();
        if (quote == null) {
            return null;
        }

        return QuotePriceFormatter.format(distributionHelper.getAverage(), quote.getSecurity());
    }),
    DAYS_FORWARD(TheoAccountProfitLossManager.Property.portfolioInputs, manager -> {
        final PortfolioPopService.Inputs portfolioInputs = manager.getPortfolioInputs();
        if (portfolioInputs == null) {
            // Unlike the other fields, missing inputs show a fixed placeholder rather than null.
            return "--";
        }

        // The furthest expiration is cast to int before formatting.
        return SecurityFormatter.daysToExpiration((int) portfolioInputs.daysToFurthestExpiration);
    }),
    /**
     * Keyed on the price property, yet it also reads the computed beta quote and returns null
     * while no quote is present.
     */
    LAST_COMPUTED_PROFIT_LOSS_PRICE(TheoAccountProfitLossManager.Property.lastComputedProfitLossPrice, manager -> {
        final Quote quote = manager.getComputedBetaQuote();
        if (quote == null) {
            return null;
        }

        return QuotePriceFormatter.format(manager.getLastComputedProfitLossPrice(), quote.getSecurity());
    }),
    LAST_COMPUTED_PROFIT_LOSS_VALUE(TheoAccountProfitLossManager.Property.lastComputedProfitLossValue, manager -> {
        return NumberFormatUtil.currency(manager.getLastComputedProfitLossValue());
    }),
    ;

    /**
     * The manager property this field is tied to, exposed through getKey().
     */
    private final Key key;
    private final UiFormatter<TheoAccountProfitLossManager> formatter;

    UiTheoAccountProfitLoss(final Key key, final UiFormatter<TheoAccountProfitLossManager> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<TheoAccountProfitLossManager> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
