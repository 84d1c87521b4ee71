// Stand-in for Minecraft's ItemStack: a count of an item.
package net.minecraft.world.item;

/**
 * Stacks compare by value here, unlike the game's.
 */
public record ItemStack(Item item, int count) {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public ItemStack(Item item) { this(item, 1); }

    public boolean is(Item other) { return item == other; }
}
