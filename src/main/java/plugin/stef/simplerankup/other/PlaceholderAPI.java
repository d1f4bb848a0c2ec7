/*
 * Serves the simplerankup placeholders through PlaceholderAPI's EZPlaceholderHook. rank and tag
 * return the name and tag of the player's current rank, and cost returns the price of the next
 * rank. Players without a ladder rank get an empty string.
 */
package plugin.stef.simplerankup.other;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

import plugin.stef.simplerankup.Main;

public class PlaceholderAPI extends EZPlaceholderHook {

    private Main plugin;

    public PlaceholderAPI(Main plugin) {
        super(plugin, "simplerankup");
        this.plugin = plugin;
    }

    @Override
    public String onPlaceholderRequest(Player player, String placeholder) {
        if (player == null) {
            return "";
        }

        Rank rank = plugin.getMainHandler().getRankHandler().getPlayerRank(player);
        if (rank == null) {
            return "";
        }

        // rank and tag are answered before the next-rank check, so they still work at the top of
        // the ladder.
        if (placeholder.equalsIgnoreCase("rank")) {
            return rank.getName();
        } else if (placeholder.equalsIgnoreCase("tag")) {
            return rank.getTag();
        }

        Rank nextrank = plugin.getMainHandler().getRankHandler().nextRank(rank);
        if (nextrank == null) {
            return "";
        }

        if (placeholder.equalsIgnoreCase("cost")) {
            return String.valueOf(plugin.getMainHandler().getRankHandler().nextRank(rank).getCost());
        }

        return null;
    }
}
