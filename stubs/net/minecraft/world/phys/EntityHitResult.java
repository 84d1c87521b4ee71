// Stand-in for Minecraft's EntityHitResult: the entity a player aims at.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/**
 * Carries only the entity, with record accessor entity() in place of Minecraft's getEntity().
 */
public record EntityHitResult(Entity entity) {}
