// Stand-in for the server, written for this plug-in: prints each change instead of showing it in the game.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CraftServer implements Server, PluginManager {
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<String> commands = new HashSet<>();
    private final CraftWorld world = new CraftWorld();
    private final Location spawn = new Location(world, 0, 64, 0);
    private Plugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("Console sees: " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line.trim().split(" +"));
        }
        server.plugin.onDisable();
    }

    private void load() throws Exception {
        String main = null;
        BufferedReader yml = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), "UTF-8"));
        for (String line = yml.readLine(); line != null; line = yml.readLine()) {
            String entry = line.trim();
            if (line.startsWith("main:")) {
                main = entry.substring(5).trim();
            } else if (line.startsWith("  ") && !line.startsWith("    ") && entry.endsWith(":")) {
                commands.add(entry.substring(0, entry.length() - 1));
            }
        }
        yml.close();
        plugin = (Plugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    private void handle(String[] words) throws Exception {
        CraftPlayer player = words.length > 1 ? players.get(words[0].toLowerCase()) : null;
        CommandSender sender = words.length > 1 && words[0].equals("console") ? console : player;
        if (words[0].equals("join") && words.length > 1) {
            player = new CraftPlayer(words[1], words.length > 2 && words[2].equals("op"), world, spawn);
            players.put(words[1].toLowerCase(), player);
            System.out.println(words[1] + " joins");
            PlayerJoinEvent event = new PlayerJoinEvent(player);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Handlers run in reflection order; Bukkit orders them by EventPriority.
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isAssignableFrom(PlayerJoinEvent.class)) {
                        method.invoke(listener, event);
                    }
                }
            }
        } else if (sender != null && words[1].startsWith("/")) {
            String name = words[1].substring(1).toLowerCase();
            if (commands.contains(name)) {
                // onCommand is called directly and its result is dropped; Bukkit first tests the
                // command's permission and shows the plugin.yml usage when it returns false.
                plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
            } else {
                sender.sendMessage("Unknown command");
            }
        } else {
            System.out.println("Type: join NAME [op], or ONLINE-NAME|console /COMMAND ARG...");
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Ignores the plugin and its state; Bukkit rejects a plugin that is not enabled.
        listeners.add(listener);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // Returns the map's live, removable values; CraftBukkit returns an unmodifiable view.
        return players.values();
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        CraftPlayer player = players.get(name.toLowerCase());
        if (player != null) {
            return player;
        }
        return new OfflinePlayer() {
            @Override
            public boolean isOnline() {
                return false;
            }

            @Override
            public Player getPlayer() {
                return null;
            }
        };
    }
}
