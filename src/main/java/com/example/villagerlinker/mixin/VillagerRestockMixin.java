package com.example.villagerlinker.mixin;

import com.example.villagerlinker.access.VillagerRestockAccessor;
import com.example.villagerlinker.config.VillagerLinkerConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Restocks when the configured interval has passed or a new day has begun. Only the return value
 * of shouldRestock is replaced.
 */
@Mixin(Villager.class)
public abstract class VillagerRestockMixin {

    /**
     * Replaces vanilla restock check so trades can regenerate on an interval instead of only
     * once per day.
     */
    @Inject(method = "shouldRestock", at = @At("HEAD"), cancellable = true, remap = false)
    private void villagerLinker$configurableRestockTime(ServerLevel level, CallbackInfoReturnable<Boolean> cir) {
        Villager villager = (Villager)(Object)this;
        VillagerRestockAccessor accessor = (VillagerRestockAccessor)villager;

        long now = level.getGameTime();
        // 1 minute = 1200 ticks. Minimum 1 second = 20 ticks.
        long intervalTicks = Math.max(20L, VillagerLinkerConfig.get().restockTimeMinutes * 1200L);
        boolean intervalElapsed = now >= accessor.villagerLinker$getLastRestockGameTime() + intervalTicks;

        // Keep vanilla day-based behavior as fallback so existing sleep-based restock still works.
        long day = now / 24000L;
        boolean newDay = day > accessor.villagerLinker$getLastRestockCheckDay();
        // The day is stored on every check, so newDay is true only for the first check after each
        // 24000-tick boundary.
        accessor.villagerLinker$setLastRestockCheckDay(day);

        boolean shouldRestock = intervalElapsed || newDay;
        if (shouldRestock) {
            // Both the timestamp and the counter reset before the allowed and needs checks. A
            // villager that needs nothing still uses up its interval.
            accessor.villagerLinker$setLastRestockGameTime(now);
            // Resets the restock counter so the villager is allowed to restock again.
            accessor.villagerLinker$callResetNumberOfRestocks();
        }

        cir.setReturnValue(shouldRestock
            && accessor.villagerLinker$callAllowedToRestock()
            && accessor.villagerLinker$callNeedsToRestock());
    }
}
