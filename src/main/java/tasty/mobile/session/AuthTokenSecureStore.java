/*
 * Single auth-token store; the session facade writes null to clear it.
 */
package tasty.mobile.session;

public interface AuthTokenSecureStore {
    String get();
    void set(String authToken);
}
