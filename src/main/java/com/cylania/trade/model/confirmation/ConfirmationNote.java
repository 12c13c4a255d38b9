/*
 * An immutable note attached to a confirmation, with a severity type, a message and an optional
 * code that is null when the two-argument constructor is used. Equality depends on the message
 * alone.
 */
package com.cylania.trade.model.confirmation;

import java.util.Objects;

public class ConfirmationNote {

    private final ConfirmationNoteType type;
    private final String message;
    private final String code;

    public ConfirmationNote(ConfirmationNoteType type, String message) {
        this(type, message, null);
    }

    public ConfirmationNote(ConfirmationNoteType type, String message, String code) {
        this.type = type;
        this.message = message;
        this.code = code;
    }

    /**
     * Only the message is compared, so two notes with the same text but a different type or code
     * are equal. hashCode hashes the same single field so that it stays consistent with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (! (obj instanceof ConfirmationNote)) return false;
        ConfirmationNote other = (ConfirmationNote) obj;
        return Objects.equals(this.message, other.message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ConfirmationNoteType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.message);
    }
    
}
