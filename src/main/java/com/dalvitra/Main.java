/*
 * Adds two chat commands and a join notice to a Bukkit server plugin. onEnable registers the class
 * as its own event listener, which is how onPlayerJoin gets called. onCommand handles two
 * commands. masssay makes every online player chat the joined arguments. troll looks up an online
 * target by name and applies one prank chosen by the second argument. Notify and Log add the same
 * colored tag to their messages, and onCommand returns false only when neither command matched.
 */
package com.dalvitra;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Acts as both the plugin entry point and a listener, and holds no fields, so each command works
 * only from its arguments and the live server state.
 */
public class Main extends JavaPlugin implements Listener {

    
    /**
     * Sends msg to a player or the console after the colored tag; the trailing §r resets
     * formatting so msg starts unstyled.
     */
    private void Notify(CommandSender p, String msg) {
        p.sendMessage("§7[§6TCP§7] §r" + msg);
    }

    /**
     * Writes through System.out rather than the plugin logger, with the same tag Notify uses.
     */
    private void Log(String msg){
        System.out.println("§7[§6TCP§7] §r" + msg);
    }

    @Override
    public void onEnable() {
        // Registering this instance is what makes the @EventHandler method below receive join
        // events; without it the notice is never sent.
        Bukkit.getPluginManager().registerEvents(this, this);
        Log("Loaded!");
    }

