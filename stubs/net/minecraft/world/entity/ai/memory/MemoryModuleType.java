// Stand-in for Minecraft's MemoryModuleType: the brain memories the mod reads and writes.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.GlobalPos;

public final class MemoryModuleType<U> {
    public static final MemoryModuleType<GlobalPos> HOME = new MemoryModuleType<>();
    public static final MemoryModuleType<GlobalPos> JOB_SITE = new MemoryModuleType<>();
    public static final MemoryModuleType<GlobalPos> POTENTIAL_JOB_SITE = new MemoryModuleType<>();
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>();

    private MemoryModuleType() {}
}
