/*
 * Mod entry point that registers network packets and server-side handlers so that a player holding
 * a stick can inspect a villager, pin its bed or workstation to a chosen block, and reset or
 * reroll its trades. Right-clicking a villager sends its links to that player's client, and the
 * client answers with action packets. One of those actions, START_LINKING, records the villager in
 * PLAYER_LINKING_MODE so that the next qualifying block click links that block. Linking clears any
 * other nearby villager's claim on the block and takes the POI, and workstation links are tagged.
 * A tick handler then runs once a second and keeps each tagged villager's potential job site equal
 * to its job site.
 */
package com.example.villagerlinker;

import com.example.villagerlinker.access.MerchantMenuAccessor;
import com.example.villagerlinker.access.VillagerTradeAccessor;
import com.example.villagerlinker.config.VillagerLinkerConfig;
import com.example.villagerlinker.network.CycleTradesPayload;
import com.example.villagerlinker.network.ShowVisualsPayload;
import com.example.villagerlinker.network.VillagerActionPayload;
import com.example.villagerlinker.network.VillagerInfoPayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.StreamSupport;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.AABB;

public class VillagerLinkerMod implements ModInitializer {

    /**
     * Maps a player's UUID to the entity id (not the UUID) of the villager they chose to link.
     * START_LINKING adds an entry, and it is removed after a successful link or when the id no
     * longer resolves to a villager. Clicking an invalid block leaves the entry in place.
     */
    private static final Map<UUID, Integer> PLAYER_LINKING_MODE = new HashMap<>();

    /**
     * Draws nothing on the server: it sends the villager's entity id and the block position to
     * that one player, and the client decides how to show the link.
     */
    public static void addParticleLine(ServerLevel level, Villager villager, BlockPos blockPos, ServerPlayer player) {
        ServerPlayNetworking.send(player, new ShowVisualsPayload(villager.getId(), blockPos));
    }

    /**
     * Puts a villager back into the state cycleVillagerTrades accepts: XP 0 and level 1, with its
     * offer field cleared so a new list is built on next access. It also records the UUID in
     * VillagerResetHelper, where consumeReset can take it once.
     */
    private void resetVillagerToFresh(Villager villager) {
        VillagerResetHelper.markReset(villager.getUUID());
        villager.setVillagerXp(0);
        villager.setVillagerData(villager.getVillagerData().withLevel(1));
        ((VillagerTradeAccessor) villager).villagerLinker$setOffers(null);
    }

    /**
     * Rerolls the offers of the villager behind the player's open trading screen. It only does so
     * for a villager that has never gained XP or levels and whose current offers are all unused;
     * any failed check returns silently.
     */
    private void cycleVillagerTrades(ServerPlayer player) {
        if (!(player.containerMenu instanceof MerchantMenu menu)) return;
        if (!(menu instanceof MerchantMenuAccessor menuAccessor)) return;
        if (!(menuAccessor.villagerLinker$getTrader() instanceof Villager villager)) return;

        // Any XP, or a level above 1, means the villager has already been traded with, so its
        // trades are left as they are.
        if (villager.getVillagerXp() > 0 || villager.getVillagerData().level() > 1) return;

        // Only cycle when no trade is selected and none of the current offers has been used yet.
        if (menuAccessor.villagerLinker$getTradeContainer().getActiveOffer() != null) return;
        MerchantOffers offers = ((VillagerTradeAccessor) villager).villagerLinker$getOffersField();
        // A null or empty list gives nothing to check, so nothing is cycled.
        if (offers == null || offers.isEmpty()) return;
        for (MerchantOffer o : offers) {
            if (o.getUses() > 0) return;
        }

        ((VillagerTradeAccessor) villager).villagerLinker$setOffers(null);
        // Nulling the field and then calling getOffers makes the villager build a fresh offer
        // list. That list is pushed into the already open menu by container id, so the screen
        // updates without reopening.
        villager.getOffers();
        player.sendMerchantOffers(
            menu.containerId,
            villager.getOffers(),
            villager.getVillagerData().level(),
            villager.getVillagerXp(),
            villager.showProgressBar(),
            villager.canRestock());
        player.sendOverlayMessage(Component.literal("Trades cycled."));
    }

