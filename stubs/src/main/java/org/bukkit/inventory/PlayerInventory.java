// Stand-in for the server's API, written for this plug-in: only what it calls.
package org.bukkit.inventory;

public interface PlayerInventory {
    void setItem(int index, ItemStack item);
}
