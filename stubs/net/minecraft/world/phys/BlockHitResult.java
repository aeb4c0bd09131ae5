// Stand-in for the game's hit on a block; the mod reads none of it.
package net.minecraft.world.phys;

public class BlockHitResult {
}
