/*
 * Holds the rank ladder as an ordered list. serialise appends a default rank built from the main
 * config, then one rank per top-level key of the ranks file in file order. Lookups match a primary
 * permission group or a given name against rank names ignoring case, and nextRank steps one place
 * along the list.
 */
package plugin.stef.simplerankup.handlers;

import java.util.ArrayList;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import plugin.stef.simplerankup.Main;
import plugin.stef.simplerankup.other.Rank;

public class RankHandler {

    private Main plugin;
    private final ArrayList<Rank> ranks;

    RankHandler(Main mainPlugin) {
        this.plugin = mainPlugin;
        this.ranks = new ArrayList<>();
    }

    public void serialise() {
        ConfigurationSection configurationSection = config().getConfigurationSection("");
        ranks.add(getDefault());
        for (String rank : configurationSection.getKeys(false)) {
            // The section key becomes the rank's name and the .name value becomes its tag. A
            // missing cost reads as 0 and missing commands read as an empty list.
            ranks.add(new Rank(rank, config().getString(rank + ".name"), config().getInt(rank + ".cost"), config().getStringList(rank + ".commands")));
        }
    }

    public void clear() {
        ranks.clear();
    }

    public Rank nextRank(Rank rank) {
        // indexOf relies on Rank's inherited equals, which compares identity, so the argument must
        // be an object taken from this list.
        int index = ranks.indexOf(rank);
        if (index + 1 >= ranks.size())
            return null;
        return ranks.get(index + 1);
    }

    public Rank getPlayerRank(Player player) {
        Permission permission = plugin.getMainHandler().getPerms();
        for (Rank rank : ranks) {
            if (permission.getPrimaryGroup(player).equalsIgnoreCase(rank.getName())) {
                return rank;
            }
        }
        return null;
    }

    public Rank getRank(String name) {
        for (Rank rank : ranks) {
            if (rank.getName().equalsIgnoreCase(name)) {
                return rank;
            }
        }
        return null;
    }

    private Rank getDefault() {
        return new Rank(plugin.getConfig().getString("default.name"), plugin.getConfig().getString("default.tag"), 0, null);
    }

    private FileConfiguration config() {
        return plugin.getMainHandler().getRanksYAML().get();
    }
}
