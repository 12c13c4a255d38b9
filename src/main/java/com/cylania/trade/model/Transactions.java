/*
 * A typed ArrayProxy of Transaction with no members of its own, so all of its behavior comes from
 * ArrayProxy.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxy;

public class Transactions extends ArrayProxy<Transaction> {
}
