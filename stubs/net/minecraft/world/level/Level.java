// Stand-in for Minecraft's Level: blocks by position, entities by id, and the particles spawned in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    /** A particle spawned in this level, kept for whoever looks at the world. */
    public record Particle(ParticleOptions type, Vec3 pos) {}

    public final List<Particle> particles = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<Integer, Entity> entities;
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Random random = new Random();
    private final ResourceKey<Level> dimension;
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        this.blocks = new HashMap<>();
        this.entities = new LinkedHashMap<>();
    }

    /** A view of another level's blocks and entities, as the client has of the server's world. */
    protected Level(Level viewed) {
        this.dimension = viewed.dimension;
        this.blocks = viewed.blocks;
        this.entities = viewed.entities;
    }

    public abstract boolean isClientSide();

    public ResourceKey<Level> dimension() { return dimension; }

    public RegistryAccess registryAccess() { return registryAccess; }

    public Random getRandom() { return random; }

    public long getGameTime() { return gameTime; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        // No flags, updates or result here; the game's setBlock takes flags and reports success.
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
    }

    /**
     * Always true, replacing any entity with the same id.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    public Entity getEntity(int id) { return entities.get(id); }

    /**
     * Tests the position inside the box; the game checks the bounding box against the area.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && entity.isAlive() && area.contains(entity.position()) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Records the particle on any level, motion ignored; the game shows particles only on a client
     * level.
     */
    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, new Vec3(x, y, z)));
    }
}
