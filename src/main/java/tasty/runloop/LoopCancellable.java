/*
 * Cancels pending run-loop work; tearDown also releases the task's references.
 */
package tasty.runloop;

public interface LoopCancellable {
    void cancel();
    void tearDown();
}
