/*
 * Names each configurable chat text by its key in the messages file, paired with a
 * colour-translated default. Main passes the loaded messages config to setFile, adds each default
 * under its key and saves, so getMessage returns the file's value. That config lives in one static
 * field shared by all constants, so setFile must be called before any getMessage.
 */
package plugin.stef.simplerankup.other;

import org.bukkit.configuration.file.FileConfiguration;

public enum Message {
    COMMAND_PERMISSION("command-permission", "You do not seem to have permissions to this command."),
    COMMAND_PLAYER("command-player", "You must be a player to execute this command."),
    COMMAND_USAGE("command-usage", "Usage: &f{usage}"),
    PREFIX("prefix", "&e&lRankup: &7"),
    RANK_PREVIOUS_NULL("rank-previous-null", "Could not rankup because your previous rank is not on the rank ladder."),
    RANK_PAGE_NULL("rank-page-null", "The page &b{page} &7is not valid."),
    RANK_COST("rank-cost", "You need &b{money} &7to rank up to &b{rank}&7."),
    RANK_MAX("rank-max", "You are not able to rankup because you have the highest rank."),
    RANK_NEXT("rank-next", "You have ranked up to &b{rank} &7congratulations!"),
    RELOAD("reload", "You have reloaded the config."),
    USAGE("usage", "Usage: &f{usage}");

    private String path, def;

    Message(String path, String def) {
        this.path = path;
        this.def = def;
    }

    private static FileConfiguration messages;

    public static void setFile(FileConfiguration config)    {
        messages = config;
    }

    public String getMessage()    {
        return messages.getString(Chat.color(path));
    }

    public String getDefault()  {
        return Chat.color(def);
    }

    public String getPath() {
        return path;
    }
}
