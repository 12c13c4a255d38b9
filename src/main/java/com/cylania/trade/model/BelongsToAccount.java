/*
 * Marks an object that can report the account it is tied to.
 */
package com.cylania.trade.model;

public interface BelongsToAccount {
    Account getAccount();
}
