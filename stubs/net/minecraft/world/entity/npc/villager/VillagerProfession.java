// Stand-in for Minecraft's VillagerProfession: job sites and trade sets by level.
package net.minecraft.world.entity.npc.villager;

import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.item.trading.TradeSet;

public record VillagerProfession(Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite, Map<Integer, ResourceKey<TradeSet>> trades) {
    public static final ResourceKey<VillagerProfession> NONE = key("none");
    public static final ResourceKey<VillagerProfession> FARMER = key("farmer");
    public static final ResourceKey<VillagerProfession> LIBRARIAN = key("librarian");

    private static ResourceKey<VillagerProfession> key(String name) {
        return ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
    }

    /**
     * Only three professions are registered here; NONE accepts any type but home and meeting,
     * where the game checks an acquirable job-site tag.
     */
    public static void bootstrap(Registry<VillagerProfession> registry) {
        // As in the game, a villager without a profession may take any job site.
        registry.register(NONE, new VillagerProfession(poi -> false, poi -> !poi.is(PoiTypes.HOME) && !poi.is(PoiTypes.MEETING), Map.of()));
        register(registry, FARMER, PoiTypes.FARMER);
        register(registry, LIBRARIAN, PoiTypes.LIBRARIAN);
    }

    private static void register(Registry<VillagerProfession> registry, ResourceKey<VillagerProfession> key, ResourceKey<PoiType> jobSite) {
        Predicate<Holder<PoiType>> site = poi -> poi.is(jobSite);
        registry.register(key, new VillagerProfession(site, site, Map.of(1, TradeSet.key(key, 1), 2, TradeSet.key(key, 2), 3, TradeSet.key(key, 3))));
    }

    public ResourceKey<TradeSet> getTrades(int level) { return trades.get(level); }
}
