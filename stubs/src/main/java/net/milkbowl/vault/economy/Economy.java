/* Stand-in for Vault's Economy, with an economy plugin behind it: balances kept in memory, 0 for a new player. */
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {

    private final Map<Player, Double> balances = new HashMap<>();

    public double getBalance(Player player) {
        return balances.getOrDefault(player, 0.0);
    }

    public void withdrawPlayer(Player player, double amount) {
        setBalance(player, getBalance(player) - amount);
    }

    public void setBalance(Player player, double amount) {
        balances.put(player, amount);
    }
}
