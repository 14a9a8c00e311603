// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client.gui.components.events;

/** Input as the game routes it; buttons: 0 left, 1 right. */
public interface GuiEventListener {
    /** charTyped */
    default boolean m_5534_(char c, int modifiers) { return false; }
    /** mouseScrolled */
    default boolean m_6050_(double x, double y, double delta) { return false; }
    /** mouseReleased */
    default boolean m_6348_(double x, double y, int button) { return false; }
    /** mouseClicked */
    default boolean m_6375_(double x, double y, int button) { return false; }
    /** keyPressed */
    default boolean m_7933_(int key, int scan, int modifiers) { return false; }
    /** mouseDragged */
    default boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }

    default boolean isMouseOver(double x, double y) { return false; }
    default void setFocused(boolean focused) {}
}
