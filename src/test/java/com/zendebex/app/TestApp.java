package com.zendebex.app;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;

/**
 * Robolectric starts this class in place of the manifest's {@link App} (it is named "Test" + the
 * app's class). Android creates the manifest's content providers (Firebase's init provider among
 * them) before {@code Application.onCreate}; Robolectric does not, so this does that much and then
 * runs App's start as it stands.
 */
public class TestApp extends App {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("a content provider of the manifest can't be created", e);
        }
        super.onCreate();
    }
}
