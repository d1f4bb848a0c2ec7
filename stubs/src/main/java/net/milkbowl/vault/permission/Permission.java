/*
 * Stand-in for Vault's Permission, with a permissions plugin behind it: groups per player, kept in
 * memory; a new player is in "default". Group names match ignoring case, as permission plugins do.
 */
package net.milkbowl.vault.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class Permission {

    private final Map<Player, List<String>> groups = new HashMap<>();

    public List<String> getPlayerGroups(Player player) {
        return groups.computeIfAbsent(player, key -> new ArrayList<>(List.of("default")));
    }

    /**
     * The player's first group.
     */
    public String getPrimaryGroup(Player player) {
        return getPlayerGroups(player).get(0);
    }

    public void playerAddGroup(String world, Player player, String group) {
        getPlayerGroups(player).add(group);
    }

    public void playerRemoveGroup(String world, Player player, String group) {
        getPlayerGroups(player).removeIf(group::equalsIgnoreCase);
    }
}
