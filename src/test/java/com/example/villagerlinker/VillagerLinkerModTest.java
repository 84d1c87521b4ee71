/*
 * Checks the stick interactions and the linker screen from the player's side. The screen opens
 * only on a sneaking click with a stick. Unlinking erases a memory and frees its POI ticket. Link
 * mode takes a bed or workstation away from its earlier owner. Right-clicking a block with the
 * stick reports which villager uses it. Reset Trades asks for confirmation first. Every 20 server
 * ticks, a keeper restores POTENTIAL_JOB_SITE for tagged villagers.
 */
package com.example.villagerlinker;

import static net.minecraft.world.entity.ai.memory.MemoryModuleType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerlinker.client.VillagerLinkerScreen;

import java.util.List;

import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class VillagerLinkerModTest extends GameTest {

    /**
     * Imitates a manual link by hand. It sets both memories and claims the single POI ticket at
     * each block, since the position filter matches only that block. It also adds the
     * villagerlinker:manual_link tag. After this each block has 0 free tickets.
     */
    private void linkBedAndLectern(Villager target) {
        target.getBrain().setMemory(HOME, at(BED_HEAD));
        target.getBrain().setMemory(JOB_SITE, at(LECTERN));
        level.getPoiManager().take(t -> true, (t, p) -> p.equals(BED_HEAD), BED_HEAD, 1);
        level.getPoiManager().take(t -> true, (t, p) -> p.equals(LECTERN), LECTERN, 1);
        target.addTag("villagerlinker:manual_link");
    }

    @Test
    void sneakClickWithStickOpensLinkerScreen() {
        openLinker(villager);
        assertInstanceOf(VillagerLinkerScreen.class, client.gui.screen);
        assertTrue(screenTexts().containsAll(List.of("Bed: none linked", "Workstation: none linked")));
        assertFalse(widget("Unlink Bed").active);
        assertFalse(widget("Unlink Workstation").active);

        linkBedAndLectern(villager);
        openLinker(villager);
        // The labels name the block and show its coordinates: the bed's head at 0, 64, 4, not its
        // foot, and the lectern at 3, 64, 0.
        assertTrue(screenTexts().containsAll(List.of("Bed: Red Bed  0, 64, 4", "Workstation: Lectern  3, 64, 0")));
        assertTrue(widget("Unlink Bed").active);
        assertTrue(widget("Unlink Workstation").active);
    }

    @Test
    void withoutSneakOrStickTheClickPasses() {
        player.setShiftKeyDown(false);
        openLinker(villager);
        assertInstanceOf(MerchantScreen.class, client.gui.screen);

        // The merchant screen is closed first so that the second check sees a newly opened screen.
        client.gui.setScreen(null);
        player.setShiftKeyDown(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOOK));
        openLinker(villager);
        assertInstanceOf(MerchantScreen.class, client.gui.screen);
    }

    @Test
    void unlinkBedErasesHomeAndReleasesPoi() {
        linkBedAndLectern(villager);
        openLinker(villager);
        press("Unlink Bed");
        assertTrue(memory(villager, HOME).isEmpty());
        // Only the bed's ticket is freed, going from 0 to 1. The lectern stays claimed.
        assertEquals(1, level.getPoiManager().getFreeTickets(BED_HEAD));
        assertEquals(0, level.getPoiManager().getFreeTickets(LECTERN));
        assertEquals("Unlinked Bed.", lastMessage());
        assertNull(client.gui.screen);
    }

    @Test
    void unlinkWorkstationErasesJobSiteAndTag() {
        linkBedAndLectern(villager);
        openLinker(villager);
        press("Unlink Workstation");
        assertTrue(memory(villager, JOB_SITE).isEmpty());
        assertEquals(1, level.getPoiManager().getFreeTickets(LECTERN));
        // Unlinking the workstation also removes the manual-link tag, which unlinking the bed does
        // not.
        assertFalse(villager.entityTags().contains("villagerlinker:manual_link"));
        assertEquals("Unlinked Workstation.", lastMessage());
    }

    @Test
    void linkToBedTakesItFromItsPreviousOwner() {
        Villager previous = villagerAt(4);
        linkBedAndLectern(previous);
        openLinker(villager);
        press("Link to Block...");
        // Clicking the bed's foot links it, but HOME is stored as the head position.
        useOn(BED_FOOT);
        assertEquals(at(BED_HEAD), memory(villager, HOME).orElseThrow());
        // The ticket stays claimed, now for the new villager. The previous owner loses HOME but
        // keeps its JOB_SITE.
        assertEquals(0, level.getPoiManager().getFreeTickets(BED_HEAD));
        assertTrue(memory(previous, HOME).isEmpty());
        assertTrue(memory(previous, JOB_SITE).isPresent());
        assertEquals("Linked to Bed: Red Bed", lastMessage());
    }

    @Test
    void linkToWorkstationSetsProfessionAndJobMemories() {
        Villager previous = villagerAt(4);
        linkBedAndLectern(previous);
        openLinker(villager);
        press("Link to Block...");
        useOn(LECTERN);
        assertTrue(villager.getVillagerData().profession().is(VillagerProfession.LIBRARIAN));
        assertEquals(at(LECTERN), memory(villager, JOB_SITE).orElseThrow());
        // Linking a lectern sets the librarian profession and points JOB_SITE, POTENTIAL_JOB_SITE
        // and WALK_TARGET at it. The manual-link tag then moves from the previous owner to this
        // villager.
        assertEquals(at(LECTERN), memory(villager, POTENTIAL_JOB_SITE).orElseThrow());
        assertEquals(LECTERN, memory(villager, WALK_TARGET).orElseThrow().target());
        assertTrue(villager.entityTags().contains("villagerlinker:manual_link"));
        assertTrue(memory(previous, JOB_SITE).isEmpty());
        assertFalse(previous.entityTags().contains("villagerlinker:manual_link"));
        assertEquals(0, level.getPoiManager().getFreeTickets(LECTERN));
        assertEquals("Linked to Workstation: Lectern", lastMessage());
    }

    @Test
    void linkingModeStaysOnAnInvalidBlockAndIgnoresFarVillagers() {
        BlockPos stone = new BlockPos(5, 64, 5);
        level.setBlock(stone, Blocks.STONE.defaultBlockState());
        openLinker(villager);
        press("Link to Block...");
        useOn(stone);
        // An invalid block gives an error but keeps link mode on, so the next click on the lectern
        // still links it.
        assertEquals("Not a valid Bed or Workstation.", lastMessage());
        useOn(LECTERN);
        assertEquals("Linked to Workstation: Lectern", lastMessage());

        // 40 blocks from the player. Pressing the link button shows no new message, and the bed
        // click gives the far villager no HOME, though it still returns SUCCESS.
        Villager far = villagerAt(40);
        openLinker(far);
        press("Link to Block...");
        assertEquals("Linked to Workstation: Lectern", lastMessage());
        assertEquals(InteractionResult.SUCCESS, useOn(BED_FOOT));
        assertTrue(memory(far, HOME).isEmpty());
    }

    @Test
    void stickOnABlockShowsWhoIsLinkedToIt() {
        linkBedAndLectern(villager);
        // Without link mode, a stick click on the bed's foot names the villager linked to it. It
        // also puts a happy-villager particle at the bed head's centre, z 4.5, raised to y 65.5.
        useOn(BED_FOOT);
        assertEquals("Linked Villager: Villager", lastMessage());
        assertTrue(client.level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.HAPPY_VILLAGER && p.pos().z == 4.5 && p.pos().y == 65.5));

        villager.getBrain().eraseMemory(JOB_SITE);
        useOn(LECTERN);
        assertEquals("No villager linked to this block.", lastMessage());
        // A position with no bed or workstation placed returns PASS, so the click goes on to
        // normal handling.
        assertEquals(InteractionResult.PASS, useOn(new BlockPos(9, 64, 9)));
    }

    @Test
    void resetTradesAsksFirstThenResetsLevelXpAndOffers() {
        setProfession(villager, VillagerProfession.FARMER, 3);
        villager.setVillagerXp(50);
        int offersBefore = villager.getOffers().size();
        openLinker(villager);
        press("Reset Trades");
        assertInstanceOf(ConfirmScreen.class, client.gui.screen);
        // "No" must change nothing: the experience stays at 50 and the offer count is unchanged.
        press("No");
        assertEquals(50, villager.getVillagerXp());
        assertEquals(offersBefore, villager.getOffers().size());

        openLinker(villager);
        press("Reset Trades");
        press("Yes");
        assertNull(client.gui.screen);
        assertEquals(0, villager.getVillagerXp());
        assertEquals(1, villager.getVillagerData().level());
        // After "Yes", the villager is back at level 1 with no experience and only its two level-1
        // trades, and the screen is closed.
        assertEquals(2, villager.getOffers().size());
        assertEquals("Reset trades of Villager.", lastMessage());
    }

    @Test
    void keeperPutsPotentialJobSiteBackEveryTwentyTicks() {
        linkBedAndLectern(villager);
        // Holds the lectern in memory but has no manual-link tag, so the keeper must leave it
        // alone.
        Villager untagged = villagerAt(4);
        untagged.getBrain().setMemory(JOB_SITE, at(LECTERN));
        // After 19 server ticks nothing has been restored yet. The 20th tick puts the tagged
        // villager's POTENTIAL_JOB_SITE back on the lectern.
        for (int i = 0; i < 19; i++) client.server.tickServer();
        assertTrue(memory(villager, POTENTIAL_JOB_SITE).isEmpty());
        client.server.tickServer();
        assertEquals(at(LECTERN), memory(villager, POTENTIAL_JOB_SITE).orElseThrow());
        assertTrue(memory(untagged, POTENTIAL_JOB_SITE).isEmpty());
    }
}
