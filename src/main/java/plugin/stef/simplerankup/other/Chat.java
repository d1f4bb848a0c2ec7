/*
 * Turns '&'-prefixed colour codes in a message into Bukkit chat colour codes.
 */
package plugin.stef.simplerankup.other;

import org.bukkit.ChatColor;

public class Chat {
    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
