// Stand-in for Minecraft's ParticleTypes: the particles the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
    public static final ParticleOptions SOUL = new ParticleOptions("soul");
    public static final ParticleOptions WITCH = new ParticleOptions("witch");
    public static final ParticleOptions COMPOSTER = new ParticleOptions("composter");
    public static final ParticleOptions WAX_ON = new ParticleOptions("wax_on");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");

    private ParticleTypes() {}
}
