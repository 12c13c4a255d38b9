/*
 * Two application ids, each carrying the string that addCommonFields sends as app_id.
 */
package tasty.analytics;

public enum SnowplowApplicationId {
    tastytrade ("snowplow_app_id_1"),
    ig ("snowplow_app_id_2");

    private final String value;

    private SnowplowApplicationId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
