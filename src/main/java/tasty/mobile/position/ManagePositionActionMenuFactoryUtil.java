/*
 * Builds menu roots from lists of menu items, one list per section. It also holds the position
 * actions that the mobile trade section filters out. The collapsed form merges every list into one
 * untitled section. The expanded and unified forms make one titled section per list, taking each
 * title from the matching index of the groups list.
 */
package tasty.mobile.position;

import static tasty.ui.position.ManagePositionAction.CREATE_CUSTOM_GROUP;
import static tasty.ui.position.ManagePositionAction.DELETE_CUSTOM_GROUP;
import static tasty.ui.position.ManagePositionAction.DETAILS;
import static tasty.ui.position.ManagePositionAction.NEW_TRADE;
import static tasty.ui.position.ManagePositionAction.ORDER_CHAINS;
import static tasty.ui.position.ManagePositionAction.RENAME_CUSTOM_GROUP;
import static tasty.ui.position.ManagePositionAction.WORKING_ORDERS;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tasty.ui.position.ManagePositionAction;
import tasty.ui.util.BouleMenuGroup;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

public class ManagePositionActionMenuFactoryUtil {

    /**
     * Excluded from the trade section: the view factory builds its own details, new-trade,
     * working-order and order-chain items, and re-adds the custom-group items only in the default
     * state.
     */
    public static final List<ManagePositionAction> UNSUPPORTED_TRADE_GROUP_ACTIONS = Collections.unmodifiableList(Arrays.asList(
            DETAILS,
            NEW_TRADE,
            WORKING_ORDERS,
            ORDER_CHAINS,
            CREATE_CUSTOM_GROUP,
            DELETE_CUSTOM_GROUP,
            RENAME_CUSTOM_GROUP
    ));

    /**
     * Even with no lists the root gets one section, which is then empty; items keep their list
     * order, for example lists [a,b] and [c] give one section a,b,c.
     */
    public static BouleMenuRoot createCollapsedGroupRoot(List<List<BouleMenuItem>> listMenuItems) {
        BouleMenuRoot menuRoot = BouleMenuRoot.empty();
        // An empty title is used because the merged section has no single group name.
        BouleMenuGroup newSection = BouleMenuGroup.create("");
        for (List<BouleMenuItem> group : listMenuItems) {
            newSection.getItems().addAll(group);
        }
        menuRoot.getItems().add(newSection);
        return menuRoot;
    }

    /**
     * groups must have at least as many entries as listMenuItems, or groups.get(i) throws; extra
     * titles are ignored, and no lists give a root with no sections.
     */
    public static BouleMenuRoot createExpandedGroupRoot(List<List<BouleMenuItem>> listMenuItems,
                                                        List<String> groups) {
        BouleMenuRoot menuRoot = BouleMenuRoot.empty();
        for (int i = 0; i < listMenuItems.size(); i++) {
            BouleMenuGroup newSection = BouleMenuGroup.create(groups.get(i));
            newSection.getItems().addAll(listMenuItems.get(i));
            menuRoot.getItems().add(newSection);
        }
        return menuRoot;
    }

    /**
     * The same pairing rule applies: list i becomes a section titled groups.get(i), in order.
     */
    public static BouleMenuRoot createUnifiedGroupRoot(List<List<BouleMenuItem>> listMenuItems,
                                                        List<String> groups) {
        BouleMenuRoot menuRoot = BouleMenuRoot.empty();
        for (int i = 0; i < listMenuItems.size(); i++) {
            BouleMenuGroup newSection = BouleMenuGroup.create(groups.get(i));
            newSection.getItems().addAll(listMenuItems.get(i));
            menuRoot.getItems().add(newSection);
        }
        return menuRoot;
    }
}
