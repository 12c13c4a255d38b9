/*
 * Defines the session calls used by the app: login, credential fetch, pause, resume, reload, stop
 * and invalidate, plus listener registration and a state query. These sit on top of the
 * quick-login and brokerage session manager contracts it extends.
 */
package tasty.mobile.session;

import com.cylania.tw.model.TastyFxCredentials;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.ui.manager.QuickLoginManager;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

public interface SessionFacade extends QuickLoginManager, BrokerageSessionManager {
    WrappedRequestState<TastyFxCredentials> fetchTastyFxCredentials();

    SessionState getState();

    void invalidateSession();

    boolean isLoginInProgress();

    RequestState login(String username, String password);

    void pauseSession(Long delay);

    void refreshStreamerConnections();

    void registerListener(SessionListener listener);

    void reloadSession(String reason);

    void resumeSessionIfNeeded();

    void stopSession();

    void unregisterListener(SessionListener listener);
}
