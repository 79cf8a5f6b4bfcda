// Stand-in for the server, written for this plug-in: prints each change instead of showing it in the game.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    private final String name;
    private final World world;
    private Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private final List<Entity> passengers = new ArrayList<>();

    public CraftEntity(String name, World world, Location location) {
        this.name = name;
        this.world = world;
        this.location = location;
    }

    protected void show(String change) {
        System.out.println(name + " " + change);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean teleport(Location location) {
        // Always succeeds, even for a vehicle; CraftBukkit returns false for an entity carrying
        // passengers or a dead one.
        this.location = location;
        show("moved to " + location);
        return true;
    }

    @Override
    public Vector getVelocity() {
        return velocity;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        show("velocity " + velocity);
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
        show("custom name " + name);
    }

    @Override
    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
        show("custom name shown " + visible);
    }

    @Override
    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
        show("invulnerable " + invulnerable);
    }

    @Override
    public boolean addPassenger(Entity passenger) {
        // Only appends; Bukkit first takes the passenger off any earlier vehicle.
        passengers.add(passenger);
        show("carries " + passenger.getName());
        return true;
    }
}
