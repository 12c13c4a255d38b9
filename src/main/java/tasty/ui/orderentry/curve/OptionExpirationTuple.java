/*
 * Value object that pairs an option expiration with an option type and an optional quote
 * expiration, and supplies display text for the expiration. Equality and hashing use only the
 * expiration and the type, so two tuples with different quote expirations count as the same key in
 * sets and maps. BY_DATE orders tuples by expiration date alone.
 */
package tasty.ui.orderentry.curve;

import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.util.DateFormatter;

import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public class OptionExpirationTuple {

  /**
   * Delegates to the expiration's own date ordering, so two tuples with the same expiration but
   * different types compare as 0 even though equals says they differ. A sort keeps both, but a
   * sorted set would keep only one.
   */
  public static final Comparator<OptionExpirationTuple> BY_DATE = new Comparator<OptionExpirationTuple>() {
    @Override
    public int compare(OptionExpirationTuple left, OptionExpirationTuple right) {
      return OptionExpiration.BY_DATE.compare(left.getOptionExpiration(), right.getOptionExpiration());
    }
  };

  private final QuoteExpiration quoteExpiration;
  private final OptionExpiration optionExpiration;
  private final OptionType optionType;

  public OptionExpirationTuple(OptionExpiration optionExpiration, OptionType optionType, QuoteExpiration quoteExpiration) {
    // The quote expiration and option type are stored as given and may be null. Only a null
    // expiration is rejected, because every getter below dereferences it.
    this.quoteExpiration = quoteExpiration;
    if (null == optionExpiration) {
      throw new IllegalArgumentException();
    }
    this.optionExpiration = optionExpiration;
    this.optionType = optionType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OptionExpirationTuple)) {
      return false;
    }
    OptionExpirationTuple other = (OptionExpirationTuple) o;
    // The type is compared by reference with ==, and quoteExpiration plays no part. hashCode uses
    // the same two fields, so tuples that are equal also hash alike.
    return Objects.equals(optionExpiration, other.optionExpiration) && optionType == other.optionType;
  }

  public String getDaysToExpirationText() {
    return SecurityFormatter.daysToExpiration(optionExpiration);
  }

  public Date getExpirationDate() {
    return optionExpiration.getDate();
  }

  public String getExpirationDateText() {
    return DateFormatter.SHORT_MONTH_DAY_YEAR.format(optionExpiration.getDate());
  }

  public String getExpirationTypeText() {
    return TextBundle.ORDER_ENTRY.getNestedText(optionExpiration.getExpirationType());
  }

  public OptionExpiration getOptionExpiration() {
    return optionExpiration;
  }

  public OptionType getOptionType() {
    return optionType;
  }

  public QuoteExpiration getQuoteExpiration() {
    return quoteExpiration;
  }

  @Override
  public int hashCode() {
    return Objects.hash(optionExpiration, optionType);
  }
}
