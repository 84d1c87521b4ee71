/*
 * Checks what the player sees on the client. The tests cover the "Show Linked Blocks" particles
 * and glow and how long they last, how the visuals setting splits them, and how a line ends when
 * its villager or blocks disappear. They also check the layout and nine-slice background of the
 * linker screen, and the Cycle button on the trading screen, including when it is hidden or
 * refused. Draw calls are inspected through the text log that a GuiGraphicsExtractor records.
 */
package com.example.villagerlinker;

import static net.minecraft.world.entity.ai.memory.MemoryModuleType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerlinker.client.CycleTradesButton;
import com.example.villagerlinker.config.VillagerLinkerConfig;
import com.example.villagerlinker.network.CycleTradesPayload;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class VillagerLinkerClientTest extends GameTest {

    /**
     * Links the bed and lectern through brain memories only, then presses the button on the linker
     * screen. It returns the particle types spawned in exactly one client tick.
     */
    private Set<ParticleOptions> showLinkedAndTick() {
        villager.getBrain().setMemory(HOME, at(BED_HEAD));
        villager.getBrain().setMemory(JOB_SITE, at(LECTERN));
        openLinker(villager);
        press("Show Linked Blocks");
        // Particles left over from the button press are cleared, so the returned set holds only
        // those from the one tick below.
        client.level.particles.clear();
        client.tick();
        return client.level.particles.stream().map(p -> p.type()).collect(Collectors.toSet());
    }

    @Test
    void showLinkedDrawsPathAndBoxAndGlowForSixtyTicks() {
        Set<ParticleOptions> spawned = showLinkedAndTick();
        assertEquals("Showing linked blocks...", lastMessage());
        // With BOTH, the path types (WITCH, SOUL, COMPOSTER) and the highlight types (WAX_ON,
        // END_ROD) all appear in the same tick.
        assertTrue(spawned.containsAll(List.of(ParticleTypes.WITCH, ParticleTypes.SOUL, ParticleTypes.COMPOSTER, ParticleTypes.WAX_ON, ParticleTypes.END_ROD)));
        assertTrue(villager.hasGlowingTag());
        // 59 more ticks after the first one make 60 in all. The glow is gone after that, and one
        // more tick spawns nothing.
        for (int i = 1; i < 60; i++) client.tick();
        assertFalse(villager.hasGlowingTag());
        client.level.particles.clear();
        client.tick();
        assertTrue(client.level.particles.isEmpty());
    }

    @Test
    void visualsSettingChoosesPathOrHighlight() {
        VillagerLinkerConfig.get().visuals = VillagerLinkerConfig.VisualType.HIGHLIGHT;
        Set<ParticleOptions> spawned = showLinkedAndTick();
        // HIGHLIGHT leaves out the path particles but still makes the villager glow.
        assertFalse(spawned.contains(ParticleTypes.WITCH) || spawned.contains(ParticleTypes.COMPOSTER));
        assertTrue(villager.hasGlowingTag());

        // A fresh villager is used that has never glowed, so a false glow at the end proves that
        // PATH_PARTICLE alone sets none.
        villager = villagerAt(1);
        VillagerLinkerConfig.get().visuals = VillagerLinkerConfig.VisualType.PATH_PARTICLE;
        spawned = showLinkedAndTick();
        assertTrue(spawned.contains(ParticleTypes.WITCH) && spawned.contains(ParticleTypes.COMPOSTER));
        // PATH_PARTICLE spawns only the path types, with no highlight particles and no glow.
        assertFalse(spawned.contains(ParticleTypes.WAX_ON) || spawned.contains(ParticleTypes.END_ROD));
        assertFalse(villager.hasGlowingTag());
    }

    @Test
    void linesEndWhenTheVillagerDiesOrTheBlockIsGone() {
        // A line still running makes its villager glow again on every tick.
        showLinkedAndTick();
        // Once the villager is discarded, its glow must stay off within two ticks.
        villager.discard();
        client.tick();
        client.tick();
        assertFalse(villager.hasGlowingTag());

        // The discarded villager cannot be linked again, so a new one is used for the block case.
        villager = villagerAt(1);
        showLinkedAndTick();
        // Removing both linked blocks must also end the line within two ticks.
        level.setBlock(BED_HEAD, Blocks.AIR.defaultBlockState());
        level.setBlock(LECTERN, Blocks.AIR.defaultBlockState());
        client.tick();
        client.tick();
        assertFalse(villager.hasGlowingTag());
    }

    private List<String> draws() {
        // The extractor only records each draw as a line of text, so the tests compare strings
        // instead of pixels.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.gui.screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.draws;
    }

    @Test
    void linkerScreenShrinkWrapsANineSlicedPanel() {
        openLinker(villager);
        List<AbstractWidget> widgets = client.gui.screen.children().stream().map(c -> (AbstractWidget) c).toList();
        int minX = widgets.stream().mapToInt(AbstractWidget::getX).min().orElseThrow();
        int minY = widgets.stream().mapToInt(AbstractWidget::getY).min().orElseThrow();
        int maxX = widgets.stream().mapToInt(w -> w.getX() + w.getWidth()).max().orElseThrow();
        // The widgets are centred when their left and right edges add up to the screen width. For
        // example, widgets spanning 100 to 300 on a 400-wide screen give 400. The tolerance of 1
        // allows for rounding.
        assertEquals(client.gui.screen.width, minX + maxX, 1, "the layout is centred");
        List<String> draws = draws();
        assertEquals("menu background", draws.get(0));
        // Nine blits of the same texture make a nine-slice panel: four corners, four edges and the
        // centre.
        assertEquals(9, draws.stream().filter(d -> d.startsWith("blit villagerlinker:textures/gui/demo_background.png")).count());
        // The first blit after the menu background is a 4×4 corner placed 12 pixels left of and
        // above the top-left widget, which is the panel's margin.
        assertTrue(draws.get(1).startsWith("blit villagerlinker:textures/gui/demo_background.png " + (minX - 12) + "," + (minY - 12) + " 4x4"));
    }

    private CycleTradesButton openTrading() {
        // With an empty hand the sneak-click opens the trading screen instead of the linker.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        openLinker(villager);
        return (CycleTradesButton) client.gui.screen.children().stream().filter(c -> c instanceof CycleTradesButton).findFirst().orElseThrow();
    }

    private boolean drawn(CycleTradesButton button) {
        // Checks the draw log for the button's line at its own position. A button that exists but
        // is not drawn gives false.
        return draws().contains("button Cycle at " + button.getX() + "," + button.getY());
    }

    @Test
    void cycleButtonRerollsAFreshVillagersTrades() {
        setProfession(villager, VillagerProfession.FARMER, 1);
        CycleTradesButton button = openTrading();
        MerchantOffers before = villager.getOffers();
        assertTrue(drawn(button));
        client.gui.screen.mouseClicked(button.getX() + 1, button.getY() + 1);
        assertEquals("Trades cycled.", lastMessage());
        // Cycling replaces the offers list instead of editing it in place. The client menu must
        // then show the same offers as the server villager.
        assertNotSame(before, villager.getOffers());
        assertEquals(villager.getOffers().toString(), ((MerchantMenu) player.containerMenu).getOffers().toString());

        VillagerLinkerConfig.get().enableCycleTrades = false;
        button = openTrading();
        // The button stays on the screen but is not drawn while the setting is off.
        assertFalse(drawn(button));
        VillagerLinkerConfig.get().enableCycleTrades = true;
        // The setting is read again when drawing, so switching it back shows the same button
        // without reopening the screen.
        assertTrue(drawn(button));
    }

    @Test
    void cycleIsRefusedOnceTheVillagerHasProgress() {
        setProfession(villager, VillagerProfession.FARMER, 1);
        // Four kinds of progress, each of which must block cycling: experience, a level above 1, a
        // trade selected in the menu, and a used offer.
        List<Runnable> progress = List.of(
                () -> villager.setVillagerXp(5),
                () -> setProfession(villager, VillagerProfession.FARMER, 2),
                () -> ((MerchantMenu) player.containerMenu).setSelectionHint(0),
                () -> villager.getOffers().get(0).increaseUses());
        for (int i = 0; i < progress.size(); i++) {
            CycleTradesButton button = openTrading();
            progress.get(i).run();
            // Resends the offers to the client menu with the level fixed at 1 and the current
            // experience. This is why the client cannot see the level-2 case.
            player.sendMerchantOffers(player.containerMenu.containerId, villager.getOffers(), 1, villager.getVillagerXp(), true, true);
            MerchantOffers before = villager.getOffers();
            // Clearing the messages first lets a null message below show that the refusal was
            // silent.
            player.overlayMessages.clear();
            ClientPlayNetworking.send(new CycleTradesPayload());
            assertNull(lastMessage());
            assertSame(before, villager.getOffers());
            // The client's menu does not know the level: only the server refuses that one.
            assertEquals(i == 1, drawn(button));
            // Puts experience and level back to 0 and 1 before the next case.
            villager.setVillagerXp(0);
            setProfession(villager, VillagerProfession.FARMER, 1);
        }
    }
}
