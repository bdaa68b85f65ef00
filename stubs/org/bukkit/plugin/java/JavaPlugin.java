// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final File file = new File("plugins/" + new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/plugin.yml")).get("name"), "config.yml");
    private Config config;

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Config getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // No bundled defaults back missing keys here, unlike Bukkit's reloadConfig.
        try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : getClass().getResourceAsStream("/config.yml")) {
            config = new Config(new Yaml().load(in));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void saveDefaultConfig() {
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public record Config(Map<String, Object> values) {
        public Config options() {
            return this;
        }

        /**
         * Ignores its argument here, unlike Bukkit, where it toggles copying defaults.
         */
        public void copyDefaults(boolean copy) {
        }

        public int getInt(String key) {
            // A non-integer value throws here; Bukkit falls back to a default.
            return (int) values.getOrDefault(key, 0);
        }

        public String getString(String key) {
            return (String) values.get(key);
        }

        public List<String> getStringList(String key) {
            return (List<String>) values.getOrDefault(key, List.of());
        }
    }
}
