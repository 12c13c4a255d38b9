/*
 * A single yes/no query, handed to MobileSessionFacade through its factory.
 */
package tasty.mobile.session;

public interface QuickLoginPossible {
    boolean get();
}
