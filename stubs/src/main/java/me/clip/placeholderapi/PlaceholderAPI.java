/* Stand-in for PlaceholderAPI: fills each %identifier_param% whose identifier is hooked. */
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private static final Map<String, EZPlaceholderHook> HOOKS = new HashMap<>();

    private PlaceholderAPI() {
    }

    public static void registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        HOOKS.put(identifier.toLowerCase(), hook);
    }

    /**
     * A placeholder whose identifier is not hooked, or whose hook answers null, stays as it is.
     */
    public static String setPlaceholders(Player player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(match -> {
            EZPlaceholderHook hook = HOOKS.get(match.group(1).toLowerCase());
            String value = hook == null ? null : hook.onPlaceholderRequest(player, match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }
}
