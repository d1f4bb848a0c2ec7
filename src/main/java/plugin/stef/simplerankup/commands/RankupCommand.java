/*
 * Moves a player one step up the rank ladder for money, or reloads the rank data. A plain /rankup
 * finds the player's current rank from their Vault primary group and the next rank on the
 * RankHandler ladder. If the balance covers that rank's cost, it withdraws the cost, swaps
 * permission groups and runs the rank's commands from the console. /rankup reload, for
 * rankup.admin, rereads the main config and ranks file and rebuilds the ladder.
 */
package plugin.stef.simplerankup.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import plugin.stef.simplerankup.Main;
import plugin.stef.simplerankup.handlers.MainHandler;
import plugin.stef.simplerankup.handlers.RankHandler;
import plugin.stef.simplerankup.other.Chat;
import plugin.stef.simplerankup.other.Message;
import plugin.stef.simplerankup.other.Rank;

public class RankupCommand implements CommandExecutor {
    
    private Main plugin;

    public RankupCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        MainHandler mainHandler = plugin.getMainHandler();
        if (sender instanceof Player) {
            RankHandler rankHandler = mainHandler.getRankHandler();
            Player player = (Player) sender;

            if (args.length == 0) {
                if (!(player.hasPermission("rankup.default"))) {
                    player.sendMessage(Message.PREFIX.getMessage() + Message.COMMAND_PERMISSION.getMessage());
                    return true;
                }

                // The primary group is matched to a rank name ignoring case; a group not on the
                // ladder gives null.
                Rank previousRank = rankHandler.getRank(mainHandler.getPerms().getPrimaryGroup(player));
                if (previousRank == null) {
                    player.sendMessage(Message.PREFIX.getMessage() + Message.RANK_PREVIOUS_NULL.getMessage());
                    return true;
                }

                // Null here means the current rank is the last entry in the ladder.
                Rank rank = rankHandler.nextRank(previousRank);
                if (rank == null) {
                    player.sendMessage(Message.PREFIX.getMessage() + Message.RANK_MAX.getMessage());
                    return true;
                }

                // Example: with a ladder of default, A costing 100 and B costing 500, a default
                // player holding 150 is charged 100, joins group A, leaves group default and keeps
                // 50.
                if (mainHandler.getEcon().getBalance(player) >= rank.getCost()) {
                    if (rankHandler.nextRank(rank) == null) {
                        player.sendMessage(Message.PREFIX.getMessage() + Message.RANK_MAX.getMessage());
                    } else {
                        for (String message : plugin.getConfig().getStringList("rankup")) {
                            player.sendMessage(Chat.color(message).replace("{player}", player.getName())
                                    .replace("{money}", String.valueOf(rankHandler.nextRank(rank).getCost()))
                                    .replace("{rank}", rank.getName())
                                    .replace("{previous-rank}", previousRank.getName()));
                        }
                    }
                    mainHandler.getEcon().withdrawPlayer(player, rank.getCost());
                    // The new group is added before the old one is removed, so between the two
                    // calls the player holds both groups rather than neither.
                    mainHandler.getPerms().playerAddGroup(null, player, rank.getName());
                    mainHandler.getPerms().playerRemoveGroup(null, player, previousRank.getName());

                    ConsoleCommandSender consoleCommandSender = plugin.getServer().getConsoleSender();
                    // Each command runs as the console with {player}, {previous-rank} and {rank}
                    // filled in. The rank here always sits after the first ladder entry, so it
                    // came from the ranks file and has a command list, which may be empty.
                    rank.getCommands().forEach(rankCommand -> plugin.getServer().dispatchCommand(consoleCommandSender, rankCommand.replace("{player}", player.getName()).replace("{previous-rank}", previousRank.getName()).replace("{rank}", rank.getName())));
                } else
                    player.sendMessage(Message.PREFIX.getMessage() + Message.RANK_COST.getMessage().replace("{rank}", rank.getName()).replace("{money}", String.valueOf(rank.getCost())));
                return true;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if (!player.hasPermission("rankup.admin")) {
                    player.sendMessage(Message.PREFIX.getMessage() + Message.COMMAND_PERMISSION.getMessage());
                    return true;
                }
                plugin.reloadConfig();
                // The ladder is emptied first because serialise appends, and keeping the old
                // entries would duplicate every rank and throw nextRank off.
                plugin.getMainHandler().getRankHandler().clear();
                // The ranks file is reread before serialise so the new ladder reflects its current
                // contents.
                plugin.getMainHandler().getRanksYAML().reload();
                plugin.getMainHandler().getRankHandler().serialise();
                player.sendMessage(Message.PREFIX.getMessage() + Message.RELOAD.getMessage());
                return true;
            }
        }
        return false;
    }
}
