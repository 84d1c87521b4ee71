package com.example.villagerlinker.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The server only sends entity events to clients: this hands a villager's event 14 to its handler on the server too. */
@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin {

    /**
     * HEAD runs before the broadcast; remap = false makes Mixin use the name broadcastEntityEvent
     * as written.
     */
    @Inject(method = "broadcastEntityEvent", at = @At("HEAD"), remap = false)
    private void villagerLinker$handleVillagerEvent(Entity entity, byte status, CallbackInfo ci) {
        // Only status 14 on a villager; every other event just goes to clients.
        if (status == 14 && entity instanceof Villager) entity.handleEntityEvent(status);
    }
}
