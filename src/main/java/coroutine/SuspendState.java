/*
 * Three coroutine suspension states, with their entries built once at class initialisation through
 * Kotlin's enumEntries.
 */
package coroutine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuspendState {

    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(SuspendState.values());
    }
}
