/* Stand-in for Bukkit's ChatColor: only the colour-code translation that the plugin calls. */
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    private ChatColor() {
    }

    /**
     * The given char followed by a colour or format code (0-9, a-f, k-o, r, either case) becomes
     * the section sign and the code in lower case; any other use of the char stays.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(match -> "\u00A7" + match.group(1).toLowerCase());
    }
}
