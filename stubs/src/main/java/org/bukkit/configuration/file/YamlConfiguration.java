/* Stand-in for Bukkit's YamlConfiguration: SnakeYAML reads and writes the file; keys are read as text. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /**
     * A missing or empty file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            Object data = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
            return new YamlConfiguration(data instanceof Map ? text((Map<?, ?>) data) : new LinkedHashMap<>());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * SnakeYAML reads "1:" as a number; Bukkit's paths are text, so "ranks.1" must find it.
     */
    private static Map<String, Object> text(Map<?, ?> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        data.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map ? text((Map<?, ?>) value) : value));
        return map;
    }

    @Override
    protected String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }
}
