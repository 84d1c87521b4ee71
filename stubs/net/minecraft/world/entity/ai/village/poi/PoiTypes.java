// Stand-in for Minecraft's PoiTypes: the points of interest and the states they sit on.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

public final class PoiTypes {
    public static final ResourceKey<PoiType> HOME = key("home");
    public static final ResourceKey<PoiType> MEETING = key("meeting");
    public static final ResourceKey<PoiType> FARMER = key("farmer");
    public static final ResourceKey<PoiType> LIBRARIAN = key("librarian");

    private PoiTypes() {}

    private static ResourceKey<PoiType> key(String name) {
        return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace(name));
    }

    /**
     * Only four types are registered here, far fewer than in the game, so other job-site blocks
     * give no type.
     */
    public static void bootstrap(Registry<PoiType> registry) {
        // As in the game, only the head half of a bed is a home.
        registry.register(HOME, new PoiType(s -> s.getBlock() instanceof BedBlock && s.getValue(BedBlock.PART) == BedPart.HEAD));
        registry.register(MEETING, new PoiType(s -> s.is(Blocks.BELL)));
        registry.register(FARMER, new PoiType(s -> s.is(Blocks.COMPOSTER)));
        registry.register(LIBRARIAN, new PoiType(s -> s.is(Blocks.LECTERN)));
    }

    public static Optional<Holder<PoiType>> forState(BlockState state) {
        for (Holder<PoiType> holder : BuiltInRegistries.POINT_OF_INTEREST_TYPE.asHolderIdMap()) {
            if (holder.value().matches().test(state)) return Optional.of(holder);
        }
        return Optional.empty();
    }
}
