/*
 * Base fixture that every game test extends. Before each test it starts a game with the player at
 * the origin, sneaking and holding a stick. It adds a villager two blocks along x, a bed facing
 * south and a lectern. Its helpers wrap what the tests repeat: reading brain memories, building
 * overworld GlobalPos values, changing a villager's profession and level, right-clicking entities
 * and blocks, reading the latest overlay message, and finding or clicking widgets on the open
 * screen by their text.
 */
package com.example.villagerlinker;

import com.example.villagerlinker.config.VillagerLinkerConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeEach;

/** A fresh world with a villager, a bed and a lectern, and the player sneaking with a stick beside them. */
public abstract class GameTest {
    /**
     * The bed is placed facing south (+z) from here, so its head lands on BED_HEAD, one block
     * further along z.
     */
    protected static final BlockPos BED_FOOT = new BlockPos(0, 64, 3);
    protected static final BlockPos BED_HEAD = new BlockPos(0, 64, 4);
    protected static final BlockPos LECTERN = new BlockPos(3, 64, 0);

    protected Minecraft client;
    protected ServerLevel level;
    protected ServerPlayer player;
    protected Villager villager;

    @BeforeEach
    void startGame() {
        // get() returns one static instance shared by all tests, so the settings that tests flip
        // are set back here. Otherwise a change made by an earlier test would leak into the next
        // one.
        VillagerLinkerConfig config = VillagerLinkerConfig.get();
        config.requireCrouch = true;
        config.enableCycleTrades = true;
        config.visuals = VillagerLinkerConfig.VisualType.BOTH;
        client = Main.start();
        level = client.server.overworld;
        player = client.player;
        player.setPos(0, 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        player.setShiftKeyDown(true);
        // Two blocks from the player along x. Tests build other villagers at x = 1, 3, 4 or 40
        // with the same helper.
        villager = villagerAt(2);
        Main.placeBed(level, BED_FOOT, Direction.SOUTH);
        level.setBlock(LECTERN, Blocks.LECTERN.defaultBlockState());
    }

    /**
     * Only x varies: y is always 64 and z is always 0, so a villager's distance from the player at
     * the origin is simply x.
     */
    protected Villager villagerAt(double x) {
        Villager added = new Villager(level);
        added.setPos(x, 64, 0);
        level.addFreshEntity(added);
        return added;
    }

    protected static <U> Optional<U> memory(Villager target, MemoryModuleType<U> type) {
        return target.getBrain().getMemory(type);
    }

    protected GlobalPos at(BlockPos pos) {
        return GlobalPos.of(level.dimension(), pos);
    }

    protected void setProfession(Villager target, ResourceKey<VillagerProfession> profession, int villagerLevel) {
        // Sets the profession and the level together in one VillagerData update. A key that is
        // missing from the registry throws instead of giving null.
        target.setVillagerData(target.getVillagerData().withProfession(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(profession)).withLevel(villagerLevel));
    }

    protected void openLinker(Villager target) {
        player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    protected InteractionResult useOn(BlockPos pos) {
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    protected String lastMessage() {
        // Gives null rather than throwing when no message was shown, which lets tests assert that
        // an action stayed silent.
        return player.overlayMessages.isEmpty() ? null : player.overlayMessages.get(player.overlayMessages.size() - 1).getString();
    }

    protected List<String> screenTexts() {
        // Every child is cast to AbstractWidget, so a screen holding any other kind of child would
        // throw ClassCastException here.
        return client.gui.screen.children().stream().map(c -> ((AbstractWidget) c).getMessage().getString()).toList();
    }

    protected AbstractWidget widget(String text) {
        // The first child in screen order whose text begins with the prefix wins. So "Restock
        // Time: " matches the slider whatever its current value is. No match throws
        // NoSuchElementException.
        return (AbstractWidget) client.gui.screen.children().stream()
                .filter(c -> ((AbstractWidget) c).getMessage().getString().startsWith(text)).findFirst().orElseThrow();
    }

    /** Clicks the open screen inside the widget whose text starts with this. */
    protected void press(String text) {
        AbstractWidget target = widget(text);
        // The 5-pixel offset aims inside the widget's top-left corner rather than exactly on its
        // edge.
        client.gui.screen.mouseClicked(target.getX() + 5, target.getY() + 5);
    }
}
