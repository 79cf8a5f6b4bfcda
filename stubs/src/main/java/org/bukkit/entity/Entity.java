// Stand-in for the server's API, written for this plug-in: only what it calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    String getName();

    World getWorld();

    Location getLocation();

    boolean teleport(Location location);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    String getCustomName();

    void setCustomName(String name);

    void setCustomNameVisible(boolean visible);

    void setInvulnerable(boolean invulnerable);

    boolean addPassenger(Entity passenger);
}
