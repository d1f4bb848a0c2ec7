/* Stand-in for Bukkit's ConfigurationSection: dotted paths into nested maps whose keys are text, in file order. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * The value at a dotted path such as "ranks.1", or null.
     */
    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /**
     * "" is this section itself.
     */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        if (path.isEmpty()) {
            return this;
        }
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /**
     * Only this section's own keys: the stand-in does not list deep ones.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        if (!(value instanceof List)) {
            return new ArrayList<>();
        }
        return ((List<?>) value).stream().map(String::valueOf).collect(Collectors.toList());
    }
}
