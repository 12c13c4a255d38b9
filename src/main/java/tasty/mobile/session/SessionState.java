/*
 * Lifecycle states held by SessionStateHolder, which starts at INIT. Entering SESSION_RESUMED or
 * LOGGED_IN_NO_ACCOUNTS also sets its history flags.
 */
package tasty.mobile.session;

public enum SessionState {
    INIT,
    INIT_WITH_QUICK_LOGIN,
    INIT_RESUME_SESSION,
    LOGIN_IN_PROGRESS,
    LOGIN_FAILED,
    LOGIN_RETRIEVING_CREDENTIALS,
    LOGGED_IN_NO_ACCOUNTS,
    SESSION_LOADING,
    SESSION_RESUMING,
    SESSION_RESUMED,
    SESSION_PAUSED,
    SESSION_LOGGING_OUT,
    SESSION_INVALID_REQUIRE_APP_RESTART
}
