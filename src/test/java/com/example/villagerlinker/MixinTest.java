/*
 * Checks the mod's changes to vanilla villager behaviour. The restock timing follows
 * restockTimeMinutes. Trades are stored per profession and survive saving and loading. A
 * higher-level villager with no offers gets its lower levels' trades back. Entity event 14 shows
 * linked blocks even though it is broadcast from the server. Time is advanced with tickUntil,
 * which ticks the server level directly, so the restock checks run against exact game times.
 */
package com.example.villagerlinker;

import static net.minecraft.world.entity.ai.memory.MemoryModuleType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerlinker.config.VillagerLinkerConfig;
import com.example.villagerlinker.network.VillagerActionPayload;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

class MixinTest extends GameTest {

    /**
     * The target is an absolute game time, not a count of ticks. If the level is already at or
     * past it, this does nothing, so calls must go in increasing order.
     */
    private void tickUntil(long gameTime) {
        while (level.getGameTime() < gameTime) level.tick();
    }

    @Test
    void restockFollowsTheConfiguredInterval() {
        VillagerLinkerConfig.get().restockTimeMinutes = 1;
        setProfession(villager, VillagerProfession.FARMER, 1);
        // A used offer is what makes a restock needed at all.
        villager.getOffers().get(0).increaseUses();
        assertFalse(villager.shouldRestock(level));
        // One minute is 60 × 20 = 1200 ticks, so at 1199 the villager is still one tick short.
        tickUntil(1199);
        assertFalse(villager.shouldRestock(level));
        tickUntil(1200);
        assertTrue(villager.shouldRestock(level));
        // The true answer at 1200 counts as the restock, so asking again straight away gives
        // false.
        assertFalse(villager.shouldRestock(level));

        VillagerLinkerConfig.get().restockTimeMinutes = 0;
        // With 0 minutes the villager still waits 20 ticks after the restock at 1200, so the first
        // true answer comes at 1220, not at once.
        tickUntil(1219);
        assertFalse(villager.shouldRestock(level));
        tickUntil(1220);
        assertTrue(villager.shouldRestock(level));

        VillagerLinkerConfig.get().restockTimeMinutes = 60;
        // 24000 ticks is one Minecraft day. Here the expected answer is true even though 60
        // minutes (72000 ticks) have not passed since 1220.
        tickUntil(24000);
        assertTrue(villager.shouldRestock(level));
        // The librarian's new offers have no uses, so even at the next day boundary, 48000,
        // nothing needs restocking.
        setProfession(villager, VillagerProfession.LIBRARIAN, 1);
        tickUntil(48000);
        assertFalse(villager.shouldRestock(level));
    }

    private List<String> offers(Villager target) {
        return target.getOffers().stream().map(MerchantOffer::toString).toList();
    }

    private List<String> tradeSet(VillagerProfession profession, int villagerLevel) {
        return BuiltInRegistries.TRADE_SET.getOrThrow(profession.getTrades(villagerLevel)).value().offers().stream().map(MerchantOffer::toString).toList();
    }

