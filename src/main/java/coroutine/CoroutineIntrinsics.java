/*
 * A final class that cannot be instantiated and inherits CoroutineBase's static suspended-marker
 * accessor.
 */
package coroutine;

public final class CoroutineIntrinsics extends CoroutineBase {
    private CoroutineIntrinsics() {

    }
}
