/*
 * Turns a preflight result into a read-only list of confirmation notes. Error details take
 * precedence: when the result reports error details, only error notes are returned; otherwise
 * warning details become warning notes, with the general error message as a fallback. Notes are
 * collected in a HashSet first, so duplicates under ConfirmationNote equality collapse, and the
 * returned order need not follow the order of the source details.
 */
package com.cylania.trade.util;

import androidx.annotation.NonNull;

import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum ConfirmationNoteUtil {
	$;


	public static final Set<String> DEPOSIT_FUNDS_CODES = new HashSet<>(Arrays.asList(
		"margin_check_failed",
		"margin_check_failed_with_flags",
		"cryptocurrency_buying_power_error"
	));


	@NonNull
	public static List<ConfirmationNote> createNotes(PreflightResult preflightRes) {
		// A null result gives an empty immutable list rather than null, which keeps the @NonNull
		// contract.
		if (preflightRes == null) {
			return Collections.emptyList();
		}

		Set<ConfirmationNote> notes = new HashSet<>();

		if (preflightRes.hasErrorDetails()) {
			for (ErrorDetailMessage details : preflightRes.getErrorContainer().getDetails()) {
				notes.add(new ConfirmationNote(ConfirmationNoteType.ERROR, details.getMessage(),
						details.getCode()));
			}
			// If the error container lists no detail entries, the container's own message and code
			// become the single error note, so this branch always returns at least one note.
			if (notes.isEmpty()) {
				ErrorDetailMessage details = preflightRes.getErrorContainer();
				notes.add(new ConfirmationNote(ConfirmationNoteType.ERROR, details.getMessage(),
						details.getCode()));
			}
			return Collections.unmodifiableList(new ArrayList<>(notes));
		}

		for (ErrorDetailMessage details : preflightRes.getWarningDetailMessages()) {
			notes.add(new ConfirmationNote(ConfirmationNoteType.WARNING, details.getMessage(), details.getCode()));
		}

		// Fall back to the general error message when no warning notes were produced
		if (preflightRes.isError() && notes.isEmpty()) {
			// Reached only when there are no error details, so a result flagged as an error with
			// no warnings still yields one error note built from the plain message, without a
			// code.
			notes.add(new ConfirmationNote(ConfirmationNoteType.ERROR, preflightRes.getErrorMessage()));
		}

		return Collections.unmodifiableList(new ArrayList<>(notes));
	}

}
