/*
 * Formats transaction fields for display, pairing each with the Transaction property it depends
 * on. Cost amounts go through CostFormatUtil fields, the execution time through a date formatter,
 * and the description and symbol through TransactionFormatUtil.
 */
package tasty.ui.boule;

import com.cylania.trade.model.Transaction;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.TransactionFormatUtil;

public enum UiTransaction implements UiBouleField<Transaction> {
    VALUE_WITHOUT_FEES(Transaction.Property.value,
            transaction -> CostFormatUtil.Field.gain.format(transaction.getValueWithoutFees())),
    TRANSACTION_FEES(Transaction.Property.transactionFees,
            transaction -> CostFormatUtil.Field.transactionFees.format(transaction.getTransactionFees())),
    COMMISSION(Transaction.Property.commission,
            transaction -> CostFormatUtil.Field.positionCost.format(transaction.getCommission())),
    DATE(Transaction.Property.executedAt,
            transaction -> DateFormatter.ORDER_STATUS_DATE_TIME.format(transaction.getExecutedAt())),
    DESCRIPTION(Transaction.Property.description,
            transaction -> TransactionFormatUtil.enrichedDescription(transaction)),
    /**
     * The last three constants pass a null key, so getKey returns null for them even though they
     * read transaction data.
     */
    SYMBOL(null,
            transaction -> TransactionFormatUtil.symbolDescription(transaction)),
    TRANSACTION_TYPE(null,
            transaction -> transaction.getTransactionTypeRaw()),
    CURRENCY(null,
            transaction -> transaction.getCurrency())
    ;

    /**
     * Typed as Transaction.Property, so getKey overrides with this narrower return type.
     */
    private final Transaction.Property key;
    private final UiFormatter<Transaction> formatter;

    @Override
    public Transaction.Property getKey() { return key; }

    UiTransaction(Transaction.Property key, UiFormatter<Transaction> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<Transaction> getFormatter() {
        return formatter;
    }
}
