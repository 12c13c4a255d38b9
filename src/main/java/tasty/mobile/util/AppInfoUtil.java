/*
 * Builds the app's user-agent token from a version string, with a leading space; for version 1.2
 * it returns a space, the app name, a slash and 1.2.
 */
package tasty.mobile.util;

public abstract class AppInfoUtil {
    public static String buildUserAgent(String version) {
        return " acmebroker/" + version;
    }
}
