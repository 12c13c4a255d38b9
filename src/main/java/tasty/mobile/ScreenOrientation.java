/*
 * Classifies a viewport as portrait or landscape by comparing its width and height.
 */
package tasty.mobile;

import tasty.analytics.ViewportProvider;

public enum ScreenOrientation {

    PORTRAIT,
    LANDSCAPE;

    public static ScreenOrientation from(int width, int height) {
        // Only a strictly wider viewport counts as landscape: 1920x1080 is LANDSCAPE, and 800x800
        // is PORTRAIT.
        return width > height ? LANDSCAPE : PORTRAIT;
    }

    public static ScreenOrientation from(ViewportProvider provider) {
        final ViewportProvider.Viewport viewport = provider.getViewport();
        return from(viewport.width, viewport.height);
    }
}
