/*
 * Boots the rank-up plugin: it writes the default config, binds the rankup and ranks commands,
 * builds the MainHandler, creates the ranks and messages YAML files, loads the rank ladder, seeds
 * message defaults and hooks whichever placeholder plugins are enabled. The MainHandler field must
 * be set before serialise runs, because RankHandler reaches the ranks file back through
 * getMainHandler. The command executors only read it when a command is run, so binding them first
 * causes no problem.
 */
package plugin.stef.simplerankup;

import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.stef.simplerankup.commands.RanksCommand;
import plugin.stef.simplerankup.commands.RankupCommand;
import plugin.stef.simplerankup.handlers.MainHandler;
import plugin.stef.simplerankup.handlers.YAMLHandler;
import plugin.stef.simplerankup.other.MVdWPlaceholderAPI;
import plugin.stef.simplerankup.other.Message;
import plugin.stef.simplerankup.other.PlaceholderAPI;

public class Main extends JavaPlugin implements Listener {

    private MainHandler mainHandler;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("rankup").setExecutor(new RankupCommand(this));
        getCommand("ranks").setExecutor(new RanksCommand(this));

        this.mainHandler = new MainHandler(this);
        registerYAMLS(mainHandler.getRanksYAML(), mainHandler.getMessagesYAML());
        getServer().getPluginManager().registerEvents(this, this);
        // Runs after createNewFile, so the ranks file exists and is loaded before the ladder is
        // built from it.
        mainHandler.getRankHandler().serialise();

        registerMessages(mainHandler.getMessagesYAML().get());

        if (placeholderAPI()) {
            new PlaceholderAPI(this).hook();
        } else {
            getLogger().warning("Placeholders did not load because PlaceholderAPI is not installed.");
        }

        if (MVdWPlaceholderAPI()) {
            new MVdWPlaceholderAPI(this);
        } else {
            getLogger().warning("Placeholders did not load because MVdWPlaceholderAPI is not installed.");
        }
    }

    private void registerYAMLS(YAMLHandler... yamlHandlers) {
        Arrays.asList(yamlHandlers).forEach(YAMLHandler::createNewFile);
    }

    private void registerMessages(FileConfiguration config) {
        // Message reads every text from this shared config, so it is handed over before any
        // message is looked up.
        Message.setFile(config);
        Arrays.asList(Message.values()).forEach(message -> config.addDefault(message.getPath(), message.getDefault()));
        // With copyDefaults on, the save below writes any key missing from the file and keeps
        // texts already customised there.
        config.options().copyDefaults(true);

        mainHandler.getMessagesYAML().save();
    }

    private boolean placeholderAPI() {
        return getServer().getPluginManager().isPluginEnabled("PlaceholderAPI");
    }

    private boolean MVdWPlaceholderAPI() {
        return getServer().getPluginManager().isPluginEnabled("MVdWPlaceholderAPI");
    }

    public MainHandler getMainHandler() {
        return mainHandler;
    }
}
