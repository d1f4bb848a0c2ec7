package plugin.stef.simplerankup.handlers;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import plugin.stef.simplerankup.Main;

/**
 * Holds the plugin's files, its rank ladder and Vault's economy and permissions.
 */
public class MainHandler {

    private final YAMLHandler ranksYAML;
    private final YAMLHandler messagesYAML;
    private final RankHandler rankHandler;
    private final Economy econ;
    private final Permission perms;

    public MainHandler(Main plugin) {
        this.ranksYAML = new YAMLHandler(plugin, "ranks");
        this.messagesYAML = new YAMLHandler(plugin, "messages");
        this.rankHandler = new RankHandler(plugin);
        // Vault's providers are reached through the server's services, as on a real server.
        this.econ = plugin.getServer().getServicesManager().load(Economy.class);
        this.perms = plugin.getServer().getServicesManager().load(Permission.class);
    }

    public YAMLHandler getRanksYAML() {
        return ranksYAML;
    }

    public YAMLHandler getMessagesYAML() {
        return messagesYAML;
    }

    public RankHandler getRankHandler() {
        return rankHandler;
    }

    public Economy getEcon() {
        return econ;
    }

    public Permission getPerms() {
        return perms;
    }
}
