/*
 * Holds one ladder step: the name matched against permission groups, a display tag, the cost in
 * economy money, and console commands run when a player reaches it.
 */
package plugin.stef.simplerankup.other;

import java.util.List;

public class Rank {
    private String name, tag;
    private int cost;
    private List<String> commands;

    public Rank(String name, String tag, int cost, List<String> commands) {
        this.name = name;
        this.tag = tag;
        this.cost = cost;
        this.commands = commands;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public int getCost() {
        return cost;
    }

    public List<String> getCommands() {
        return commands;
    }
}
