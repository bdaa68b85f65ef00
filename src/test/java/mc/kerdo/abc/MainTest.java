/*
 * Tests the auto-broadcast plugin through its command handler, with stdout captured. Each test
 * starts from a deleted config file and a freshly enabled plugin. The abc helper runs a command as
 * a sender whose permission check always gives one fixed answer, advances the shared scheduler by
 * some ticks, and returns all that was printed.
 */
package mc.kerdo.abc;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final File file = new File("plugins/AutoBroadCaster/config.yml");
    private final Main main = new Main();

    @Before
    public void enable() {
        // Deleting first means the existence check after enabling proves the file was freshly
        // written.
        file.delete();
        System.setOut(new PrintStream(out));
        main.onEnable();
    }

    @After
    public void disable() {
        // The scheduler is one static instance, so this plugin's tasks must be removed or they
        // would keep firing in later tests.
        Bukkit.getScheduler().cancelTasks(main);
        file.delete();
    }

    private String abc(boolean op, int ticks, String... args) {
        out.reset();
        assertTrue(main.onCommand(permission -> op, new Command("abc"), "abc", args));
        while (ticks-- > 0) {
            // Ticking after the command means output from tasks that run in the meantime is
            // captured too.
            Bukkit.getScheduler().tick();
        }
        return out.toString();
    }

    @Test
    public void enableSavesConfigBroadcastsAndHandsOnThePlugin() {
        assertTrue(file.exists());
        assertSame(main, Main.getPlugin());
        String[] lines = abc(true, 20).split("\n");
        assertEquals("\u00a77/abc r - Reload config.yml", lines[5]);
        assertTrue(main.getConfig().getStringList("messages").contains(lines[9]));
        main.onDisable();
        assertNull(Main.getPlugin());
    }

    @Test
    public void reloadNeedsPermissionAndPicksUpIntAndMessages() throws Exception {
        Files.writeString(file.toPath(), "int: 1\nmessages: [new]");
        assertEquals("You may not do that.\n", abc(false, 0, "r"));
        String text = abc(true, 40, "r");
        assertTrue(text.contains("reloaded!"));
        // Three pieces mean "new" was printed exactly twice within 40 ticks with int set to 1.
        assertEquals(3, text.split("new").length);
        Files.writeString(file.toPath(), "int: 1\nmessages: []");
        // An empty messages list must leave the output at three lines after 40 ticks.
        assertEquals(3, abc(true, 40, "r").split("\n").length);
    }
}
