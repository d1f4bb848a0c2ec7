/* Stand-in for Bukkit's Command: the plugin only receives it. */
package org.bukkit.command;

public class Command {
}
