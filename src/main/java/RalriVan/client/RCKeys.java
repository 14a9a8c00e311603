package RalriVan.client;

import com.mojang.blaze3d.platform.InputConstants;

public final class RCKeys {
    private RCKeys() {}

    /** Display name of a keyboard key code. */
    public static String name(int keyCode) {
        // The code is always resolved as KEYSYM, never as a mouse button or scancode.
        return InputConstants.Type.KEYSYM.m_84895_(keyCode).m_84875_().getString();
    }
}
