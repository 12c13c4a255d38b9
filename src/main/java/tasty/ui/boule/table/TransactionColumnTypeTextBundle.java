/*
 * Supplies header titles for each transaction column by passing all TransactionColumnType
 * constants and a flat array of alternating constants and titles to the superclass.
 */
package tasty.ui.boule.table;

import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

import tasty.ui.util.TitleLookup;

public class TransactionColumnTypeTextBundle extends BouleColumnTextBundle<TransactionColumnType> {
    public TransactionColumnTypeTextBundle() {
        super( TransactionColumnType.values(), createLookups() );
    }

    // Alternating column type and its titles
    private static Object[] createLookups() {
        // Seven pairs, one per constant and in declaration order. Each column repeats one word for
        // all three title types, so its heading does not change with the title type requested. A
        // new constant needs a pair added here, written as the type followed by its titles.
        return new Object[] {
            TransactionColumnType.COMMISSION, TitleLookup.titles( COMPACT, "Commission", NORMAL, "Commission", DESCRIPTIVE, "Commission" ),
            TransactionColumnType.ENRICHED_DESCRIPTION, TitleLookup.titles( COMPACT,  "Description", NORMAL, "Description", DESCRIPTIVE, "Description" ),
            TransactionColumnType.TRANSACTION_FEES, TitleLookup.titles( COMPACT, "Fees", NORMAL, "Fees", DESCRIPTIVE, "Fees" ),
            TransactionColumnType.TRANSACTION_TYPE, TitleLookup.titles( COMPACT, "Type", NORMAL, "Type", DESCRIPTIVE, "Type" ),
            TransactionColumnType.VALUE_WITHOUT_FEES, TitleLookup.titles( COMPACT, "Amount", NORMAL, "Amount", DESCRIPTIVE, "Amount" ),
            TransactionColumnType.TOTAL, TitleLookup.titles( COMPACT, "Total", NORMAL, "Total", DESCRIPTIVE, "Total" ),
            TransactionColumnType.CURRENCY, TitleLookup.titles( COMPACT, "Currency", NORMAL, "Currency", DESCRIPTIVE, "Currency" )
        };
    }
}
