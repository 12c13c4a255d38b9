/*
 * A Robolectric shadow for the Play services availability check: every call reports
 * ConnectionResult.SUCCESS, whatever context or minimum version is asked, so code that checks for
 * Play services always takes its available path.
 */
package com.zendebex.app;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Google Play services, which this host doesn't have: the availability check answers
 * them present, as on a phone with Play services. Registered for every Robolectric run (tests and RunApp) in
 * src/test/resources/robolectric.properties.
 */
@Implements(GoogleApiAvailabilityLight.class)
public class ShadowGoogleApiAvailabilityLight {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // minApkVersion is ignored, so no version requirement can make the check fail.
        return ConnectionResult.SUCCESS;
    }
}
