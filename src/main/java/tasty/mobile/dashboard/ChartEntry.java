/*
 * Chart point exposing x and y, with a factory building points of a caller-chosen type.
 */
package tasty.mobile.dashboard;

import androidx.annotation.NonNull;

public interface ChartEntry {
    double getEntryX();
    double getEntryY();
    interface Factory {
        @NonNull
        <T extends ChartEntry> T create(double x, double y);
    }
}
