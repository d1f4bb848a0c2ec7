/* Stand-in for Bukkit's Player: a name, the permissions granted to it, and a chat printed as "[name] text". */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final PrintStream out;
    private final Set<String> permissions = new TreeSet<>();

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }
}
