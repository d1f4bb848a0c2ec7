/* Stand-in for Bukkit's PluginManager: knows which other plugins the stand-in server counts as enabled. */
package org.bukkit.plugin;

import java.util.Set;

import org.bukkit.event.Listener;

public class PluginManager {

    private final Set<String> enabled;

    public PluginManager(Set<String> enabled) {
        this.enabled = enabled;
    }

    /**
     * The stand-in server fires no events, so there is nothing to register for.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }
}
