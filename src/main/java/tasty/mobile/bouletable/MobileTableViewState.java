/*
 * Holds observable view state for a mobile table: the current page index and the latest scroll
 * event, each keyed by a Property value. Both mutators follow the same sequence. willTrigger
 * builds a change event from the old and new value, then the field is assigned, then trigger fires
 * the event, so listeners can read the new value when notified.
 */
package tasty.mobile.bouletable;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

public class MobileTableViewState extends BouleObject {
    public enum Property implements Key {
        scrollEvent, currentPage
    }

    private ScrollEvent scrollEvent;
    /**
     * Page index starts at 0 until setCurrentPage is called.
     */
    private int currentPage = 0;

    public int getCurrentPage() {
        return currentPage;
    }

    public ScrollEvent getScrollEvent() {
        return scrollEvent;
    }

    public void setCurrentPage(int currentPage) {
        ChangeEvent changeEvent = willTrigger(Property.currentPage, this.currentPage, currentPage);
        this.currentPage = currentPage;
        trigger(changeEvent);
    }

    public void viewDidScroll(Object source, int dx, int dy) {
        // A new ScrollEvent is built on every call, so the old and new values are always distinct
        // objects, even for identical offsets.
        ScrollEvent newScrollEvent = new ScrollEvent(source, dx, dy);
        ChangeEvent changeEvent = willTrigger(Property.scrollEvent, scrollEvent, newScrollEvent);
        scrollEvent = newScrollEvent;
        trigger(changeEvent);
    }

    /**
     * Immutable snapshot of one scroll: the source object and the dx, dy values passed to
     * viewDidScroll.
     */
    public static class ScrollEvent {
        private final Object scrollSource;
        private final int x;
        private final int y;

        public ScrollEvent(Object scrollSource, int x, int y) {
            this.scrollSource = scrollSource;
            this.x = x;
            this.y = y;
        }

        public Object getScrollSource() {
            return scrollSource;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
