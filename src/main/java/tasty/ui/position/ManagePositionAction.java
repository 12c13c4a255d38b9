/*
 * Lists the actions a user can take on positions, each with a display title and an icon.
 * MOBILE_ACTIONS picks the subset and order offered on mobile. Titles are distinct, but icons are
 * not: the four roll-style actions share one icon, and two close actions share another. An icon
 * therefore cannot identify an action.
 */
package tasty.ui.position;

import com.cylania.util.ImmutableList;

import java.util.List;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

public enum ManagePositionAction {
  NEW_TRADE("New Trade", TastyworksIcon.TRADING),
  QUICK_ROLL("Quick Roll", TastyworksIcon.ORDERING_TYPE_REPLACE),
  CLOSE_POSITION("Close Position", TastyworksIcon.CLOSE),

  CLOSE_AT_PERCENT("Close at % Profit", TastyworksIcon.CLOSE),
  DETAILS("Details", TastyworksIcon.CHART),
  WORKING_ORDERS("Working Orders", TastyworksIcon.ACTIONS_WORKING),
  BRACKET("Bracket", TastyworksIcon.BRACKET_ORDER),
  ROLL_FUTURES("Roll Futures", TastyworksIcon.ORDERING_TYPE_REPLACE),
  ROLL_EXPIRATIONS("Roll Expirations", TastyworksIcon.ORDERING_TYPE_REPLACE),
  ROLL_STRIKES("Roll Strikes", TastyworksIcon.ORDERING_TYPE_REPLACE),

  ORDER_CHAINS("Order Chains", TastyworksIcon.ORDER_CHAINS),
  MULTI_ACCOUNT_GROUP("Multi-account Group", TastyworksIcon.ACCOUNTS),

  CREATE_CUSTOM_GROUP("Group Positions", TastyworksIcon.LINKED),
  DELETE_CUSTOM_GROUP("Ungroup Positions", TastyworksIcon.UNLINKED),
  MARKET_STATE_SNAPSHOTS("View Market State Snapshots", TastyworksIcon.DATA),
  SHOW_CURVE_ANALYSIS("Analysis", TastyworksIcon.CURVES),
  RENAME_CUSTOM_GROUP("Rename group", TastyworksIcon.EDIT),
  ;

  /**
   * Contains 14 of the 17 actions, leaving out MULTI_ACCOUNT_GROUP, MARKET_STATE_SNAPSHOTS and
   * SHOW_CURVE_ANALYSIS. The order here, not the declaration order, is the mobile order.
   */
  public static List<ManagePositionAction> MOBILE_ACTIONS = ImmutableList.of(
      QUICK_ROLL,
      CLOSE_POSITION,
      NEW_TRADE,
      CLOSE_AT_PERCENT,
      DETAILS,
      WORKING_ORDERS,
      ROLL_FUTURES,
      BRACKET,
      ORDER_CHAINS,
      CREATE_CUSTOM_GROUP,
      DELETE_CUSTOM_GROUP,
      RENAME_CUSTOM_GROUP,
      ROLL_STRIKES,
      ROLL_EXPIRATIONS
  );

  private final String title;
  private final FontIcon icon;

  ManagePositionAction(String title, FontIcon icon) {
    this.title = title;
    this.icon = icon;
  }

  public FontIcon getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }
}
