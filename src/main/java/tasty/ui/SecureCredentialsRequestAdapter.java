/*
 * Declares a contract for recording whether the user was asked to store credentials, and for
 * making that request.
 */
package tasty.ui;

import com.cylania.util.RequestState;

public interface SecureCredentialsRequestAdapter {
    boolean didAskUserToStoreCredentials();

    void setDidAskUserToStoreCredentials(boolean status);

    RequestState askToStoreCredentials(String username, String easy);
}
