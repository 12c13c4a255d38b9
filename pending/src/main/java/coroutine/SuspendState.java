package coroutine;

import enums.EnumLookup;
import enums.EnumLookupFactory;

/**
 * Suspension states; the lookup is built once from values() at class load.
 */
public enum SuspendState {

    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED;

    private static final EnumLookup sharedResult;

    static {
        sharedResult = EnumLookupFactory.create(SuspendState.values());
    }
}
