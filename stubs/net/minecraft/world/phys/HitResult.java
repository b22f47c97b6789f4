// Stand-in for what the player looks at (Minecraft is the host and is not served here).
package net.minecraft.world.phys;

public abstract class HitResult {
}
