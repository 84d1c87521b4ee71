// Stand-in for Minecraft's Villager: data, XP, brain, trades and restocking as the game keeps them.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Villager extends AbstractVillager {
    private final Brain<Villager> brain = new Brain<>();
    private VillagerData villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE), 1);
    private int villagerXp;
    private long lastRestockGameTime;
    private long lastRestockCheckDay;
    private int numberOfRestocksToday;

    public Villager(Level level) { super(level); }

    /**
     * Always "Villager" here; the game names a villager by its profession.
     */
    @Override
    public Component getName() { return Component.literal("Villager"); }

    public Brain<Villager> getBrain() { return brain; }

    public VillagerData getVillagerData() { return villagerData; }

    // As in the game, a new profession drops the offers of the old one.
    public void setVillagerData(VillagerData data) {
        if (!villagerData.profession().equals(data.profession())) offers = null;
        villagerData = data;
    }

    @Override
    public int getVillagerXp() { return villagerXp; }

    public void setVillagerXp(int xp) { villagerXp = xp; }

    @Override
    public boolean showProgressBar() { return true; }

    @Override
    public boolean canRestock() { return true; }

    @Override
    protected void updateTrades(ServerLevel level) {
        ResourceKey<TradeSet> trades = villagerData.profession().value().getTrades(villagerData.level());
        if (trades != null) addOffersFromTradeSet(level, getOffers(), trades);
    }

    public boolean shouldRestock(ServerLevel level) {
        // The game first resets the daily count and restock time when due; this never does, nor
        // raises the count, so any used offer gives true.
        return allowedToRestock() && needsToRestock();
    }

    private boolean allowedToRestock() {
        return numberOfRestocksToday == 0 || numberOfRestocksToday < 2 && level().getGameTime() > lastRestockGameTime + 2400L;
    }

    private boolean needsToRestock() {
        for (MerchantOffer offer : getOffers()) if (offer.needsRestock()) return true;
        return false;
    }

    private void resetNumberOfRestocks() { numberOfRestocksToday = 0; }

    public void releasePoi(MemoryModuleType<GlobalPos> type) {
        if (level() instanceof ServerLevel serverLevel) brain.getMemory(type).ifPresent(pos -> serverLevel.getPoiManager().release(pos.pos()));
    }

    public void refreshBrain(ServerLevel level) {}

    /**
     * Only the XP is saved here; the game also saves the villager data, offers and more.
     */
    public void addAdditionalSaveData(ValueOutput output) { output.putInt("Xp", villagerXp); }

    public void readAdditionalSaveData(ValueInput input) { villagerXp = input.getIntOr("Xp", 0); }

    // Event 14 is the happy-villager burst the game shows on the client.
    @Override
    public void handleEntityEvent(byte id) {
        if (id == 14) level().addParticle(ParticleTypes.HAPPY_VILLAGER, position().x, position().y + 1, position().z, 0, 0, 0);
        else super.handleEntityEvent(id);
    }
}
