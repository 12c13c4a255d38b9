/*
 * Names the two mobile menu sections, each carrying the string used as its section title.
 */
package tasty.mobile.position;

public enum MobileManagePositionMenuGroupType {

    TRADE("TRADE"),
    INFO("INFO");

    private final String value;
    MobileManagePositionMenuGroupType(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

}
