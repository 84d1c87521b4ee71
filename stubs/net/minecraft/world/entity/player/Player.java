// Stand-in for Minecraft's Player: hands, sneaking, and the overlay messages it is shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    /** The overlay (action bar) messages shown to this player, oldest first. */
    public final List<Component> overlayMessages = new ArrayList<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final String name;
    private boolean shiftKeyDown;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }

    public boolean canInteractWithEntity(Entity entity, double buffer) {
        // Measures feet to feet against a fixed 3.0; the game measures from the eyes to the
        // entity's box with the player's interaction range.
        return position().distanceTo(entity.position()) <= 3.0 + buffer;
    }
}
