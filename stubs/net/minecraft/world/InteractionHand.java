// Stand-in for the game's hands; the host only uses the main one.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
