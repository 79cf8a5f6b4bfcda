// Stand-in for the server, written for this plug-in: prints each change instead of showing it in the game.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import net.minecraft.server.v1_15_R1.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftEntity implements Player {
    private final boolean op;
    private final EntityPlayer handle;
    private String displayName;
    private String playerListName;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private GameMode gameMode = GameMode.SURVIVAL;
    private final ItemStack[] slots = new ItemStack[41];

    public CraftPlayer(String name, boolean op, World world, Location spawn) {
        super(name, world, spawn);
        this.op = op;
        handle = new EntityPlayer(name);
        displayName = name;
        playerListName = name;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String name) {
        // Only operators get any permission; Bukkit also applies defaults and attachments for
        // others.
        return op;
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        show("sees: " + message);
    }

    @Override
    public void chat(String msg) {
        // Prints one line; Bukkit fires the chat event and sends the message to every player.
        System.out.println("<" + getName() + "> " + msg);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
        show("display name " + name);
    }

    @Override
    public String getPlayerListName() {
        return playerListName;
    }

    @Override
    public void setPlayerListName(String name) {
        playerListName = name;
        show("list name " + name);
    }

    @Override
    public void setHealth(double health) {
        // Takes any value; Bukkit throws outside 0 to max health.
        this.health = health;
        show("health " + health);
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
        show("food " + value);
    }

    @Override
    public void setSaturation(float value) {
        saturation = value;
        show("saturation " + value);
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        show("game mode " + mode);
    }

    @Override
    public PlayerInventory getInventory() {
        return (index, item) -> {
            slots[index] = item;
            show("slot " + index + " holds " + item);
        };
    }

    @Override
    public void kickPlayer(String message) {
        Bukkit.getOnlinePlayers().remove(this);
        show("kicked: " + message);
    }
}
