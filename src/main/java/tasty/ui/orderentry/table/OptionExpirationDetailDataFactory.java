/*
 * Creates detail data for one expiration and its underlying quote; all other dependencies come
 * from injection.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;

public interface OptionExpirationDetailDataFactory {

    public OptionExpirationDetailData create(
            OptionExpiration optionExpiration,
            UnderlyingQuote underlyingQuote );
}
