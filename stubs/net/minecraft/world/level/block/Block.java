// Stand-in for Minecraft's Block: a block kind with its name and tags.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    final Set<TagKey<Block>> tags;

    @SafeVarargs
    public Block(String name, TagKey<Block>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    /**
     * Literal name here; the game returns a translatable name.
     */
    public Component getName() { return Component.literal(name); }

    public boolean is(TagKey<Block> tag) { return tags.contains(tag); }

    public BlockState defaultBlockState() { return new BlockState(this, java.util.Map.of()); }
}
