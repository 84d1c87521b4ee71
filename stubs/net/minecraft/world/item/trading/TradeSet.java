// Stand-in for Minecraft's TradeSet: the offers a profession may get at a level.
package net.minecraft.world.item.trading;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public record TradeSet(List<MerchantOffer> offers, int amount) {
    public static ResourceKey<TradeSet> key(ResourceKey<VillagerProfession> profession, int level) {
        return ResourceKey.create(Registries.TRADE_SET, Identifier.withDefaultNamespace(profession.identifier().getPath() + "/level_" + level));
    }

    /**
     * Sets exist here only for farmer and librarian at levels 1 to 3; the game's villager levels
     * run to 5, and a missing set adds no offers.
     */
    public static void bootstrap(Registry<TradeSet> registry) {
        register(registry, VillagerProfession.FARMER, 1, buy(Items.WHEAT, 20), buy(Items.POTATO, 26), sell(Items.BREAD, 6));
        register(registry, VillagerProfession.FARMER, 2, buy(Items.PUMPKIN, 6), sell(Items.APPLE, 4), sell(Items.BREAD, 12));
        register(registry, VillagerProfession.FARMER, 3, sell(Items.COOKIE, 18), buy(Items.WHEAT, 40), sell(Items.APPLE, 8));
        register(registry, VillagerProfession.LIBRARIAN, 1, buy(Items.PAPER, 24), sell(Items.BOOKSHELF, 1), buy(Items.BOOK, 4));
        register(registry, VillagerProfession.LIBRARIAN, 2, sell(Items.LANTERN, 1), sell(Items.GLASS, 4), buy(Items.PAPER, 30));
        register(registry, VillagerProfession.LIBRARIAN, 3, sell(Items.COMPASS, 1), buy(Items.BOOK, 8), sell(Items.GLASS, 8));
    }

    private static void register(Registry<TradeSet> registry, ResourceKey<VillagerProfession> profession, int level, MerchantOffer... offers) {
        registry.register(key(profession, level), new TradeSet(List.of(offers), 2));
    }

    private static MerchantOffer buy(Item item, int count) {
        return new MerchantOffer(new ItemStack(item, count), new ItemStack(Items.EMERALD), 0);
    }

    private static MerchantOffer sell(Item item, int count) {
        return new MerchantOffer(new ItemStack(Items.EMERALD), new ItemStack(item, count), 0);
    }
}
