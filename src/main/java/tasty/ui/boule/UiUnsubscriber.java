/*
 * Callback that ends a subscription; NO_OP does nothing when nothing needs releasing.
 */
package tasty.ui.boule;

public interface UiUnsubscriber {
    UiUnsubscriber NO_OP = () -> {};
    void unsubscribe();
}
