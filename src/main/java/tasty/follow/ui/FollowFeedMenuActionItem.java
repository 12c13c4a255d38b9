/*
 * Menu entry with a fixed publish label and share icon that passes the caller's Action, with null
 * as the third argument, to BouleMenuActionItem.
 */
package tasty.follow.ui;

import androidx.annotation.NonNull;

import tasty.icon.TastyworksIcon;
import tasty.ui.util.BouleMenuActionItem;

public class FollowFeedMenuActionItem extends BouleMenuActionItem {


    public FollowFeedMenuActionItem(@NonNull Action action) {
        super("Publish to Follow Feed", TastyworksIcon.SHARE, null, action);
    }
}
