/*
 * Intercepts the villager's entity-event handler so that, for event status 14 on the server side,
 * it reads the villager's remembered home and job-site positions from its brain and sends each
 * known position to nearby players, then cancels the vanilla handling. Client-side calls and any
 * other status fall through to the vanilla method unchanged.
 */
package com.example.villagerlinker.mixin;

import com.example.villagerlinker.network.ShowVisualsPayload;

import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public abstract class VillagerEntityMixin {

    @Inject(method = "handleEntityEvent", at = @At("HEAD"), cancellable = true, remap = false)
    private void onHandleEntityEvent(byte status, CallbackInfo ci) {
        if (status == 14) {
            Villager villager = (Villager)(Object)this;
            if (!villager.level().isClientSide()) {
                ServerLevel level = (ServerLevel) villager.level();
                Optional<GlobalPos> home = villager.getBrain().getMemory(MemoryModuleType.HOME);
                Optional<GlobalPos> job = villager.getBrain().getMemory(MemoryModuleType.JOB_SITE);

                // PlayerLookup.around gathers players within 64 blocks of the villager; each gets
                // up to two packets, one per present memory, both carrying the villager's entity
                // id so the receiver can match them to this villager.
                for (ServerPlayer player : PlayerLookup.around(level, villager.position(), 64.0)) {
                    home.ifPresent(pos -> ServerPlayNetworking.send(player, new ShowVisualsPayload(villager.getId(), pos.pos())));
                    job.ifPresent(pos -> ServerPlayNetworking.send(player, new ShowVisualsPayload(villager.getId(), pos.pos())));
                }
                // Cancelling happens on every server-side status-14 call, even when neither memory
                // is present and nothing was sent.
                ci.cancel();
            }
        }
    }
}