    @Test
    void tradesAreKeptPerProfessionAndSurviveSaving() throws Exception {
        // A level-2 farmer has two trades per level, which makes the four that are compared again
        // later.
        setProfession(villager, VillagerProfession.FARMER, 2);
        List<String> farmerTrades = offers(villager);
        setProfession(villager, VillagerProfession.LIBRARIAN, 2);
        assertFalse(offers(villager).containsAll(farmerTrades));
        setProfession(villager, VillagerProfession.LIBRARIAN, 3);

        JsonObject saved = new JsonObject();
        // The save data goes through a JSON string into a second villager, so both the live
        // villager and the loaded copy are checked the same way.
        villager.addAdditionalSaveData(new ValueOutput(saved));
        Villager loaded = villagerAt(3);
        loaded.readAdditionalSaveData(new ValueInput(JsonParser.parseString(saved.toString()).getAsJsonObject()));

        for (Villager target : List.of(villager, loaded)) {
            setProfession(target, VillagerProfession.FARMER, 3);
            List<String> restored = offers(target);
            // Going back to farmer at level 3 first restores the four saved trades in order. Then
            // two new trades are added from the level-3 trade set, making six.
            assertEquals(farmerTrades, restored.subList(0, 4));
            assertEquals(6, restored.size());
            assertTrue(tradeSet(target.getVillagerData().profession().value(), 3).containsAll(restored.subList(4, 6)));
            // Vanilla's private updateTrades is called by reflection to show that a further trade
            // update adds nothing to the six restored offers.
            var updateTrades = Villager.class.getDeclaredMethod("updateTrades", ServerLevel.class);
            updateTrades.setAccessible(true);
            updateTrades.invoke(target, level);
            assertEquals(restored, offers(target));
            target.getOffers().get(0).increaseUses();
            // Setting the same data again must keep the existing offers, so the one use on the
            // first offer is still there.
            target.setVillagerData(target.getVillagerData());
            assertEquals(1, target.getOffers().get(0).getUses());
        }

        // The stub's send reaches the server handler at once. After the reset, going from
        // librarian back to farmer gives only the two level-1 trades, so the stored farmer trades
        // are gone.
        ClientPlayNetworking.send(new VillagerActionPayload(villager.getId(), VillagerActionPayload.Action.RESET_VILLAGE));
        setProfession(villager, VillagerProfession.LIBRARIAN, 1);
        setProfession(villager, VillagerProfession.FARMER, 1);
        assertEquals(2, offers(villager).size());
    }

    @Test
    void aVillagerWithoutProgressKeepsNothing() {
        setProfession(villager, VillagerProfession.FARMER, 1);
        // Forces the farmer's offers to be generated. They have no uses and the villager has no
        // experience, so nothing is worth keeping.
        villager.getOffers();
        setProfession(villager, VillagerProfession.LIBRARIAN, 1);
        JsonObject saved = new JsonObject();
        villager.addAdditionalSaveData(new ValueOutput(saved));
        assertFalse(saved.has("villagerlinker_trades"));
    }

    @Test
    void emptyOffersAboveLevelOneGetTheLowerLevelsTrades() {
        setProfession(villager, VillagerProfession.LIBRARIAN, 3);
        List<String> rebuilt = offers(villager);
        VillagerProfession librarian = villager.getVillagerData().profession().value();
        assertEquals(6, rebuilt.size());
        // Level i owns the slice [2i-2, 2i). For i = 1, 2 and 3 that is offers 0–1, 2–3 and 4–5,
        // each checked against that level's trade set.
        for (int i = 1; i <= 3; i++) assertTrue(tradeSet(librarian, i).containsAll(rebuilt.subList(2 * i - 2, 2 * i)));
    }

    @Test
    void entityEvent14ShowsTheLinkedBlocksToNearbyPlayers() {
        villager.getBrain().setMemory(HOME, at(BED_HEAD));
        villager.getBrain().setMemory(JOB_SITE, at(LECTERN));
        // The event is raised on the server level. The expected result is two happy-villager
        // particles in the client level and none in the server level.
        level.broadcastEntityEvent(villager, (byte) 14);
        assertEquals(2, client.level.particles.stream().filter(p -> p.type() == ParticleTypes.HAPPY_VILLAGER).count());
        assertTrue(level.particles.isEmpty());

        player.setPos(100, 64, 0);
        // With the player 100 blocks away, no new particles appear and the count stays at 2.
        level.broadcastEntityEvent(villager, (byte) 14);
        assertEquals(2, client.level.particles.size());
        // A client-side villager handling event 14 directly adds one particle, which brings the
        // total to 3.
        new Villager(client.level).handleEntityEvent((byte) 14);
        assertEquals(3, client.level.particles.size());
    }
}
