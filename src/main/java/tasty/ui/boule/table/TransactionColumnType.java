/*
 * Describes the columns of a transaction table: each constant pairs a field descriptor that reads
 * one value from a Transaction with a width and a text alignment. Constants that name only the
 * field take the short constructor's defaults of small width and right alignment, and no column
 * supplies a comparator.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Transaction;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiTransaction;
import tasty.ui.boule.UiTransactionDirection;
import tasty.ui.boule.UiTransactionFieldMulti;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum TransactionColumnType implements BouleColumnType<Transaction> {
    COMMISSION( UiTransaction.COMMISSION ),
    /**
     * The description is the only large column, and it, the type and the currency are the only
     * left-aligned ones.
     */
    ENRICHED_DESCRIPTION( UiTransactionDirection.ENRICHED_DESCRIPTION, WidthSize.LARGE, TextAlignment.LEFT ),
    TRANSACTION_FEES( UiTransaction.TRANSACTION_FEES ),
    TRANSACTION_TYPE( UiTransaction.TRANSACTION_TYPE, WidthSize.SMALL, TextAlignment.LEFT ),
    VALUE_WITHOUT_FEES( UiTransaction.VALUE_WITHOUT_FEES ),
    TOTAL( UiTransactionFieldMulti.TOTAL ),
    CURRENCY( UiTransaction.CURRENCY, WidthSize.SMALL, TextAlignment.LEFT );

    private final UiBouleBaseField<?, Transaction> bouleField;

    private final WidthSize widthSize;

    private final TextAlignment textAlignment;

    /**
     * Delegates to the full constructor, so commission, fees, value without fees and total all end
     * up small and right-aligned.
     */
    TransactionColumnType( final UiBouleBaseField<?, Transaction> field) {
        this( field, WidthSize.SMALL, TextAlignment.RIGHT );
    }

    TransactionColumnType( final UiBouleBaseField<?, Transaction> bouleField, final WidthSize widthSize, final TextAlignment textAlignment ) {
        this.bouleField = bouleField;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, Transaction> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super Transaction> getComparator() {
        return null;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }
}
