/*
 * Named time zones that resolve their ZoneId on the first getZoneId call and cache it. LOCAL has
 * no id and takes the JVM default zone as it stands at that first call.
 */
package tasty.common.util;

import java.time.ZoneId;

public enum TimeZone {
    NEW_YORK("America/New_York"),
    UTC("Z"),
    LOCAL(null);

    private ZoneId zoneId;
    private final String id;

    TimeZone(String id) {
        this.id = id;
    }

    public ZoneId getZoneId() {
        if (zoneId == null) {
            // A null id selects the system default zone, and "Z" parses to the UTC offset.
            zoneId = id == null ? ZoneId.systemDefault() : ZoneId.of(id);
        }
        return zoneId;
    }

    public String getId() {
        return id;
    }
}
