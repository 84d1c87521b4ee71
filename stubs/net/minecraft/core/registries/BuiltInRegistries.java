// Stand-in for Minecraft's BuiltInRegistries: the registries of this stand-in game.
package net.minecraft.core.registries;

import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.trading.TradeSet;

public final class BuiltInRegistries {
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = new Registry<>();
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>();
    public static final Registry<TradeSet> TRADE_SET = new Registry<>();
    public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = Map.of(
            Registries.POINT_OF_INTEREST_TYPE, POINT_OF_INTEREST_TYPE,
            Registries.VILLAGER_PROFESSION, VILLAGER_PROFESSION,
            Registries.TRADE_SET, TRADE_SET);

    static {
        PoiTypes.bootstrap(POINT_OF_INTEREST_TYPE);
        VillagerProfession.bootstrap(VILLAGER_PROFESSION);
        TradeSet.bootstrap(TRADE_SET);
    }

    private BuiltInRegistries() {}
}