    /**
     * Strips the claim from every villager within 128 blocks whose memory of the given type points
     * at pos in this level, so at most one villager in that range owns the block after linking.
     * Villagers farther away keep their memory.
     */
    private void unlinkExistingOwner(ServerLevel level, BlockPos pos, net.minecraft.world.entity.ai.memory.MemoryModuleType<net.minecraft.core.GlobalPos> type) {
        // Find villagers in range with this block in their memory
        AABB area = new AABB(pos).inflate(128.0);
        // Both the dimension and the exact position must match; the same coordinates in another
        // dimension are not treated as this block.
        List<Villager> villagers = level.getEntitiesOfClass(Villager.class, area, v -> {
            Optional<net.minecraft.core.GlobalPos> mem = v.getBrain().getMemory(type);
            return mem.isPresent()
                && mem.get().dimension() == level.dimension()
                && mem.get().pos().equals(pos);
        });
        
        for (Villager v : villagers) {
            // Unlink
            v.releasePoi(type);
            // releasePoi runs before this erase because it finds the position to release from this
            // same memory. The potential job site and walk target are also dropped so that no
            // remaining memory points the villager back at the block.
            v.getBrain().eraseMemory(type);
            v.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.POTENTIAL_JOB_SITE);
            v.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.WALK_TARGET);

