// Stand-in for Minecraft's BedBlock: a two-block bed, foot and head along its facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public static final Property<BedPart> PART = new Property<>("part");
    public static final Property<Direction> FACING = new Property<>("facing");

    public BedBlock(String name) { super(name, BlockTags.BEDS); }
}
