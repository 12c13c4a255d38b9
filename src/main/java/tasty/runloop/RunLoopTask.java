/*
 * Base for run-loop tasks, holding the loop and the delegate; tearDown cancels first and then
 * drops both, so subclasses that check getRunLoop() for null ignore later schedule calls.
 */
package tasty.runloop;

public abstract class RunLoopTask implements LoopRunnable {

    private RunLoop runLoop;
    protected Runnable delegate;

    public RunLoopTask(RunLoop runLoop, Runnable delegate) {
        this.runLoop = runLoop;
        this.delegate = delegate;
    }

    protected final long getCurrentTimeMillis() {
        return runLoop.getCurrentTimeMillis();
    }

    protected final RunLoop getRunLoop() { return runLoop; }

    @Override
    public void tearDown() {
        cancel();
        delegate = null;
        runLoop = null;
    }
}
