/*
 * Stand-in for Bukkit's PluginCommand: a command of plugin.yml, handed to its executor; when the
 * executor returns false, the sender is shown the command's usage.
 */
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if (!done && usage != null) {
            sender.sendMessage(usage);
        }
        return done;
    }
}
