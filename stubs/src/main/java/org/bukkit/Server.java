/*
 * Stand-in for the Bukkit server, and the stand-in server itself: it loads one plugin jar as a
 * Minecraft server does (plugin.yml, its commands, the data folder plugins/<name>/, the main class,
 * onEnable), provides the Vault stand-ins, and takes console lines (README.md lists them).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, where Bukkit's Server is an interface; the constructor, console and main that
 * drive one plugin are its own.
 */
public class Server {

    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final Economy economy = new Economy();
    private final Permission permission = new Permission();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    /**
     * Loads and enables the plugin whose plugin.yml the loader holds; plugins names the other
     * plugins that count as enabled.
     */
    @SuppressWarnings("unchecked")
    public Server(File folder, ClassLoader loader, PrintStream out, Set<String> plugins) throws ReflectiveOperationException {
        this.out = out;
        this.console = message -> out.println("[console] " + message);
        this.pluginManager = new PluginManager(plugins);
        servicesManager.register(Economy.class, economy);
        servicesManager.register(Permission.class, permission);

        // Only name, main, version and each command's usage are read; aliases and command
        // permissions in plugin.yml have no effect here, unlike on a Bukkit server.
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((command, values) -> commands.put(command, new PluginCommand((String) values.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name), logger(name));
        out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    private Logger logger(String name) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getLevel() + ": " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * A plugin's command goes to its executor; any other is only shown, as the console's.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // Bukkit answers an unknown command with its own help text and has built-in commands
            // such as broadcast; here the console's unknown lines are echoed, which is how rank
            // commands show as "[console] broadcast ...".
            sender.sendMessage(sender == console ? commandLine : "Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, out));
    }

    /**
     * Runs one console line; false for "stop".
     */
    public boolean console(String line) {
        String[] words = line.trim().split(" ", 3);
        switch (words[0]) {
            case "stop" -> {
                return false;
            }
            case "as" -> dispatchCommand(player(words[1]), words[2].replaceFirst("^/", ""));
            case "money" -> economy.setBalance(player(words[1]), Double.parseDouble(words[2]));
            case "group" -> {
                List<String> groups = permission.getPlayerGroups(player(words[1]));
                groups.clear();
                groups.add(words[2]);
            }
            case "perm" -> player(words[1]).getPermissions().add(words[2]);
            case "info" -> {
                Player player = player(words[1]);
                out.println("[info] " + words[1] + ": balance " + economy.getBalance(player)
                        + ", groups " + permission.getPlayerGroups(player) + ", permissions " + player.getPermissions());
            }
            case "papi" -> out.println(me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player(words[1]), words[2]));
            case "mvdw" -> out.println(be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(player(words[1]), words[2]));
            default -> dispatchCommand(console, line);
        }
        return true;
    }

    /**
     * java -jar stand-in-server.jar [--no-PlaceholderAPI] [--no-MVdWPlaceholderAPI] plugin.jar
     */
    public static void main(String[] args) throws Exception {
        Set<String> plugins = new HashSet<>(Set.of("Vault", "PlaceholderAPI", "MVdWPlaceholderAPI"));
        Arrays.stream(args, 0, args.length - 1).forEach(option -> plugins.remove(option.replace("--no-", "")));
        URL jar = new File(args[args.length - 1]).toURI().toURL();
        Server server = new Server(new File("."), new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), System.out, plugins);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!line.isBlank() && !server.console(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                System.out.println("[server] " + e);
            }
        }
    }
}
