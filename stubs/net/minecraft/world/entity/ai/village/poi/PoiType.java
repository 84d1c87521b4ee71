// Stand-in for Minecraft's PoiType: which block states are this point of interest.
package net.minecraft.world.entity.ai.village.poi;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Predicate<BlockState> matches) {}
