// Stand-in for Minecraft's ClientLevel: a view sharing the server world's blocks and entities.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level serverLevel) {
        super(serverLevel);
    }

    @Override
    public boolean isClientSide() { return true; }
}
