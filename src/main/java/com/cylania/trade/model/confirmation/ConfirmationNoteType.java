/*
 * The two severity levels a confirmation note can carry.
 */
package com.cylania.trade.model.confirmation;

public enum ConfirmationNoteType {
    WARNING, ERROR
}
