// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// the members the app calls. No Firebase server is reached: fetchAndActivate reads the parameters of
// a Remote Config template file (the JSON the console exports: "parameters", each with its
// "defaultValue"), named by the setting (system property) "firebase.remote-config-file", and
// activates them. Keys the file does not hold, or every key when the setting is unset, answer their
// default value (the app sets no defaults of its own, so false and "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {

    /** The setting that names the template file. */
    public static final String FILE_SETTING = "firebase.remote-config-file";

    private static final Set<String> TRUE_VALUES = Set.of("1", "true", "t", "yes", "y", "on");

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings settings;
    private volatile Map<String, String> activated = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are only stored: fetchAndActivate ignores the fetch interval and timeout
        // that Firebase applies, so each call reads the file again.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Reads the template file and activates its values; completes with true when they differ from
     * those active before, and fails when the file can't be read.
     */
    public Task<Boolean> fetchAndActivate() {
        // The file is read on the calling thread and the task is already complete when returned,
        // while Firebase fetches in the background.
        String file = System.getProperty(FILE_SETTING);
        if (file == null) {
            return Tasks.forResult(false);
        }
        Map<String, String> fetched = new HashMap<>();
        try {
            JsonObject template = JsonParser.parseString(Files.readString(Paths.get(file), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject("parameters").entrySet()) {
                JsonObject defaultValue = e.getValue().getAsJsonObject().getAsJsonObject("defaultValue");
                if (defaultValue != null && defaultValue.has("value")) {
                    fetched.put(e.getKey(), defaultValue.get("value").getAsString());
                }
            }
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Remote Config template " + file + " can't be read: " + e,
                    FirebaseRemoteConfigException.Code.UNKNOWN));
        }
        boolean changed = !fetched.equals(activated);
        activated = fetched;
        return Tasks.forResult(changed);
    }

    /** No server sends updates, so the listener is kept by no one and never called. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }

    /** True for the values Remote Config reads as true ("true", "1", "yes", "on", ...), else false. */
    public boolean getBoolean(String key) {
        String value = activated.get(key);
        // The value is trimmed before matching, so " yes " counts as true here; Firebase matches
        // the value as it stands and ignores only case.
        return value != null && TRUE_VALUES.contains(value.trim().toLowerCase(Locale.ROOT));
    }

    public String getString(String key) {
        return activated.getOrDefault(key, "");
    }
}
