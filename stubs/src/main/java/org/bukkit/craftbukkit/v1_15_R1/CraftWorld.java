// Stand-in for the server, written for this plug-in: prints each change instead of showing it in the game.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftWorld implements World {
    private final Map<String, Material> blocks = new HashMap<>();
    private int spawned;

    @Override
    public Block getBlockAt(int x, int y, int z) {
        String where = x + "," + y + "," + z;
        return type -> {
            blocks.put(where, type);
            System.out.println("block " + where + " " + type);
        };
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        if (type == null) {
            throw new IllegalArgumentException("Cannot spawn an entity of no type");
        }
        Entity entity = new CraftEntity(type.name().toLowerCase() + "#" + ++spawned, this, location);
        System.out.println(entity.getName() + " spawned at " + location);
        return entity;
    }

    @Override
    public boolean createExplosion(Location location, float power) {
        System.out.println("explosion at " + location + " power " + power);
        // Always true; CraftBukkit returns false for a cancelled explosion.
        return true;
    }
}
