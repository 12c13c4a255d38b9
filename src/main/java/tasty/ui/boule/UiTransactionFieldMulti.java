/*
 * Defines a display field computed from several transaction properties. TOTAL adjusts the value
 * without fees by the transaction fees and then by the commission, using Cost.nullSafeAdjust, and
 * formats the result as a gain. It lists the three properties it reads as its keys.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.util.CostFormatUtil;

public enum UiTransactionFieldMulti implements UiBouleMultiField<Transaction> {
    TOTAL(transaction -> {
        return CostFormatUtil.Field.gain.format(
                Cost.nullSafeAdjust(
                        Cost.nullSafeAdjust(transaction.getValueWithoutFees(), transaction.getTransactionFees()),
                        transaction.getCommission()));
    }, Transaction.Property.commission, Transaction.Property.transactionFees, Transaction.Property.value),
    ;
    private final UiFormatter<Transaction> formatter;
    private final Key[] keys;

    /**
     * Keys arrive as varargs so that one field can depend on several properties. getKeys returns
     * this same array.
     */
    UiTransactionFieldMulti(UiFormatter<Transaction> formatter, Key... keys) {
        this.formatter = formatter;
        this.keys = keys;
    }

    @Override
    public UiFormatter<Transaction> getFormatter() { return formatter; }

    @Override
    public Key[] getKeys() { return keys; }
}
