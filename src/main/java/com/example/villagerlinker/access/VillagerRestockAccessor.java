/*
 * Mixin accessor that gives outside code read and write access to a villager's restock bookkeeping
 * fields, and lets it call the villager's private restock checks and counter reset. Each getter
 * and setter pair names the same field, so a setter overwrites exactly what the matching getter
 * reads.
 */
package com.example.villagerlinker.access;

import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes the private restock fields and methods of a villager entity. */
@Mixin(Villager.class)
public interface VillagerRestockAccessor {
    @Accessor("lastRestockGameTime")
    long villagerLinker$getLastRestockGameTime();

    @Accessor("lastRestockGameTime")
    void villagerLinker$setLastRestockGameTime(long time);

    @Accessor("lastRestockCheckDay")
    long villagerLinker$getLastRestockCheckDay();

    @Accessor("lastRestockCheckDay")
    void villagerLinker$setLastRestockCheckDay(long day);

    /**
     * Runs the villager's own checks; this interface holds no logic of its own.
     */
    @Invoker("allowedToRestock")
    boolean villagerLinker$callAllowedToRestock();

    @Invoker("needsToRestock")
    boolean villagerLinker$callNeedsToRestock();

    @Invoker("resetNumberOfRestocks")
    void villagerLinker$callResetNumberOfRestocks();
}
