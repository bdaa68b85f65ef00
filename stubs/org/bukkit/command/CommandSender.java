// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public interface CommandSender {
    boolean hasPermission(String permission);

    /**
     * Prints to stdout here; in Bukkit each sender type implements it.
     */
    default void sendMessage(String message) {
        System.out.println(message);
    }
}
