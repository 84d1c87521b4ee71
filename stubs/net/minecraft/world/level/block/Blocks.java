// Stand-in for Minecraft's Blocks: the blocks this stand-in game places.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("Air");
    public static final Block STONE = new Block("Stone");
    public static final Block RED_BED = new BedBlock("Red Bed");
    public static final Block LECTERN = new Block("Lectern");
    public static final Block COMPOSTER = new Block("Composter");
    public static final Block BELL = new Block("Bell");

    private Blocks() {}
}
