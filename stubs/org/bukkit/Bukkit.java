// Stand-in for Bukkit, its scheduler and the server, which main() starts.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mc.kerdo.abc.Main;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public class Bukkit {
    private static final Bukkit scheduler = new Bukkit();
    private final List<Task> tasks = new ArrayList<>();
    private long ticks;

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        main.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; !line.equals("stop"); Thread.sleep(50)) {
            scheduler.tick();
            if (in.ready()) {
                String[] words = (line = in.readLine()).split(" ");
                main.onCommand(permission -> true, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        main.onDisable();
    }

    public static Bukkit getScheduler() {
        return scheduler;
    }

    /**
     * Prints to standard output here, unlike Bukkit, which sends it to online players and returns
     * their count.
     */
    public static void broadcastMessage(String message) {
        System.out.println(message);
    }

    /**
     * Returns no task id here, unlike Bukkit.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable run, long delay, long period) {
        tasks.add(new Task(plugin, run, ticks + delay, period));
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
    }

    public void tick() {
        ticks++;
        for (Task task : tasks) {
            if (ticks >= task.start() && (ticks - task.start()) % task.period() == 0) {
                task.run().run();
            }
        }
    }

    private record Task(Plugin plugin, Runnable run, long start, long period) {
    }
}
