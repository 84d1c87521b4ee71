// Stand-in for Minecraft's start: a server, a client joined as one player, and one short scene.
package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;

public final class Main {
    private static boolean modsInitialized;

    private Main() {}

    /** Starts a server with one world and a client joined to it as one player; the mods' entrypoints run on the first start. */
    public static Minecraft start() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld, "Player");
        server.overworld.addFreshEntity(player);
        Minecraft client = new Minecraft(server, player);
        if (!modsInitialized) {
            modsInitialized = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        return client;
    }

    /** Places a two-block bed, foot first, along the facing. */
    public static void placeBed(ServerLevel level, BlockPos foot, Direction facing) {
        level.setBlock(foot, Blocks.RED_BED.defaultBlockState().setValue(BedBlock.PART, BedPart.FOOT).setValue(BedBlock.FACING, facing));
        level.setBlock(foot.relative(facing), Blocks.RED_BED.defaultBlockState().setValue(BedBlock.PART, BedPart.HEAD).setValue(BedBlock.FACING, facing));
    }

    /**
     * Unlike Minecraft's Main, which launches the game from its arguments, this ignores the
     * arguments and plays one scene: a sneaking player holding a stick right-clicks a villager
     * near a bed and a lectern, and the open screen is printed.
     */
    public static void main(String[] args) {
        Minecraft client = start();
        ServerLevel level = client.server.overworld;
        Villager villager = new Villager(level);
        villager.setPos(2, 64, 0);
        level.addFreshEntity(villager);
        placeBed(level, new BlockPos(0, 64, 3), Direction.SOUTH);
        level.setBlock(new BlockPos(3, 64, 0), Blocks.LECTERN.defaultBlockState());

        ServerPlayer player = client.player;
        player.setPos(0, 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        player.setShiftKeyDown(true);
        player.interactOn(villager, InteractionHand.MAIN_HAND);
        print(client.gui.screen);
    }

    private static void print(Screen screen) {
        if (screen == null) {
            System.out.println("(no screen open)");
            return;
        }
        System.out.println("== " + screen.getTitle().getString() + " ==");
        screen.children().forEach(child -> {
            AbstractWidget widget = (AbstractWidget) child;
            String text = widget.getMessage().getString();
            System.out.println(child instanceof AbstractButton ? "[" + text + "]" + (widget.active ? "" : " (inactive)") : text);
        });
    }
}