            // Only workstation links carry the manual_link tag. Removing it here also stops the
            // periodic tick from restoring POTENTIAL_JOB_SITE for this villager.
            if (type == net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE) {
                v.removeTag("villagerlinker:manual_link");
            }
            v.refreshBrain(level);
        }
        // Also release the POI in the manager
        level.getPoiManager().release(pos);
    }

    @Override
    public void onInitialize() {
        // Info and visuals packets go to the client, while action and cycle requests come from it.
        // Each type must be registered in its direction before it can be sent or received.
        PayloadTypeRegistry.clientboundPlay().register(VillagerInfoPayload.TYPE, VillagerInfoPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ShowVisualsPayload.TYPE, ShowVisualsPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(VillagerActionPayload.TYPE, VillagerActionPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(CycleTradesPayload.TYPE, CycleTradesPayload.CODEC);

        // No field of the packet is read: the player's open menu decides which villager is cycled,
        // and the work is moved onto the server thread.
        ServerPlayNetworking.registerGlobalReceiver(CycleTradesPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> cycleVillagerTrades(context.player()));
        });
        ServerPlayNetworking.registerGlobalReceiver(VillagerActionPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            // The villager id is resolved in the player's current level; if it does not name a
            // villager there, the packet is dropped.
            if (!(player.level().getEntity(payload.villagerId()) instanceof Villager villager)) return;
            
            context.server().execute(() -> {
                // Rechecked on the server thread because the villager may have died or the player
                // moved between sending and handling. The value 4.0 is the distance passed to
                // canInteractWithEntity.
                if (!villager.isAlive() || !player.canInteractWithEntity(villager, 4.0)) return;
                switch (payload.action()) {
                    case UNLINK_BED:
                        Optional<net.minecraft.core.GlobalPos> homeMem = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                        // The POI is released only when the remembered bed is in the player's
                        // dimension, but the memory is erased either way.
                        if (homeMem.isPresent() && homeMem.get().dimension() == player.level().dimension()) {
                            villager.releasePoi(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                        }
                        villager.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                        villager.refreshBrain(player.level());
                        player.sendOverlayMessage(Component.literal("Unlinked Bed."));
                        break;
                    case UNLINK_WORKSTATION:
                        Optional<net.minecraft.core.GlobalPos> jobMem = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                        if (jobMem.isPresent() && jobMem.get().dimension() == player.level().dimension()) {
                            villager.releasePoi(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                        }
                        villager.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                        villager.removeTag("villagerlinker:manual_link");
                        villager.refreshBrain(player.level());
                        player.sendOverlayMessage(Component.literal("Unlinked Workstation."));
                        break;
                    case START_LINKING:
                        // Stores the entity id rather than the UUID. The next stick click on a
                        // block in UseBlockCallback reads it.
                        PLAYER_LINKING_MODE.put(player.getUUID(), villager.getId());
                        player.sendOverlayMessage(Component.literal("Linking Mode: Sneak-Right-Click a block with Stick."));
                        break;
                    case SHOW_LINKED:
                        Optional<net.minecraft.core.GlobalPos> bed = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                        // One visuals packet is sent per existing link, so zero, one or two are
                        // sent.
                        bed.ifPresent(gp -> addParticleLine(player.level(), villager, gp.pos(), player));
                        Optional<net.minecraft.core.GlobalPos> work = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                        work.ifPresent(gp -> addParticleLine(player.level(), villager, gp.pos(), player));
                        player.sendOverlayMessage(Component.literal("Showing linked blocks..."));
                        break;
                    case RESET_VILLAGE:
                        resetVillagerToFresh(villager);
                        player.sendOverlayMessage(Component.literal("Reset trades of " + villager.getName().getString() + "."));
                        break;
                }
            });
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs once every 20 server ticks, for example at ticks 0, 20 and 40.
            if (server.getTickCount() % 20 == 0) {
                for (net.minecraft.server.level.ServerLevel level : server.getAllLevels()) {
                    // Search the whole world border area for manually linked villagers
                     AABB area = new AABB(
                        level.getWorldBorder().getMinX(), -64, level.getWorldBorder().getMinZ(),
                        level.getWorldBorder().getMaxX(), 320, level.getWorldBorder().getMaxZ()
                     );
                    
                    // The box spans the world border horizontally and y -64 to 320 vertically.
                    // Only villagers carrying the manual_link tag pass the filter.
                    List<Villager> villagers = level.getEntitiesOfClass(Villager.class, area, v -> v.entityTags().contains("villagerlinker:manual_link"));
                    for (Villager villager : villagers) {
                        Optional<net.minecraft.core.GlobalPos> jobSite = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                        Optional<net.minecraft.core.GlobalPos> potential = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.POTENTIAL_JOB_SITE);
                        
                        // POTENTIAL_JOB_SITE is rewritten only when it is missing or differs from
                        // JOB_SITE. For example, with the job site at (5,64,5) and the potential
                        // site at (9,64,2), the potential site is set to (5,64,5). A villager with
                        // no job site is left alone.
                        if (jobSite.isPresent() && (potential.isEmpty() || !potential.get().equals(jobSite.get()))) {
                            villager.getBrain().setMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.POTENTIAL_JOB_SITE, jobSite.get());
                        }
                    }
                }
            }
        });

        // Handles a stick click on a block, only on the server and, when the config requires it,
        // only while sneaking. All other clicks return PASS and behave normally.
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (level.isClientSide()) return InteractionResult.PASS;
            if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.PASS;

            ItemStack stack = player.getItemInHand(hand);
            boolean crouchOk = !VillagerLinkerConfig.get().requireCrouch || player.isShiftKeyDown();
            if (stack.is(Items.STICK) && crouchOk) {
                BlockPos pos = hitResult.getBlockPos();
                BlockState state = level.getBlockState(pos);

                // A bed is two blocks. Clicking the foot moves pos one step toward FACING to reach
                // the head, so for example a foot at (10,64,5) facing north becomes (10,64,4), and
                // both halves resolve to the same position.
                if (state.getBlock() instanceof BedBlock && state.getValue(BedBlock.PART) == BedPart.FOOT) {
                    pos = pos.relative(state.getValue(BedBlock.FACING));
                }

                Integer villagerId = PLAYER_LINKING_MODE.get(player.getUUID());
                
                // Without a pending link, the click only reports which villagers use the block.
                if (villagerId == null) {
                    // Not in linking mode: Check if this block has a linked villager (Show Linked)
                    Optional<net.minecraft.core.Holder<net.minecraft.world.entity.ai.village.poi.PoiType>> poi = net.minecraft.world.entity.ai.village.poi.PoiTypes.forState(level.getBlockState(pos));
                    // Only POI blocks are handled here; anything else returns PASS so the click
                    // behaves normally.
                    if (poi.isPresent()) {
                        BlockPos checkPos = pos;
                        AABB area = new AABB(checkPos).inflate(128.0);
                        // Matches villagers within 128 blocks whose HOME or JOB_SITE is this exact
                        // position in this dimension.
                        List<Villager> villagers = level.getEntitiesOfClass(Villager.class, area, v -> {
                            Optional<net.minecraft.core.GlobalPos> home = v.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                            Optional<net.minecraft.core.GlobalPos> work = v.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                            return (home.isPresent() && home.get().dimension() == level.dimension() && home.get().pos().equals(checkPos)) ||
                                   (work.isPresent() && work.get().dimension() == level.dimension() && work.get().pos().equals(checkPos));
                        });

                        if (!villagers.isEmpty()) {
                            for (Villager v : villagers) {
                                addParticleLine((ServerLevel) level, v, checkPos, serverPlayer);
                            }
                            // Every match gets a visuals packet, but the message names only the
                            // first villager found.
                            player.sendOverlayMessage(Component.literal("Linked Villager: " + villagers.get(0).getName().getString()));
                        } else {
                            player.sendOverlayMessage(Component.literal("No villager linked to this block."));
                        }
                        return InteractionResult.SUCCESS;
                    }
                    return InteractionResult.PASS;
                }

                // The id is looked up in the player's level. If it no longer names a villager, the
                // else branch below cancels linking mode and the click passes.
                Entity entity = serverPlayer.level().getEntity(villagerId);
                if (entity instanceof Villager villager) {
                    Optional<net.minecraft.core.Holder<net.minecraft.world.entity.ai.village.poi.PoiType>> holder = net.minecraft.world.entity.ai.village.poi.PoiTypes.forState(level.getBlockState(pos));
                    if (holder.isPresent()) {
                        net.minecraft.core.Holder<net.minecraft.world.entity.ai.village.poi.PoiType> poiType = holder.get();
                        String blockName = level.getBlockState(pos).getBlock().getName().getString();
                        net.minecraft.core.GlobalPos globalPos = net.minecraft.core.GlobalPos.of(level.dimension(), pos);
                        
                        // Beds take the HOME branch. Meeting points are excluded from the
                        // workstation branch, and other POIs also need a profession that accepts
                        // them.
                        if (poiType.is(net.minecraft.world.entity.ai.village.poi.PoiTypes.HOME)) {
                            // Cleanup old reference
                            Optional<net.minecraft.core.GlobalPos> oldHome = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                            // The old bed is released and forgotten only if it is in this
                            // dimension; otherwise its memory is simply overwritten by setMemory
                            // below.
                            if (oldHome.isPresent() && oldHome.get().dimension() == level.dimension()) {
                                villager.releasePoi(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                                villager.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                            }
                            
                            // Handle previous owners
                            unlinkExistingOwner((ServerLevel) level, pos, net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);

                            // Claim the bed POI in the manager
                            BlockPos finalBedPos = pos;
                            ((ServerLevel) level).getPoiManager().take(type -> type.is(net.minecraft.world.entity.ai.village.poi.PoiTypes.HOME), (t, p) -> p.equals(finalBedPos), pos, 1);
                            
                            // By this point the manager's take call has marked the POI at this
                            // exact position as occupied. The brain is refreshed last so its
                            // behaviours restart from the new HOME memory.
                            villager.getBrain().setMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME, globalPos);
                            player.sendOverlayMessage(Component.literal("Linked to Bed: " + blockName));
                            addParticleLine((ServerLevel) level, villager, pos, serverPlayer);
                            villager.refreshBrain((ServerLevel) level);
                            // Linking mode ends only on success; an invalid block keeps the player
                            // in it for another try.
                            PLAYER_LINKING_MODE.remove(player.getUUID());
                            return InteractionResult.SUCCESS;
                        } else if (!poiType.is(net.minecraft.world.entity.ai.village.poi.PoiTypes.MEETING)) {
                            // Try to link as workstation
                            net.minecraft.core.Registry<net.minecraft.world.entity.npc.villager.VillagerProfession> professionRegistry = level.registryAccess().lookupOrThrow(net.minecraft.core.registries.Registries.VILLAGER_PROFESSION);
                            // Picks the first registered profession whose job-site predicate
                            // accepts this POI type. If there is none, the block is not a
                            // workstation and the code falls through to the error message.
                            Optional<net.minecraft.core.Holder<net.minecraft.world.entity.npc.villager.VillagerProfession>> prof = StreamSupport.stream(professionRegistry.asHolderIdMap().spliterator(), false)
                                .filter(p -> p.value().heldJobSite().test(poiType))
                                .findFirst();
                            
                            if (prof.isPresent()) {
                                // Cleanup old job site
                                Optional<net.minecraft.core.GlobalPos> oldWork = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                                if (oldWork.isPresent() && oldWork.get().dimension() == level.dimension()) {
                                    villager.releasePoi(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                                    villager.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                                }

                                // Handle previous owners
                                unlinkExistingOwner((ServerLevel) level, pos, net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                                
                                // Claim the workstation POI in the manager
                                BlockPos finalPos = pos;
                                ((ServerLevel) level).getPoiManager().take(type -> type.equals(poiType), (t, p) -> p.equals(finalPos), pos, 1);

                                // The villager takes the profession that matches the block,
                                // whatever its old one was. The walk target set below uses speed
                                // 0.5 and counts as reached within 2 blocks.
                                villager.setVillagerData(villager.getVillagerData().withProfession(prof.get()));
                                villager.getBrain().setMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE, globalPos);
                                // Manually set potential job site
                                villager.getBrain().setMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.POTENTIAL_JOB_SITE, globalPos);
                                
                                // Add tag
                                villager.addTag("villagerlinker:manual_link");
                                
                                // Force walk target to block
                                villager.getBrain().setMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.WALK_TARGET, new net.minecraft.world.entity.ai.memory.WalkTarget(pos, 0.5f, 2));

                                player.sendOverlayMessage(Component.literal("Linked to Workstation: " + blockName));
                                addParticleLine((ServerLevel) level, villager, pos, serverPlayer);
                                villager.refreshBrain((ServerLevel) level);
                                PLAYER_LINKING_MODE.remove(player.getUUID());
                                return InteractionResult.SUCCESS;
                            }
                        }
                    }
                    // Reached for non-POI blocks, meeting points and POIs that no profession
                    // claims. SUCCESS consumes the click while linking mode stays on.
                    player.sendOverlayMessage(Component.literal("Not a valid Bed or Workstation."));
                    return InteractionResult.SUCCESS;
                } else {
                    // The stored villager is gone or is not in this level, so the pending link is
                    // dropped.
                    PLAYER_LINKING_MODE.remove(player.getUUID());
                    return InteractionResult.PASS;
                }
            }
            return InteractionResult.PASS;
        });

        // A stick click on a villager (while sneaking, if the config requires it) sends the
        // villager's bed and workstation positions and block names to that player. Returning
        // SUCCESS consumes the interaction so the normal villager interaction does not run.
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            if (level.isClientSide()) return InteractionResult.PASS;
            if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.PASS;

            if (entity instanceof Villager villager) {
                ItemStack stack = player.getItemInHand(hand);
                boolean crouchOk = !VillagerLinkerConfig.get().requireCrouch || player.isShiftKeyDown();
                if (stack.is(Items.STICK) && crouchOk) {
                    Optional<net.minecraft.core.GlobalPos> bedPos = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.HOME);
                    String bedName = "None";
                    if (bedPos.isPresent()) {
                        // The name comes from whatever block now stands at the remembered
                        // position, and "None" is kept when no memory exists.
                        bedName = level.getBlockState(bedPos.get().pos()).getBlock().getName().getString();
                    }
                    
                    Optional<net.minecraft.core.GlobalPos> workPos = villager.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.JOB_SITE);
                    String workName = "None";
                    if (workPos.isPresent()) {
                        workName = level.getBlockState(workPos.get().pos()).getBlock().getName().getString();
                    }

                    ServerPlayNetworking.send(serverPlayer, new VillagerInfoPayload(
                        villager.getId(),
                        bedPos.map(net.minecraft.core.GlobalPos::pos),
                        bedName,
                        workPos.map(net.minecraft.core.GlobalPos::pos),
                        workName
                    ));
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.PASS;
        });
    }
}
