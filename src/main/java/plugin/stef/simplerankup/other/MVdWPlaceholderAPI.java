/*
 * Registers three placeholders with MVdW's PlaceholderAPI when constructed. simplerankup_name and
 * simplerankup_tag give the name and tag of the player's current rank, and simplerankup_cost gives
 * the cost of the next rank. Each callback resolves the rank through RankHandler.getPlayerRank,
 * which reads the player's primary group, and returns an empty string when the player has no
 * ladder rank.
 */
package plugin.stef.simplerankup.other;

import org.bukkit.entity.Player;

import plugin.stef.simplerankup.Main;
import plugin.stef.simplerankup.handlers.RankHandler;

public class MVdWPlaceholderAPI {

    private Main plugin;

    public MVdWPlaceholderAPI(Main plugin) {
        this.plugin = plugin;
        init();
    }

    private void init() {
        // This handler is looked up once here and reused by every callback below.
        RankHandler rankHandler = plugin.getMainHandler().getRankHandler();
        be.maximvdw.placeholderapi.PlaceholderAPI.registerPlaceholder(plugin, "simplerankup_name", event -> {
            Player player = event.getPlayer();
            if (player == null) {
                return "";
            }

            Rank rank = plugin.getMainHandler().getRankHandler().getPlayerRank(player);
            if (rank == null) {
                return "";
            }

            return rankHandler.getPlayerRank(player).getName();
        });

        be.maximvdw.placeholderapi.PlaceholderAPI.registerPlaceholder(plugin, "simplerankup_tag", event -> {
            Player player = event.getPlayer();
            if (player == null) {
                return null;
            }

            Rank rank = plugin.getMainHandler().getRankHandler().getPlayerRank(player);
            if (rank == null) {
                return "";
            }

            return rankHandler.getPlayerRank(player).getTag();
        });

        be.maximvdw.placeholderapi.PlaceholderAPI.registerPlaceholder(plugin, "simplerankup_cost", event -> {
            Player player = event.getPlayer();

            if (player == null) {
                return null;
            }

            Rank rank = plugin.getMainHandler().getRankHandler().getPlayerRank(player);
            if (rank == null) {
                return "";
            }
            // At the top of the ladder there is no next rank, so the cost shows as empty.
            Rank nextrank = plugin.getMainHandler().getRankHandler().nextRank(rank);
            if (nextrank == null) {
                return "";
            }

            return String.valueOf(rankHandler.nextRank(rankHandler.getPlayerRank(player)).getCost());
        });
    }
}
