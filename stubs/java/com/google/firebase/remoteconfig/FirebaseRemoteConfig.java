// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not serve.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Keeps the in-app defaults and the activated values. Firebase's server can't be had: fetchAndActivate
 * reads the template from the properties file that the system property firebase.remoteconfig names
 * (none: nothing is activated); an activated value comes before its default.
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Defaults are kept as strings: byte arrays decoded, anything else through toString. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            strings.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : value.toString());
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(strings);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        // The settings are kept but never read, so the fetch timeout and minimum fetch interval
        // have no effect here.
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /** Activates the template's values in place of those activated before. */
    public Task<Boolean> fetchAndActivate() {
        Properties template = new Properties();
        String path = System.getProperty("firebase.remoteconfig", "");
        if (!path.isEmpty()) {
            try (Reader reader = new FileReader(path)) {
                template.load(reader);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        synchronized (defaults) {
            activated.clear();
            for (String key : template.stringPropertyNames()) {
                activated.put(key, template.getProperty(key));
            }
        }
        // True whenever the file has any entry, even when the same values were active already; the
        // SDK answers false when the fetched values had already been activated.
        return Tasks.forResult(!template.isEmpty());
    }

    /** The activated or default value read as a boolean; false when the key has neither. */
    public boolean getBoolean(String key) {
        String value;
        synchronized (defaults) {
            value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        }
        return value != null && TRUE_REGEX.matcher(value).matches();
    }
}
