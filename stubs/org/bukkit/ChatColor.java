// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Holds only four of Bukkit's colours.
 */
public enum ChatColor {
    DARK_GRAY, GOLD, GRAY, GREEN;

    @Override
    public String toString() {
        return "\u00a7" + "867a".charAt(ordinal());
    }
}
