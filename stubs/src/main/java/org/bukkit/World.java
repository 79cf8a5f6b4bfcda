// Stand-in for the server's API, written for this plug-in: only what it calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
    Block getBlockAt(int x, int y, int z);

    Entity spawnEntity(Location location, EntityType type);

    boolean createExplosion(Location location, float power);
}
