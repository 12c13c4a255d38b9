/*
 * Creates transaction nodes from an id, an account and an instrument, then sets type, raw
 * sub-type, action, quantity and four cost values from the source. The instrument is fixed at
 * creation, and each update overwrites every other parsed field.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.TransactionNode;
import com.cylania.tw.util.TwActionUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.tw.util.TwTransactionTypeUtil;

public enum TransactionNodeParser {
    $;

    public static TransactionNode create(Account account, SourceHelper helper) {
        final Security instrument = Util.getInstrument(helper);
        return new TransactionNode(Util.getId(helper), account, instrument);
    }

    public static TransactionNode update(TransactionNode target, SourceHelper source) {
        target.setTransactionType(TwTransactionTypeUtil.parse(source.getString("transaction-type")));
        // The sub-type is stored as the raw string, without parsing.
        target.setTransactionSubTypeRaw(source.getString("transaction-sub-type"));
        target.setAction(TwActionUtil.parse(source.getString("action")));
        target.setQuantity(source.getDouble("quantity"));
        // Each cost pairs an amount field with its effect field; for example, "net-value" is
        // paired with "net-value-effect".
        target.setTotalFees(TwCostUtil.parseCost(source, "total-fees", "total-fees-effect"));
        target.setCommission(TwCostUtil.parseCost(source, "commission", "commission-effect"));
        target.setValue(TwCostUtil.parseCost(source, "value", "value-effect"));
        target.setNetValue(TwCostUtil.parseCost(source, "net-value", "net-value-effect"));

        return target;
    }
}
