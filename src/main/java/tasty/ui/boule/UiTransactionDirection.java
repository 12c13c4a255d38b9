/*
 * Describes transaction description columns that also carry a direction. Each constant supplies a
 * text formatter, the property the text depends on, a second property for the direction, and a
 * function that turns the transaction's action into a NumericDirection. Both constants use
 * description for the text and action for the direction, and share getNumericDirection.
 */
package tasty.ui.boule;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.util.PositionUtil;
import com.cylania.util.TransactionFormatUtil;

import java.util.function.Function;

public enum UiTransactionDirection implements UiBouleDirectionField<Transaction> {

    ENRICHED_DESCRIPTION(Transaction.Property.description,
            Transaction.Property.action,
            TransactionFormatUtil::enrichedDescription, transaction -> getNumericDirection(transaction)),
    /**
     * Same as ENRICHED_DESCRIPTION, except that it calls the enrichedDescription overload with
     * true as the second argument.
     */
    ENRICHED_DESCRIPTION_WITH_SYMBOL(Transaction.Property.description,
            Transaction.Property.action,
            transaction -> TransactionFormatUtil.enrichedDescription(transaction, true), transaction -> getNumericDirection(transaction)),
    ;

    private final Transaction.Property key;
    private final Transaction.Property directionKey;
    private final UiFormatter<Transaction> formatter;
    private final Function<Transaction, NumericDirection> directionGetter;

    @Override
    public Transaction.Property getDirectionKey() { return directionKey; }

    @Override
    public Transaction.Property getKey() { return key; }

    UiTransactionDirection(Transaction.Property key,
            Transaction.Property directionKey,
            UiFormatter<Transaction> formatter,
            Function<Transaction, NumericDirection> directionGetter) {
        this.key = key;
        this.directionKey = directionKey;
        this.formatter = formatter;
        this.directionGetter = directionGetter;
    }

    @Override
    public Function<Transaction, NumericDirection> getDirectionGetter() { return directionGetter; }

    @Override
    public UiFormatter<Transaction> getFormatter() {
        return formatter;
    }

    /**
     * Derives the direction from the action's position type through PositionUtil. A transaction
     * without an action gets a null direction, and PositionUtil is never called.
     */
    private static NumericDirection getNumericDirection(Transaction transaction) {
        final Action action = transaction.getAction();
        if (action == null) {
            return null;
        }
        return PositionUtil.getNumericDirection(action.getPositionType());
    }
}
