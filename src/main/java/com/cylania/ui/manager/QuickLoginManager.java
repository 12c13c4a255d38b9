/*
 * Declares quick-login operations: an attempt, an enable switch, and a stored-credentials login
 * with a failure callback.
 */
package com.cylania.ui.manager;

import com.cylania.util.RequestState;

public interface QuickLoginManager {

    RequestState attemptQuickLogin();

    void enableQuickLogin(boolean enable);

    RequestState loginWithStoredCredentials(Runnable onFail);
}
