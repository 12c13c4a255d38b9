/*
 * Sign-in choices grouped as "LoginMethod", e.g. LoginMethod_Web.
 */
package tasty.analytics;

/**
 * How the user chose to sign in.
 */
public enum LoginMethod implements EventType {
    Mobile,
    Web;

    @Override
    public String context() {
        return "LoginMethod";
    }
}
