/*
 * Fixed set of sign-out timeout choices for a dropdown, each valued in minutes; titles are derived
 * from the minute value, and getItem maps a stored minute value back to its choice.
 */
package tasty.mobile.dropdowns;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum SignOutTimeoutDropDownItem implements TwDropDownItem<Integer>{
    ThreeMinutes,
    TenMinutes,
    ThirtyMinutes,
    OneHour,
    TwoHours,
    FourHours;

    @Override
    public Integer getValue() {
        Integer value;

        switch (this) {
            case ThreeMinutes:
                value = 3;
                break;
            case TenMinutes:
                value = 10;
                break;
            case ThirtyMinutes:
                value = 30;
                break;
            case OneHour:
                value = 60;
                break;
            case TwoHours:
                value = 120;
                break;
            case FourHours:
                value = 240;
                break;
            default:
                value = null;
                break;
        }

        return value;
    }

    /**
     * Values from 1 to 59 read as minutes, others as whole hours by integer division: 3 gives "3
     * Minutes", 60 gives "1 Hour", 240 gives "4 Hours".
     */
    private static String formatTitle(Integer minutes) {
        String title = "";

        if (minutes == null) {
            return "";
        }

        if (minutes > 0 && minutes <= 59) {
            title = minutes + " Minutes";
        } else {
            String suffixFormat = minutes == 60 ? "Hour" : "Hours";
            title = (minutes / 60 + " " + suffixFormat);
        }

        return title;
    }
    /**
     * Inverse of getValue; a value with no matching choice returns null, and a null argument
     * throws when the switch unboxes it.
     */
    public static SignOutTimeoutDropDownItem getItem(Integer minutes) {
        SignOutTimeoutDropDownItem dropDownItem = null;

        switch (minutes) {
            case 3:
                dropDownItem = ThreeMinutes;
                break;
            case 10:
                dropDownItem = TenMinutes;
                break;
            case 30:
                dropDownItem = ThirtyMinutes;
                break;
            case 60:
                dropDownItem = OneHour;
                break;
            case 120:
                dropDownItem = TwoHours;
                break;
            case 240:
                dropDownItem = FourHours;
                break;
        }

        return dropDownItem;
    }

    /**
     * Returns the choices in declaration order, shortest first, which sets the order shown in the
     * dropdown.
     */
    public static List<SignOutTimeoutDropDownItem> getItems() {
        return Arrays.stream(SignOutTimeoutDropDownItem.values()).collect(Collectors.toList());
    }

    /**
     * The title comes from the minute value, so changing getValue changes the label too.
     */
    @Override
    public String getTitle() {
        return formatTitle(getValue());
    }
}
