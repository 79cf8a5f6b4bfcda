// Stand-in for the server's API, written for this plug-in: only what it calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender, OfflinePlayer {
    String getDisplayName();

    void setDisplayName(String name);

    String getPlayerListName();

    void setPlayerListName(String name);

    void setHealth(double health);

    void setFoodLevel(int value);

    void setSaturation(float value);

    void setGameMode(GameMode mode);

    PlayerInventory getInventory();

    void kickPlayer(String message);

    void chat(String msg);
}
