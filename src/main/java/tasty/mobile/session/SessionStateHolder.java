/*
 * Holds the current SessionState, the last resume message and two history flags in one scoped
 * object, and pushes changes to registered listeners. updateState and updateMessage ignore a value
 * equal to the one already held, so listeners hear only real changes. sendErrorMessage forwards
 * its arguments without storing them.
 */
package tasty.mobile.session;

import androidx.annotation.NonNull;

import com.cylania.util.DoughLoggerFactory;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SessionStateHolder {

    private SessionState state = SessionState.INIT;

    /**
     * Becomes TRUE on the first SESSION_RESUMED and is never cleared by this class.
     */
    private Boolean wasSessionResumed = Boolean.FALSE;
    /**
     * TRUE after LOGGED_IN_NO_ACCOUNTS and cleared by the next SESSION_RESUMED. For example, the
     * sequence INIT, LOGGED_IN_NO_ACCOUNTS, SESSION_RESUMED leaves it FALSE.
     */
    private Boolean wasNoAccountState = Boolean.FALSE;

    private String sessionResumeMessage = "";
    /**
     * A HashSet, so registering a listener twice keeps one entry, and the order in which listeners
     * are called is not defined.
     */
    private final Set<SessionListener> observers = new HashSet<>();

    @Inject
    public SessionStateHolder(DoughLoggerFactory dlf) {
        dlf.getLogger(getClass()).info(this + " MobileSessionFacade SessionStateHolder INIT");
    }

    public SessionState get() {
        return this.state;
    }

    public void register(SessionListener listener) {
        observers.add(listener);
    }

    public void sendErrorMessage(String title, @NonNull String message) {
        observers.forEach(listener -> listener.onErrorMessage(title, message));
    }

    public void unregister(SessionListener listener) {
        observers.remove(listener);
    }

    public void updateMessage(String message) {
        if (sessionResumeMessage.equals(message)) {
            return;
        }
        sessionResumeMessage = message;
        observers.forEach(listener -> listener.onSessionResumeStateChange(message));
    }

    public void updateState(SessionState newState) {
        if (state == newState) {
            return;
        }
        // The state is assigned before listeners run, so a listener that calls get() inside
        // onStateChange already sees newState.
        state = newState;
        if (newState == SessionState.SESSION_RESUMED) {
            wasSessionResumed = Boolean.TRUE;
            wasNoAccountState = Boolean.FALSE;
        }
        if (newState == SessionState.LOGGED_IN_NO_ACCOUNTS) {
            wasNoAccountState = Boolean.TRUE;
        }
        observers.forEach(listener -> listener.onStateChange(newState));
    }

    public boolean wasNoAccountState() {
        return wasNoAccountState;
    }

    public boolean wasSessionResumed() {
        return wasSessionResumed;
    }
}
