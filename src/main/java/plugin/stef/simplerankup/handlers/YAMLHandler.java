/*
 * Wraps one <name>.yml file in the plugin data folder. createNewFile copies the bundled resource
 * when the file is absent, loads it and saves it back with defaults copied; get, reload and save
 * then work on that loaded configuration. Before createNewFile, get returns null and save does
 * nothing.
 */
package plugin.stef.simplerankup.handlers;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class YAMLHandler {

    private final JavaPlugin javaPlugin;
    private final String name;
    private FileConfiguration config;
    private File configFile;

    YAMLHandler(JavaPlugin javaPlugin, String name) {
        this.javaPlugin = javaPlugin;
        this.name = name;
    }

    public void createNewFile() {
        if (configFile == null) {
            configFile = new File(javaPlugin.getDataFolder(), name + ".yml");
        }
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            javaPlugin.saveResource(name + ".yml", false);
        }
        config = YamlConfiguration.loadConfiguration(configFile);
        save();
        load();
    }

    public void reload() {
        // configFile is only set in createNewFile, so that method must run before reload.
        config = YamlConfiguration.loadConfiguration(configFile);
        save();
    }

    public FileConfiguration get() {
        if (config == null) {
            return null;
        }
        return config;
    }

    private void load() {
        config.options().copyDefaults(true);
        save();
    }

    public void save() {
        if (config == null || configFile == null) {
            return;
        }
        try {
            config.save(configFile);
        } catch (IOException ex) {
            // Save failures are logged rather than thrown, so callers carry on with the in-memory
            // config.
            javaPlugin.getLogger().log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }
}
