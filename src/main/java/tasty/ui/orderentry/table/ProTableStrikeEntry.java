/*
 * Strike row in the Pro table. It extends the expiration row with an option strike, its parent
 * expiration entry, and two observable in-the-money flags, one for calls and one for puts. Outside
 * code sees the flags only as read-only properties. The setters are package-private, so only code
 * in this package can change them.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;

import java.util.Objects;

public class ProTableStrikeEntry extends ProTableRowEntry {

    public enum Property implements Key {
        callInTheMoney, putInTheMoney
    }

    private final BouleBooleanProperty callInTheMoney = new BouleBooleanProperty(this, Property.callInTheMoney, false);
    private final BouleBooleanProperty putInTheMoney = new BouleBooleanProperty(this, Property.putInTheMoney, false);

    private final OptionStrike optionStrike;
    private final ProTableExpirationEntry expirationEntry;

    public ProTableStrikeEntry(OptionExpirationRange expirationRange, OptionStrike optionStrike, ProTableExpirationEntry expirationEntry) {
        super(expirationRange);
        // A null strike or expiration entry fails here with a NullPointerException. The expiration
        // range is passed to the superclass without this check.
        this.optionStrike = Objects.requireNonNull(optionStrike);
        this.expirationEntry = Objects.requireNonNull(expirationEntry);
    }


    public BouleBooleanReadOnlyProperty callInTheMoneyProperty() {
        return callInTheMoney.getReadOnlyProperty();
    }

    public ProTableExpirationEntry getExpirationEntry() {
        return expirationEntry;
    }


    public OptionStrike getOptionStrike() {
        return optionStrike;
    }


    public boolean isCallInTheMoney() {
        return callInTheMoney.getValue();
    }


    public boolean isPutInTheMoney() {
        return putInTheMoney.getValue();
    }


    /**
     * Lets callers pick a flag by option type: CALL returns the call property and PUT returns the
     * put property. Any other constant reaches the IllegalStateException, and a null type throws a
     * NullPointerException at the switch.
     */
    public BouleBooleanReadOnlyProperty optionTypeInTheMoneyProperty(OptionType optionType) {
        switch (optionType) {
            case CALL: return callInTheMoneyProperty();
            case PUT: return putInTheMoneyProperty();
        }

        throw new IllegalStateException();
    }

    public BouleBooleanReadOnlyProperty putInTheMoneyProperty() {
        return putInTheMoney.getReadOnlyProperty();
    }


    /*pkg*/ void setCallInTheMoney(boolean callInTheMoney) {
        this.callInTheMoney.setValue(callInTheMoney);
    }

    /*pkg*/ void setPutInTheMoney(boolean putInTheMoney) {
        this.putInTheMoney.setValue(putInTheMoney);
    }
}
