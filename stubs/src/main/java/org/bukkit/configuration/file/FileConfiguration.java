/* Stand-in for Bukkit's FileConfiguration: defaults, the options object with copyDefaults, and save. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();
    private boolean copyDefaults;

    protected FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    /**
     * A default is read where the file lacks the path.
     */
    @Override
    public Object get(String path) {
        Object value = super.get(path);
        // Defaults are found only by the exact path they were added under, so a section made up
        // only of defaults reads as null, and getKeys skips defaults, unlike Bukkit.
        return value != null ? value : defaults.get(path);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Options options() {
        return options;
    }

    /**
     * With copyDefaults, the defaults that the file lacks are written beside its own values.
     */
    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        if (copyDefaults) {
            defaults.forEach((path, value) -> {
                if (super.get(path) == null) {
                    Map<String, Object> section = map;
                    String[] keys = path.split("\\.");
                    for (int i = 0; i < keys.length - 1; i++) {
                        section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
                    }
                    section.put(keys[keys.length - 1], value);
                }
            });
        }
        Files.writeString(file.toPath(), saveToString());
    }

    protected abstract String saveToString();

    public class Options {

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
