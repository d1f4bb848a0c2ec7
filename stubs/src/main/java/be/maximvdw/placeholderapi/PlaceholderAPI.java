/* Stand-in for MVdWPlaceholderAPI: fills each registered {name}. */
package be.maximvdw.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PlaceholderAPI {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]+)}");
    private static final Map<String, PlaceholderReplacer> REPLACERS = new HashMap<>();

    private PlaceholderAPI() {
    }

    public static boolean registerPlaceholder(Plugin plugin, String name, PlaceholderReplacer replacer) {
        REPLACERS.put(name, replacer);
        return true;
    }

    /**
     * A name that is not registered, or whose replacer answers null, stays as it is.
     */
    public static String replacePlaceholders(Player player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(match -> {
            PlaceholderReplacer replacer = REPLACERS.get(match.group(1));
            String value = replacer == null ? null : replacer.onPlaceholderReplace(new PlaceholderReplaceEvent(player));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }
}
