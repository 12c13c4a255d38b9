/*
 * Cancellable run-loop task that can also queue itself through schedule().
 */
package tasty.runloop;

public interface LoopRunnable extends LoopCancellable {
    void schedule();
}
