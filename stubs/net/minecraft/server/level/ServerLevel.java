// Stand-in for Minecraft's ServerLevel: the server's world with its players and points of interest.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;

public class ServerLevel extends Level {
    private final PoiManager poiManager = new PoiManager(this);
    private final WorldBorder worldBorder = new WorldBorder();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    @Override
    public boolean isClientSide() { return false; }

    public PoiManager getPoiManager() { return poiManager; }

    public WorldBorder getWorldBorder() { return worldBorder; }

    public List<ServerPlayer> players() { return players; }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity instanceof ServerPlayer player) players.add(player);
        return super.addFreshEntity(entity);
    }

    // The game sends the event to the clients; this stand-in's client shares the server's entities, so none is sent.
    public void broadcastEntityEvent(Entity entity, byte event) {}

    /** Host: one game tick of this world. */
    public void tick() { gameTime++; }
}
