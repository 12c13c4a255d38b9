/*
 * Supplies the current viewport as an integer width and height pair; Viewport.ZERO is zero by
 * zero.
 */
package tasty.analytics;

public interface ViewportProvider {
    Viewport getViewport();

    class Viewport {
        public static final Viewport ZERO = new Viewport(0, 0);

        public final int width;
        public final int height;

        public Viewport(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
