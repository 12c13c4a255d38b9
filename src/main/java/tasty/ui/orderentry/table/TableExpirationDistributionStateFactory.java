/*
 * Creates a distribution state bound to a given quote expiration.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.QuoteExpiration;

public interface TableExpirationDistributionStateFactory {

    TableExpirationDistributionState create(QuoteExpiration quoteExpiration);

}
