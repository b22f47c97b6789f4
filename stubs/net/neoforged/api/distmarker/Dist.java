// Stand-in for NeoForge's sides (the loader is the host and is not served here).
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
