// Stand-in for Minecraft's client, joined to the server in the same process.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui(this);
    public final MinecraftServer server;
    /** The one player, as the server knows it (client and server share this process). */
    public final ServerPlayer player;
    public ClientLevel level;

    public Minecraft(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
        this.level = new ClientLevel(player.level());
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    /** Runs a task on the render thread; in this one-thread stand-in, at once. */
    public void execute(Runnable task) { task.run(); }

    /** Host: one client tick. */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
