// Stand-in for Minecraft's PoiManager: which points of interest of a world are taken.
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;

public class PoiManager {
    private final Level level;
    private final Set<BlockPos> taken = new HashSet<>();

    public PoiManager(Level level) { this.level = level; }

    public Optional<BlockPos> take(Predicate<Holder<PoiType>> typePredicate, BiPredicate<Holder<PoiType>, BlockPos> posPredicate, BlockPos center, int distance) {
        // Scans a cube here; the game searches within a sphere of this radius.
        for (int dx = -distance; dx <= distance; dx++) {
            for (int dy = -distance; dy <= distance; dy++) {
                for (int dz = -distance; dz <= distance; dz++) {
                    BlockPos pos = new BlockPos(center.getX() + dx, center.getY() + dy, center.getZ() + dz);
                    Optional<Holder<PoiType>> type = PoiTypes.forState(level.getBlockState(pos));
                    if (type.isPresent() && !taken.contains(pos) && typePredicate.test(type.get()) && posPredicate.test(type.get(), pos)) {
                        taken.add(pos);
                        return Optional.of(pos);
                    }
                }
            }
        }
        return Optional.empty();
    }

    public boolean release(BlockPos pos) { return taken.remove(pos); }

    /**
     * One ticket for any point here; the game's types may hold more.
     */
    public int getFreeTickets(BlockPos pos) { return taken.contains(pos) ? 0 : 1; }
}
