// Stand-in for the game's interaction result: PASS lets the interaction go on.
package net.minecraft.world;

public enum InteractionResult { PASS }
