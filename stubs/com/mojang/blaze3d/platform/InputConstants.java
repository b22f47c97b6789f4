// Stand-in for the game's input constants (Minecraft is the host and is not served here); key codes as GLFW's.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_B = 66;
    public static final int KEY_N = 78;
    public static final int KEY_R = 82;
    public static final int KEY_Y = 89;
    public static final Key UNKNOWN = new Key(-1);

    public enum Type { KEYSYM, MOUSE }

    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
