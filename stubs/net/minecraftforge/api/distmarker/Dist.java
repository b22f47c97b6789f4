// Stand-in for Forge's sides (the loader is the host and is not served here).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
