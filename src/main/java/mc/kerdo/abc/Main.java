/*
 * Bukkit plugin that periodically broadcasts one randomly chosen line from the config's "messages"
 * list, framed by dark gray separator lines. On enable it starts the repeating task and writes the
 * default config. The "abc" command shows help, or with "r" and permission reloads the config and
 * reschedules the task.
 */
package mc.kerdo.abc;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Plugin plugin;

    @Override
    public void onEnable() {
        abc();
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        // Set after abc() runs, so getPlugin returns this instance only from here until onDisable
        // clears it.
        plugin = this;
    }//onEnable ends

    @Override
    public void onDisable() {
        plugin = null;
    }//onDisable ends

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {


        if (cmd.getName().equalsIgnoreCase("abc")){
            // Any first argument other than "r" gets no reply at all.
            if (args.length == 0) {
                sender.sendMessage(ChatColor.DARK_GRAY + "-------------------------" + "\n" + "\n" + ChatColor.GOLD + "AutoBroadCaster by Tavish" + "\n" + "\n" + ChatColor.GRAY + "/abc - for help" + "\n" + ChatColor.GRAY + "/abc r - Reload config.yml" + "\n" + "\n" + ChatColor.DARK_GRAY + "-------------------------");
            }
            else if (args[0] == null) {
                sender.sendMessage(ChatColor.DARK_GRAY + "-------------------------" + "\n" + "\n" + ChatColor.GOLD + "AutoBroadCaster by Tavish" + "\n" + "\n" + ChatColor.GRAY + "/abc - for help" + "\n" + ChatColor.GRAY + "/abc r - Reload config.yml" + "\n" + "\n" + ChatColor.DARK_GRAY + "-------------------------");
            }
            else if (args[0].equalsIgnoreCase("r")) {
                if (sender.hasPermission("abc.reload")) {
                    reloadConfig();
                    abc();
                    sender.sendMessage(ChatColor.DARK_GRAY + "-------------------------" + "\n" + ChatColor.GREEN + "Config successfully reloaded!" + "\n" + ChatColor.DARK_GRAY + "-------------------------");
                } else {
                    // Without the permission the sender gets the config's "noperm" string
                    // unchanged.
                    sender.sendMessage(getConfig().getString("noperm"));
                }
            }
        }
        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }//onCommand ends

    public void abc() {

        // Read as seconds: the period is interval * 20 ticks, so 30 gives 600 ticks, with the
        // first broadcast after 20 ticks.
        int interval  = getConfig().getInt("int");

        // drop the task scheduled by a previous call so reloads don't stack broadcasts
        Bukkit.getScheduler().cancelTasks(this);
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                // The list is read from the config on every run, and an empty list skips that
                // broadcast.
                List<String> messages = getConfig().getStringList("messages");
                if (messages.isEmpty()) {
                    return;
                }
                Random rnd = new Random();
                // Gives an index from 0 to size - 1, so with 3 messages it is 0, 1 or 2.
                int choice = rnd.nextInt(messages.size());

                Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "-------------------------");
                Bukkit.broadcastMessage(messages.get(choice));
                Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "-------------------------");
            }
        }, 20L, interval * 20L);

    }//abc ends

    public static Plugin getPlugin() {
        return plugin;
    }
}//class ENDS
