// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /** getOrCreate */
        public Key m_84895_(int code) { return new Key(this, code); }
    }

    public record Key(Type type, int value) {
        /** getDisplayName: a letter or digit as itself, other keys by name. */
        public Component m_84875_() { return Component.m_237113_(name(value)); }
    }

    public static String name(int code) {
        if ((code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9')) return String.valueOf((char) code);
        return switch (code) {
            case 32 -> "Space";
            case 256 -> "Escape";
            case 257 -> "Enter";
            case 258 -> "Tab";
            case 259 -> "Backspace";
            case 261 -> "Delete";
            case 262 -> "Right Arrow";
            case 263 -> "Left Arrow";
            case 264 -> "Down Arrow";
            case 265 -> "Up Arrow";
            case 290 -> "F1";
            default -> "Key " + code;
        };
    }
}
