/*
 * Gives static access to the SuspendState.COROUTINE_SUSPENDED marker.
 */
package coroutine;

class CoroutineBase extends CoroutineSupport {
    public CoroutineBase() {}

    public static Object getSuspendedMarker() {
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
