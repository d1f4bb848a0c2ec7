/*
 * Prints a page of the rank list to a player holding rankup.default; pages are colour-coded string
 * lists under ranks.<page> in the main config. No argument shows page 1, one argument picks the
 * page by that key, and more arguments get the usage text.
 */
package plugin.stef.simplerankup.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugin.stef.simplerankup.Main;
import plugin.stef.simplerankup.other.Chat;
import plugin.stef.simplerankup.other.Message;

public class RanksCommand implements CommandExecutor {

    private Main plugin;

    public RanksCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Checked before any argument handling, so even the usage hint needs this permission.
            if (!(player.hasPermission("rankup.default"))) {
                player.sendMessage(Message.PREFIX.getMessage() + Message.COMMAND_PERMISSION.getMessage());
                return true;
            }

            // The page key is taken verbatim, so /ranks 2 reads ranks.2 and keys need not be
            // numbers.
            if (args.length == 0) {
                if (plugin.getConfig().getStringList("ranks.1") == null) {
                    return true;
                }
                for (String message : plugin.getConfig().getStringList("ranks.1")) {
                    player.sendMessage(Chat.color(message));
                }
            } else if (args.length == 1) {
                List<String> messages = plugin.getConfig().getStringList("ranks." + args[0]);
                // A missing page yields an empty list rather than null
                if (messages == null || messages.isEmpty()) {
                    player.sendMessage(Message.PREFIX.getMessage() + Message.RANK_PAGE_NULL.getMessage().replace("{page}", args[0]));
                    return true;
                }
                for (String message : plugin.getConfig().getStringList("ranks." + args[0])) {
                    player.sendMessage(Chat.color(message));
                }
            } else {
                player.sendMessage(Message.PREFIX.getMessage() + Message.USAGE.getMessage().replace("{usage}", "/ranks [page]"));
            }
            return true;
        }
        // Non-players get false, which makes Bukkit answer with the command's usage text.
        return false;
    }
}
