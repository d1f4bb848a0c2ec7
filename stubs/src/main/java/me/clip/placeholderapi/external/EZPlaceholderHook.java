/* Stand-in for PlaceholderAPI's EZPlaceholderHook. */
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {

    private final String identifier;

    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.identifier = identifier;
    }

    public abstract String onPlaceholderRequest(Player player, String identifier);

    /**
     * Always true here; PlaceholderAPI answers false for an identifier that is already hooked.
     */
    public boolean hook() {
        PlaceholderAPI.registerPlaceholderHook(identifier, this);
        return true;
    }
}
