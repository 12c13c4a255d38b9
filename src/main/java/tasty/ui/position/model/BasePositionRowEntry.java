/*
 * Row model behind position rows. It holds one position entry with its statistics, quote and
 * underlying quote, plus observable properties for accounts, the multiple-accounts flag, highlight
 * and separator that views can watch. Account data comes in through setPositionEntries, which
 * fills the accounts array and the flag together; getAccount then reads that array before falling
 * back to the single entry. Expansion here is inert: isExpanded is false and expand and collapse
 * do nothing, so toggle only has an effect in subclasses that override them.
 */
package tasty.ui.position.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.util.ArrayProxy;

import java.util.Collection;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class BasePositionRowEntry extends BouleObject implements BelongsToAccount {
    public enum HighlightType {
        NONE,
        PRIMARY,
        SECONDARY
    }

    public enum Property implements Key {
        accounts,
        representsMultipleAccounts,
        isBelowSeparatorNeeded,
        highlightType
    }

    /**
     * Method references exposed as functions, so callers can pass these getters wherever a
     * Function of a row is expected.
     */
    public static final Function<BasePositionRowEntry, Quote> GET_QUOTE = BasePositionRowEntry::getQuote;
    public static final Function<BasePositionRowEntry, Quote> GET_UNDERLYING_QUOTE = BasePositionRowEntry::getUnderlyingQuote;
    public static final Function<BasePositionRowEntry, BouleablePositionStatistics> GET_POSITION_STATISTICS = BasePositionRowEntry::getPositionStatistics;

    private final BouleablePositionStatistics positionStatistics;
    private final Quote quote;
    private final PositionEntry positionEntry;
    private final UnderlyingQuote underlyingQuote;

    /**
     * Starts as an empty array, so getAccount falls back to the position entry until
     * setPositionEntries runs. Outside code sees it only through the read-only view from
     * accountsProperty.
     */
    private final BouleReadOnlyWrapperProperty<BouleArray<Account>> accounts = new BouleReadOnlyWrapperProperty<>(this, Property.accounts, new ArrayProxy<>());
    private final BouleBooleanProperty representsMultipleAccounts = new BouleBooleanProperty(this, Property.representsMultipleAccounts);
    /**
     * Non-null property starting at NONE, so getHighlightType returns NONE rather than null for a
     * fresh row.
     */
    private final BouleNonNullProperty<HighlightType> highlightType = new BouleNonNullProperty<>(this, Property.highlightType, HighlightType.NONE);
    private final BouleBooleanProperty belowSeparatorNeeded = new BouleBooleanProperty(this, Property.isBelowSeparatorNeeded);

    public BasePositionRowEntry(@NonNull PositionEntry positionEntry, @NonNull BouleablePositionStatistics positionStatistics, Quote quote, UnderlyingQuote underlyingQuote) {
        this.positionStatistics = positionStatistics;
        this.quote = quote;
        this.positionEntry = positionEntry;
        this.underlyingQuote = underlyingQuote;
    }

    private void setRepresentsMultipleAccounts(boolean representsMultipleAccounts) {
        this.representsMultipleAccounts.setValue(representsMultipleAccounts);
    }

    public ReadOnlyProperty<BouleArray<Account>> accountsProperty() {
        return this.accounts.getReadOnlyProperty();
    }

    public BouleBooleanProperty belowSeparatorNeededProperty() {
        return this.belowSeparatorNeeded;
    }

    public void collapse() {
    }

    public void expand() {
    }

    @Override
    public Account getAccount() {
        // Prefers the first element of the accounts array. When that array is null or empty it
        // uses the position entry's account, or null when there is no entry. With several
        // accounts, the first one is whichever account the set built in setPositionEntries yielded
        // first, so no particular account is guaranteed.
        BouleArray<Account> accounts = this.accounts.get();
        if (accounts == null || accounts.isEmpty()) {
            return this.positionEntry == null ? null : this.positionEntry.getAccount();
        }
        return accounts.get(0);
    }

    public BouleArray<Account> getAccounts() {
        return this.accounts.get();
    }

    public HighlightType getHighlightType() {
        return this.highlightType.get();
    }

    @NonNull
    public PositionEntry getPositionEntry() {
        return this.positionEntry;
    }

    @NonNull
    public BouleablePositionStatistics getPositionStatistics() {
        return this.positionStatistics;
    }

    public Quote getQuote() {
        return this.quote;
    }

    public QuoteExpiration getQuoteExpiration() {
        Security security = getSecurity();
        // Expirations apply only to option-like securities. The key is derived from the security
        // and looked up in the underlying quote's expirations.
        if (security != null && security.getAssetType().isOptionLike()) {
            return getUnderlyingQuote().getExpirations().findByKey(QuoteExpiration.toKey(security));
        }
        return null;
    }

    public double getQuoteLast() {
        // A missing quote reads as 0.0, so callers always get a number.
        if (this.quote == null) {
            return 0.0d;
        }
        return this.quote.getMidOrLast();
    }

    public Security getSecurity() {
        if (this.positionEntry == null) {
            return null;
        }
        return this.positionEntry.getSecurity();
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return this.underlyingQuote;
    }

    public Security getUnderlyingSecurity() {
        Security security = getSecurity();
        if (security == null) {
            return null;
        }
        return security.getUnderlyingSecurity();
    }

    public BouleProperty<HighlightType> highlightTypeProperty() {
        return this.highlightType;
    }

    public boolean isBelowSeparatorNeeded() {
        return this.belowSeparatorNeeded.getValue();
    }

    public boolean isExpanded() {
        return false;
    }

    public boolean isGrouped() {
        return false;
    }

    public boolean isHeader() {
        return false;
    }

    public boolean isRepresentsMultipleAccounts() {
        return this.representsMultipleAccounts.getValue();
    }

    public BouleBooleanProperty representsMultipleAccountsProperty() {
        return this.representsMultipleAccounts;
    }

    public void setBelowSeparatorNeeded(boolean belowSeparatorNeeded) {
        this.belowSeparatorNeeded.setValue(belowSeparatorNeeded);
    }

    public void setHighlightType(HighlightType highlightType) {
        this.highlightType.set(highlightType);
    }

    public void setPositionEntries(Collection<? extends PositionEntry> entries) {
        // Mapping to a set merges entries that share an account. Three entries held in two
        // accounts give two accounts and set the flag to true; entries in one account give false;
        // an empty collection gives an empty array and false.
        Set<Account> accounts = (Set) entries.stream().map(PositionEntry::getAccount).collect(Collectors.toSet());
        // The array and the flag are both set from the same set, so right after this call the flag
        // says whether the array holds more than one account.
        this.accounts.set(new ArrayProxy(accounts));
        setRepresentsMultipleAccounts(accounts.size() > 1);
    }

    public void toggle() {
        // Dispatches on isExpanded, so subclasses that override the three expansion methods get
        // toggling without changing this one. In this class it always calls the empty expand.
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }
}
