/*
 * Starts the application under Robolectric with two things a device supplies and Robolectric does
 * not. onCreate first maps the sessions service's bind intent to a live binder. It then creates
 * every content provider the package declares, and only after that does it hand over to
 * App.onCreate. That order matters: the providers start Firebase, whose background bind must find
 * the binder already registered.
 */
package com.zendebex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Process;
import com.google.firebase.sessions.SessionLifecycleService;
import org.robolectric.Robolectric;

/**
 * Robolectric starts this class in place of the manifest's {@link App} (it is named "Test" + the
 * app's class). Android creates the manifest's content providers (Firebase's init provider among
 * them) before {@code Application.onCreate}; Robolectric does not, so this does that much and then
 * runs App's start as it stands. Robolectric also answers bindService with no binder, where Android
 * binds the manifest's service: Firebase's sessions service, which Crashlytics binds at start (the
 * intent it binds with: its class, the process id as action, the package), gets its own binder here,
 * before the init provider starts Firebase, which binds it from a background thread.
 */
public class TestApp extends App {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        // The service is built and created once here, and its onBind result is kept; later binds
        // with this intent get that same binder.
        Intent sessions = new Intent(this, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid())).setPackage(getPackageName());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(sessions,
                new ComponentName(this, SessionLifecycleService.class),
                Robolectric.buildService(SessionLifecycleService.class, sessions).create().get().onBind(sessions));
        try {
            // GET_PROVIDERS fills in the manifest's providers; the array is null when the package
            // declares none, hence the check below.
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    // create(provider) hands each provider its manifest ProviderInfo, so it sees
                    // its declared authority as on a device.
                    Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider class that can't be loaded, or a failed package lookup, stops the start
            // outright rather than running the app with a provider missing.
            throw new IllegalStateException("a content provider of the manifest can't be created", e);
        }
        // App's own start runs last, after the providers exist, as on a device.
        super.onCreate();
    }
}
