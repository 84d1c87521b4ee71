// Stand-in for Minecraft's MinecraftServer: one world, ticked by the host.
package net.minecraft.server;

import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
    private int tickCount;

    public int getTickCount() { return tickCount; }

    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }

    /** Runs a task on the server thread; in this one-thread stand-in, at once. */
    public void execute(Runnable task) { task.run(); }

    /** Host: one server tick. */
    public void tickServer() {
        tickCount++;
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