    @Override
    public void onDisable() {
        Log("Unloaded!");
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player ply = event.getPlayer();
        // This is the same permission that makes a target immune in the troll command, so only
        // players who hold it learn the plugin is present.
        if (ply.hasPermission("trollplus.troll")) {
            Notify(ply, "§aTrollCommandsPro Is Installed!");
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Matches on the Command object's label rather than the label argument the sender typed.
        if(command.getLabel().equalsIgnoreCase("masssay")){
            Bukkit.getOnlinePlayers().forEach(p -> {
                // The message is rebuilt for each player from all arguments with a trailing space.
                // For example, arguments hi and &athere give "hi §athere ".
                String msg = "";

                for(int i = 0; i < args.length; i++)
                    msg += args[i] + " ";

                msg = ChatColor.translateAlternateColorCodes('&', msg);

                // Each player sends the text through chat as if they had typed it themselves.
                p.chat(msg);
            });

            return true;
        }
        if (command.getLabel().equalsIgnoreCase("troll")) {
            // With fewer than two arguments the help list is shown and the method stops, so
            // args[0] and args[1] can be read safely below.
            if (args.length < 2) {
                Notify(sender, "§cUsage: ");
                Notify(sender, "§c/troll <player> <troll>");
                Notify(sender, "§c");
                Notify(sender, "§cAvailible Trolls:");
                Notify(sender, "§crename, unrename, oof, ride, mobride, mobtower, mobrides, demo, jail, lava, kick, boom, chatspam, fakeop, dirt");

                return true;
            }
            final String path;
            final String version;
            path = Bukkit.getServer().getClass().getPackage().getName();
            // Takes the last dot-separated segment of the server class's package name. For a
            // package a.b.c this yields c, and only the demo branch uses it to build class names.
            version = path.substring(path.lastIndexOf(".") + 1, path.length());
            if (command.getName().equalsIgnoreCase("troll")) {
                // The online check below decides between found and not found, and the final else
                // reports the missing name.
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);

                if (offlinePlayer.isOnline()) {
                    Player t = offlinePlayer.getPlayer();

                    // A target holding trollplus.troll is protected unless the sender is an
                    // operator, who bypasses the check.
                    if (t.hasPermission("trollplus.troll") && !sender.isOp()) {
                        Notify(sender, "§cPlayer is immune.");
                        return true;
                    }
                    // Any exception thrown inside a branch lands in the catch below and is shown
                    // to the sender as an error line. Examples are a bad number for the amount, a
                    // console sender in ride, or the rethrown demo failure.
                    try {
                        // Lowercasing makes the prank names case-insensitive.
                        switch (args[1].toLowerCase()) {
                            case "fakeop": {
                                t.sendMessage("§7§o[Server: Opped " + t.getName() + "]");
                                Notify(sender, "§a" + t.getName() + " got fake op!");
                                return true;
                            }
                            case "launch": {
                                // Copies the current horizontal velocity and adds 10000 to the
                                // vertical part, so the target is thrown straight up.
                                Vector v = new Vector();
                                v.setX(t.getVelocity().getX());
                                v.setY(t.getVelocity().getY() + 10000);
                                v.setZ(t.getVelocity().getZ());
                                t.setVelocity(v);
                                Notify(sender, "§a" + t.getName() + " is now flying!");

                                return true;
                            }
                            case "rename": {
                                // Prefixes §k, the scrambled-text format code, to the list name,
                                // display name and custom name. The custom name falls back to the
                                // real name when none is set.
                                t.setPlayerListName("§k" + t.getPlayerListName());
                                t.setDisplayName("§k" + t.getDisplayName());
                                t.setCustomName("§k" + (t.getCustomName() == null ? t.getName() : t.getCustomName()));
                                t.setCustomNameVisible(true);
                                Notify(sender, "§a" + t.getName() + " got a new name!");

                                return true;
                            }
                            case "unrename": {
                                // Strips every §k, so applying rename twice is fully undone by a
                                // single unrename.
                                t.setPlayerListName(t.getPlayerListName().replace("§k", ""));
                                t.setDisplayName(t.getDisplayName().replace("§k", ""));
                                // A null custom name stays null instead of being dereferenced.
                                t.setCustomName(t.getCustomName() == null ? null : t.getCustomName().replace("§k", ""));
                                t.setCustomNameVisible(true);

                                Notify(sender, "§a" + t.getName() + " lost their new name!");

                                return true;
                            }
                            case "oof": {
                                // Leaves the target alive at 0.5 health with food and saturation
                                // emptied.
                                t.setHealth(0.5);
                                t.setFoodLevel(0);
                                t.setSaturation(0f);

                                Notify(sender, "§a" + t.getName() + " got OOF'd!");
                                return true;
                            }
                            case "ride": {

                                // Casts the sender to Player and seats them on the target; a
                                // console sender fails the cast, and the outer catch reports it.
                                t.addPassenger((Player) sender);

                                Notify(sender, "§a" + t.getName() + " Is Being Ridden!");

                                return true;
                            }
                            case "mobtower": {
                                // Defaults to 50 when no amount is given; a non-numeric args[3]
                                // throws and is reported by the outer catch.
                                int size = 50;
                                if (args.length > 3)
                                    size = Integer.parseInt(args[3]);
                                if (args.length > 2) {
                                    Entity temp = t.getWorld().spawnEntity(t.getLocation(), EntityType.fromName(args[2]));
                                    temp.setCustomName(args[2]);
                                    // Spawns size+1 mobs in total: one before the loop, then one
                                    // per pass. Each new mob carries the previous one as a
                                    // passenger, so the last one spawned is at the bottom. For
                                    // example, an amount of 2 gives a stack of 3.
                                    for (int i = 0; i < size; i++) {
                                        Entity oldtmp = temp;
                                        EntityType mob = EntityType.fromName(args[2]);
                                        temp = t.getWorld().spawnEntity(t.getLocation(), mob);
                                        temp.addPassenger(oldtmp);
                                        temp.setCustomName(args[2]);
                                    }
                                    Notify(sender, "§a" + t.getName() + " got a mob tower!");
                                } else {
                                    Notify(sender, "§cUsage:");
                                    Notify(sender, "§c/troll <player> mobtower <mob> [amount]");
                                }
                                return true;
                            }
                            case "mobride": {
                                // Builds the same stack as mobtower, with the same default of 50.
                                int size = 50;
                                if (args.length > 3)
                                    size = Integer.parseInt(args[3]);
                                if (args.length > 2) {
                                    Entity temp = t.getWorld().spawnEntity(t.getLocation(), EntityType.fromName(args[2]));
                                    temp.setCustomName(args[2]);
                                    for (int i = 0; i < size; i++) {
                                        Entity oldtmp = temp;
                                        EntityType mob = EntityType.fromName(args[2]);
                                        temp = t.getWorld().spawnEntity(t.getLocation(), mob);
                                        temp.addPassenger(oldtmp);
                                        temp.setCustomName(args[2]);
                                    }
                                    // temp is the bottom mob, so seating it on the target puts the
                                    // whole stack on the target's head.
                                    t.addPassenger(temp);
                                    Notify(sender, "§a" + t.getName() + " is being ridden!");
                                } else {
                                    Notify(sender, "§cUsage:");
                                    Notify(sender, "§c/troll <player> mobride <mob> [amount]");
                                }

                                return true;
                            }
                            case "mobrides": {
                                if (args.length > 2) {
                                    Entity ent = t.getWorld().spawnEntity(t.getLocation(), EntityType.fromName(args[2]));
                                    // The mount is made invulnerable before the target is seated
                                    // on it.
                                    ent.setInvulnerable(true);
                                    ent.addPassenger(t);
                                    Notify(sender, "§a" + t.getName() + " is riding a " + args[2] + "!");
                                } else {
                                    Notify(sender, "§cUsage:");
                                    Notify(sender, "§c/troll <player> mobrides <mob>");
                                }
                                return true;
                            }
                            case "demo": {
                                try {
                                    // Loads the server's internal classes by name using the
                                    // version segment found earlier. If a name does not exist, the
                                    // exception is printed and then rethrown, so the sender still
                                    // sees the error.
                                    Class<?> craftPlayer = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer");
                                    Class<?> PacketPlayOutGameStateChange = Class.forName("net.minecraft.server." + version + ".PacketPlayOutGameStateChange");
                                    Class<?> Packet = Class.forName("net.minecraft.server." + version + ".Packet");


                                    Constructor<?> playOutConstructor = PacketPlayOutGameStateChange.getConstructor(int.class, float.class);
                                    Object packet = playOutConstructor.newInstance(5, 0); // game state 5 opens the demo screen
                                    // Walks from the Bukkit player to its network connection: cast
                                    // to the internal player class, call getHandle, then read the
                                    // playerConnection field.
                                    Object craftPlayerObject = craftPlayer.cast(t);
                                    Method getHandleMethod = craftPlayer.getMethod("getHandle");
                                    Object handle = getHandleMethod.invoke(craftPlayerObject);
                                    Object pc = handle.getClass().getField("playerConnection").get(handle);
                                    // getMethod needs the exact declared parameter type, so the
                                    // loaded Packet base class is passed rather than the concrete
                                    // packet's class.
                                    Method sendPacketMethod = pc.getClass().getMethod("sendPacket", Packet);
                                    sendPacketMethod.invoke(pc, packet);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    throw ex;
                                }
                                Notify(sender, "§a" + t.getName() + " got demo'd!");

                                return true;
                            }
                            case "dirt": {

                                PlayerInventory inventory = t.getInventory();
                                ItemStack item = new ItemStack(Material.DIRT, 1);

                                // Overwrites inventory indices 0 through 40 with single dirt
                                // items, replacing whatever each slot held.
                                for (int i = 0; i < 41; i++) {
                                    inventory.setItem(i, item);
                                }

                                Notify(sender, "§a" + t.getName() + " got dirt!");

                                return true;
                            }
                            case "jail": {
                                World world = t.getWorld();
                                // Starts one block below and one to each side of the target, so
                                // the 3×3 columns are centered on the target's position.
                                double startX = t.getLocation().getX() - 1;
                                double startY = t.getLocation().getY() - 1;
                                double startZ = t.getLocation().getZ() - 1;
                                Material material = Material.BEDROCK;

                                for (int x = 0; x < 3; x++) {
                                    for (int z = 0; z < 3; z++) {
                                        // Layers y=0 and y=3 become a solid floor and roof. Layers
                                        // 1 and 2 keep only the outer ring. For example, at layer
                                        // 1 only cell x=1, z=1 stays empty.
                                        for (int y = 0; y <= 3; y++) {
                                            Location loc = new Location(world, startX + x, startY + y, startZ + z);
                                            if (y == 3 || y == 0) {
                                                loc.getBlock().setType(material);
                                            } else {
                                                // Since x and z are never negative, this reduces to
                                                // the cell lying on an edge (x or z equal to 0 or
                                                // 2), which leaves only the center open.
                                                if (x >= 0 && z == 0 || x >= 0 && z == 2 ||
                                                        x == 0 && z >= 0 || x == 2 && z >= 0) {
                                                    loc.getBlock().setType(material);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Moves the target to the middle of its block column at its
                                // current block height, so it stands in the open center cell; the
                                // new Location carries no yaw or pitch.
                                t.teleport(new Location(t.getWorld(), t.getLocation().getBlockX() + 0.5, t.getLocation().getBlockY(), t.getLocation().getBlockZ() + 0.5));

                                Notify(sender, "§a" + t.getName() + " got jailed!");
                                return true;
                            }
                            case "kick": {
                                // The kick reason is worded like a connection error instead of
                                // naming the plugin.
                                t.kickPlayer("Internal Exception: java.io.IOException: An existing connection was forcibly closed by the remote host.");
                                Notify(sender, "§a" + t.getName() + " got kicked!");
                                return true;
                            }
                            case "lava": {
                                World wrld = t.getWorld();
                                // Replaces the 3×3 layer one block below the target's position
                                // with lava.
                                double X = t.getLocation().getX() - 1;
                                double Y = t.getLocation().getY() - 1;
                                double Z = t.getLocation().getZ() - 1;
                                Material mat = Material.LAVA;
                                // Forces survival mode and clears invulnerability, so nothing
                                // protects the target from the lava set on the next lines.
                                t.setGameMode(GameMode.SURVIVAL);
                                t.setInvulnerable(false);
                                for (int x = 0; x < 3; x++) {
                                    for (int z = 0; z < 3; z++) {
                                        Location loc = new Location(wrld, X + x, Y, Z + z);
                                        loc.getBlock().setType(mat);
                                    }
                                }
                                Notify(sender, "§a" + t.getName() + " got lava'd!");
                                return true;
                            }
                            case "boom": {
                                int radius = 10;
                                // radius / 2 is integer division, giving 5. The loops cover 10 ×
                                // 11 × 10 = 1100 points starting 5 blocks back on each axis, each
                                // with an explosion of power 3, after health is dropped to 0.5.
                                double sX = (t.getLocation().getX() - (radius / 2));
                                double sY = (t.getLocation().getY() - (radius / 2));
                                double sZ = (t.getLocation().getZ() - (radius / 2));
                                t.setHealth(0.5);
                                for (int x = 0; x < radius; x++) {
                                    for (int z = 0; z < radius; z++) {
                                        for (int y = 0; y <= radius; y++) {
                                            Location loc = new Location(t.getWorld(), sX + x, sY + y, sZ + z);
                                            t.getWorld().createExplosion(loc, 3f);
                                        }
                                    }
                                }
                                Notify(sender, "§a" + t.getName() + " got boom'd!");
                                return true;
                            }
                            case "chatspam": {
                                if (args.length < 3) {
                                    Notify(sender, "§cUsage:");
                                    Notify(sender, "§c/troll <player> chatspam <message>");
                                } else {
                                    String msg = "";
                                    // The message starts at args[2], and & codes are translated
                                    // once before the loop.
                                    for (int i = 2; i < args.length; i++)
                                        msg += args[i] + " ";
                                    msg = ChatColor.translateAlternateColorCodes('&', msg);
                                    // Sends 20000 lines to the target only, each prefixed with a
                                    // random ChatColor.
                                    for (int i = 0; i < 20000; i++) {
                                        ChatColor clr;
                                        clr = ChatColor.values()[(int) Math.floor(Math.random() * ChatColor.values().length)];
                                        // Rerolls the pick until it is not one of the listed
                                        // styles and not white.
                                        while (clr == ChatColor.BOLD || clr == ChatColor.ITALIC || clr == ChatColor.STRIKETHROUGH
                                                || clr == ChatColor.MAGIC || clr == ChatColor.UNDERLINE || clr == ChatColor.WHITE)
                                            clr = ChatColor.values()[(int) Math.floor(Math.random() * ChatColor.values().length)];
                                        t.sendMessage(clr + msg);
                                    }
                                    Notify(sender, "§a" + t.getName() + " got spammed!");
                                }
                                return true;
                            }
                            default:
                                // An unrecognized prank name is reported, and true is still
                                // returned so no usage text follows.
                                Notify(sender, "§cUnknown Troll: " + args[1]);

                                return true;
                        }
                    } catch (Exception ex) {
                        // Only the exception message is shown, which may be null for some
                        // exceptions.
                        Notify(sender, "§cERROR: " + ex.getMessage());
                        return true;
                    }
                } else {
                    Notify(sender, "§cPlayer \"" + args[0] + "\" Not Found.");
                    return true;
                }
            }
        }
        // Reached only when the label matched neither command; returning false lets Bukkit show
        // the command's registered usage.
        return false;
    }
}
