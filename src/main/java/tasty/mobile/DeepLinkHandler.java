package tasty.mobile;

/**
 * Opens a link in whatever app handles it on the platform.
 */
public interface DeepLinkHandler {
    /**
     * The fallback, when given, is opened only if nothing can handle the url.
     */
    void sendDeepLink(String url, String fallbackUrl);
}
