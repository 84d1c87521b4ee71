// Stand-in for Minecraft's Entity: id, UUID, position, tags and glow of something in a level.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private boolean removed;
    private boolean glowing;

    protected Entity(Level level) { this.level = level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public Level level() { return level; }

    public RegistryAccess registryAccess() { return level.registryAccess(); }

    public Vec3 position() { return position; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public boolean isAlive() { return !removed; }

    /**
     * Here discard only sets a flag; Minecraft's also has the level remove the entity.
     */
    public void discard() { removed = true; }

    public abstract Component getName();

    public Set<String> entityTags() { return tags; }

    /**
     * There is no cap on tags here; Minecraft's addTag returns false once an entity has 1024.
     */
    public boolean addTag(String tag) { return tags.add(tag); }

    public boolean removeTag(String tag) { return tags.remove(tag); }

    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }

    public boolean hasGlowingTag() { return glowing; }

    public void handleEntityEvent(byte id) {}
}
