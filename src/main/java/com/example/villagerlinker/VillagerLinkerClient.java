/*
 * Wires up the client side of the mod. A VillagerInfoPayload from the server opens a
 * VillagerLinkerScreen. Each merchant screen gets a CycleTradesButton placed relative to its panel
 * once it has initialised. A ShowVisualsPayload starts a short-lived particle line from a villager
 * to a target block. The end-of-tick handler advances every active line and drops those that
 * report they are done. The static list of lines is the only state shared between the visuals
 * receiver and the tick handler.
 */
package com.example.villagerlinker;

import com.example.villagerlinker.access.AbstractContainerScreenAccessor;
import com.example.villagerlinker.access.ScreenAccessor;
import com.example.villagerlinker.client.CycleTradesButton;
import com.example.villagerlinker.client.VillagerLinkerScreen;
import com.example.villagerlinker.config.VillagerLinkerConfig;
import com.example.villagerlinker.network.ShowVisualsPayload;
import com.example.villagerlinker.network.VillagerInfoPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.phys.Vec3;

public class VillagerLinkerClient implements ClientModInitializer {

    /**
     * Lines are added by the visuals receiver, which queues its work on the client executor. They
     * are advanced and removed by the end-of-tick handler. All access to this private list is in
     * this class.
     */
    private static final List<ClientParticleLine> ACTIVE_LINES = new ArrayList<>();

