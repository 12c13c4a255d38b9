/*
 * Callbacks fired by SessionStateHolder from updateState, updateMessage and sendErrorMessage.
 */
package tasty.mobile.session;

import androidx.annotation.NonNull;

public interface SessionListener {
    void onErrorMessage(String title, @NonNull String message);

    void onSessionResumeStateChange(@NonNull String message);

    void onStateChange(@NonNull SessionState state);
}
