package com.example.villagerlinker.access;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private {@code leftPos} and {@code topPos} fields of a container screen. */
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    /**
     * The Mixin field name must match the target class field exactly, or the accessor fails.
     */
    @Accessor("leftPos")
    int villagerLinker$getLeftPos();

    @Accessor("topPos")
    int villagerLinker$getTopPos();
}
