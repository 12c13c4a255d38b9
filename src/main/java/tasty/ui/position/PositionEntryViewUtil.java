/*
 * Decides whether a position entry can be closed or rolled, checking expiry against the current
 * time. The single-constant enum serves only as a holder for the static methods.
 */
package tasty.ui.position;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.OptionUtil;

import java.util.Date;

public enum PositionEntryViewUtil {
    $;

    public static boolean isCloseable(final PositionEntry entry) {
        // A null entry returns false before any method is called on it.
        return ((null != entry) && entry.isValid())
                && !OptionUtil.isExpired(entry.getSecurity(), new Date());
    }

    public static boolean isRollable(final PositionEntry entry, final SelectedPositionsManager selectedPositionsManager) {
        // Rolling also needs an option-like or futures asset and a selection within the roll
        // limit.
        return ((null != entry) && entry.isValid())
                && (entry.getAssetType().isOptionLike() || entry.getAssetType().isFutures())
                && !OptionUtil.isExpired(entry.getSecurity(), new Date())
                && !selectedPositionsManager.isSizeGreaterThanRollLimit();
    }
}