    @Override
    public void onInitializeClient() {

        ClientPlayNetworking.registerGlobalReceiver(VillagerInfoPayload.TYPE, (payload, context) -> {
            // Queues the screen change on the client's executor rather than running it inside the
            // network callback.
            context.client().execute(() -> {
                context.client().gui.setScreen(new VillagerLinkerScreen(payload));
            });
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Binds the same screen under three views. The accessor interfaces expose the panel
            // origin and widget registration. Any screen that is not a merchant screen, or that
            // lacks either accessor, gets no button.
            if (screen instanceof MerchantScreen merchantScreen && screen instanceof AbstractContainerScreenAccessor accessor && screen instanceof ScreenAccessor screenAccessor) {
                
                // Offsets are relative to the panel's top-left corner. For example, leftPos 100
                // and topPos 50 place the button at (196, 58).
                int x = accessor.villagerLinker$getLeftPos() + 96;
                int y = accessor.villagerLinker$getTopPos() + 8;
                
                screenAccessor.villagerLinker$invokeAddRenderableWidget(new CycleTradesButton(x, y, merchantScreen));
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(ShowVisualsPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                ClientLevel world = context.client().level;
                // The payload can arrive while no level is loaded, so there is nothing to draw
                // into.
                if (world == null) return;
                Entity entity = world.getEntity(payload.villagerId());
                // If the id resolves to no entity, or to a non-villager, no line is tracked. The
                // one-off particle below still spawns.
                if (entity instanceof Villager villager) {
                    ACTIVE_LINES.add(new ClientParticleLine(villager, payload.targetPos()));
                }
                // The puff is centred on the block in x and z, and 1.5 above its base.
                world.addParticle(ParticleTypes.HAPPY_VILLAGER,
                        payload.targetPos().getX() + 0.5, payload.targetPos().getY() + 1.5, payload.targetPos().getZ() + 0.5,
                        0, 0.1, 0);
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // An explicit iterator lets finished lines be removed mid-traversal without a
            // ConcurrentModificationException.
            Iterator<ClientParticleLine> it = ACTIVE_LINES.iterator();
            while (it.hasNext()) {
                ClientParticleLine line = it.next();
                // client.level may be null here. tick treats that as finished, so every line is
                // cleared when the level goes away.
                if (line.tick(client.level)) {
                    it.remove();
                }
            }
        });
    }

    /**
     * A single villager-to-block visual that lasts at most 60 calls to tick. It toggles the
     * villager's glowing tag while alive and always clears it on the way out.
     */
    private static class ClientParticleLine {
        private final Villager villager;
        private final BlockPos target;
        private int ticksLeft = 60;
        private boolean isBed;
        private boolean showHighlight;

        ClientParticleLine(Villager villager, BlockPos target) {
            this.villager = villager;
            this.target = target;
        }

        // Returns true once the line has finished and should be removed.
        boolean tick(ClientLevel world) {
            // Ends early if the level is gone, the villager has died, or the target block is now
            // air. The villager's glow is cleared first.
            if (world == null || !villager.isAlive() || world.getBlockState(target).isAir()) {
                cleanup();
                return true;
            }

            this.isBed = world.getBlockState(target).is(BlockTags.BEDS);
            
            // The config is reread every tick, so a settings change takes effect on lines already
            // running. PATH_PARTICLE turns off the highlight, HIGHLIGHT turns off the path, and
            // any other value shows both.
            this.showHighlight = VillagerLinkerConfig.get().visuals != VillagerLinkerConfig.VisualType.PATH_PARTICLE;
            boolean showParticles = VillagerLinkerConfig.get().visuals != VillagerLinkerConfig.VisualType.HIGHLIGHT;

            if (showHighlight) {
                villager.setGlowingTag(true);
                spawnParticleBox(world);
            } else {
                villager.setGlowingTag(false);
            }

            // With ticksLeft running 60 down to 1, this fires at 60, 56, …, 4, which is 15 times
            // over a line's life.
            if (ticksLeft % 4 == 0) {
                world.addParticle(isBed ? ParticleTypes.SOUL : ParticleTypes.HAPPY_VILLAGER,
                        target.getX() + 0.5, target.getY() + 1.1, target.getZ() + 0.5,
                        0, 0.05, 0);

                if (showParticles) {
                    // The path starts 1.3 above the villager's feet and ends at the block centre.
                    Vec3 start = villager.position().add(0, 1.3, 0);
                    Vec3 end = Vec3.atCenterOf(target);

                    double distance = start.distanceTo(end);
                    // Gives about four samples per block of distance. A distance of 5 gives 20
                    // steps, so 21 particles including both endpoints.
                    int steps = (int) (distance * 4);
                    
                    ParticleOptions particle = isBed ? ParticleTypes.WITCH : ParticleTypes.COMPOSTER;

                    for (int i = 0; i <= steps; i++) {
                        double t = (double) i / steps;
                        double x = start.x + (end.x - start.x) * t;
                        double y = start.y + (end.y - start.y) * t;
                        double z = start.z + (end.z - start.z) * t;

                        // Each axis gets a random jitter within ±0.05.
                        double offX = (world.getRandom().nextDouble() - 0.5) * 0.1;
                        double offY = (world.getRandom().nextDouble() - 0.5) * 0.1;
                        double offZ = (world.getRandom().nextDouble() - 0.5) * 0.1;

                        world.addParticle(particle, x + offX, y + offY, z + offZ, 0, 0, 0);
                    }
                }
            }

            // The decrement comes after drawing, so the first call draws with ticksLeft at 60.
            ticksLeft--;
            if (ticksLeft <= 0) {
                cleanup();
                return true;
            }
            return false;
        }

        // Outlines the target block: bottom edges, top edges and vertical edges.
        private void spawnParticleBox(ClientLevel world) {
            // Draws only when ticksLeft is even, so on every other tick.
            if (ticksLeft % 2 != 0) return;

            // The box sticks out 0.05 past each face, giving an edge length of 1.1.
            double minX = target.getX() - 0.05;
            double minY = target.getY() - 0.05;
            double minZ = target.getZ() - 0.05;
            double maxX = minX + 1.1;
            double maxY = minY + 1.1;
            double maxZ = minZ + 1.1;

            ParticleOptions particle = isBed ? ParticleTypes.SOUL : ParticleTypes.WAX_ON;
            ParticleOptions topParticle = ParticleTypes.END_ROD;

            // i takes the values 0, 0.25, 0.5, 0.75 and 1.0. That is five samples on each of the
            // 12 edges, or 60 particles per call.
            for (double i = 0; i <= 1.1; i += 0.25) {
                world.addParticle(particle, minX + i, minY, minZ, 0.0, 0.0, 0.0);
                world.addParticle(particle, minX + i, minY, maxZ, 0.0, 0.0, 0.0);
                world.addParticle(particle, minX, minY, minZ + i, 0.0, 0.0, 0.0);
                world.addParticle(particle, maxX, minY, minZ + i, 0.0, 0.0, 0.0);

                // The top edges use END_ROD with a slight upward drift to set them apart from the
                // sides.
                world.addParticle(topParticle, minX + i, maxY, minZ, 0.0, 0.01, 0.0);
                world.addParticle(topParticle, minX + i, maxY, maxZ, 0.0, 0.01, 0.0);
                world.addParticle(topParticle, minX, maxY, minZ + i, 0.0, 0.01, 0.0);
                world.addParticle(topParticle, maxX, maxY, minZ + i, 0.0, 0.01, 0.0);

                world.addParticle(particle, minX, minY + i, minZ, 0.0, 0.0, 0.0);
                world.addParticle(particle, maxX, minY + i, minZ, 0.0, 0.0, 0.0);
                world.addParticle(particle, minX, minY + i, maxZ, 0.0, 0.0, 0.0);
                world.addParticle(particle, maxX, minY + i, maxZ, 0.0, 0.0, 0.0);
            }
        }

        /**
         * Called on both expiry and early exit, so a finished line does not leave the villager
         * glowing.
         */
        private void cleanup() {
             villager.setGlowingTag(false);
        }
    }
}
