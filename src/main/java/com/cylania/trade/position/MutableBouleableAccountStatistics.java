/*
 * Merges Bouleable, mutable account statistics and account ownership into one type.
 */
package com.cylania.trade.position;

import com.cylania.boule.Bouleable;
import com.cylania.trade.model.BelongsToAccount;

public interface MutableBouleableAccountStatistics extends Bouleable, MutableAccountStatistics, BelongsToAccount {
}
