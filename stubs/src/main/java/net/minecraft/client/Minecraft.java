// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import host.FrameLog;
import host.Game;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/** The client: its window, screen, level and player, and what the game loop does with input and frames. */
public class Minecraft {
    /**
     * Holds the client's state and turns host input into screen calls and events, with a text log
     * in place of rendering.
     */
    private static Minecraft instance;

    /** font, options, level, player, screen */
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    /** Key mappings the game reports presses for: its own and the registered ones. */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_91066_.f_92092_, f_91066_.keyDrop, f_91066_.keyChat));
    public boolean controlDown;
    public boolean shiftDown;
    public double mouseX;
    public double mouseY;

    private final Window window = new Window(854, 480);
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockColors blockColors = new BlockColors();
    private final RenderTarget mainRenderTarget = new RenderTarget();

    public Minecraft() { instance = this; }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }

    /** execute: queued, run by the game loop */
    public void m_6937_(Runnable r) { tasks.add(r); }
    public void execute(Runnable r) { tasks.add(r); }

    public boolean runTasks() {
        boolean ran = false;
        for (Runnable r; (r = tasks.poll()) != null; ran = true) r.run();
        return ran;
    }

    public TextureManager m_91097_() { return textureManager; }
    public ResourceManager m_91098_() { return resourceManager; }
    /**
     * Always null, as if no loading overlay were ever shown.
     */
    public Overlay m_91265_() { return null; }
    public Window m_91268_() { return window; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public BlockColors m_91298_() { return blockColors; }
    public RenderTarget m_91385_() { return mainRenderTarget; }

    /** setScreen: the old screen is removed, the new one initialised. */
    public void m_91152_(Screen screen) {
        // Setting null leaves no screen, where the game opens the title screen when there is no
        // level or the death screen for a dead player; Forge's ScreenEvent.Opening and Closing are
        // not posted.
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) initScreen(screen);
    }

    private void initScreen(Screen screen) {
        screen.init(this, window.m_85445_(), window.m_85446_());
        // Only Init.Post is posted; Forge also posts ScreenEvent.Init.Pre.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    public void resize(int w, int h) {
        window.resize(w, h);
        if (f_91080_ != null) initScreen(f_91080_);
    }

    // ---- the world as the server tells it ----

    public void joinWorld(String dimension, GameRules rules, UUID id, String name, List<Player> others) {
        f_91073_ = new ClientLevel(dimension, rules);
        f_91074_ = new LocalPlayer(f_91073_, id, name);
        f_91073_.m_6907_().add(f_91074_);
        for (Player p : others) addRemote(p);
    }

    public void addRemote(Player p) {
        f_91073_.m_6907_().add(new RemotePlayer(f_91073_, p.m_20148_(), p.getScoreboardName()));
    }

    public void removeFromLevel(UUID id) {
        for (Player p : new ArrayList<>(f_91073_.m_6907_())) {
            if (!p.m_20148_().equals(id)) continue;
            f_91073_.m_6907_().remove(p);
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(p, f_91073_));
        }
    }

    /** Respawn and dimension change: every player of the old level leaves it, then a new level and player come. */
    public void replaceLevel(String dimension, GameRules rules, List<Player> others) {
        m_91152_(null);
        UUID id = f_91074_.m_20148_();
        String name = f_91074_.getScoreboardName();
        for (Player p : new ArrayList<>(f_91073_.m_6907_())) removeFromLevel(p.m_20148_());
        // A new ClientLevel is built on every respawn; the game builds one only when the dimension
        // changes.
        joinWorld(dimension, rules, id, name, others);
    }

    public void leaveWorld() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        m_91152_(null);
        f_91073_ = null;
        f_91074_ = null;
    }

    /** Whether this client is connected as that player; one that has left gets no more packets. */
    public boolean plays(Player p) { return f_91074_ != null && f_91074_.m_20148_().equals(p.m_20148_()); }

    public void openMenu(MenuType<?> type, int id, Component title, FriendlyByteBuf extra) {
        AbstractContainerMenu menu = type.create(id, f_91074_.getInventory(), extra);
        Screen screen = MenuScreens.create(type, menu, f_91074_.getInventory(), title);
        if (screen == null) {
            Game.print("No screen registered for menu " + title.getString());
            return;
        }
        f_91074_.containerMenu = menu;
        m_91152_(screen);
    }

    public void closeContainerFromServer() {
        if (f_91074_ == null) return;
        f_91074_.containerMenu = f_91074_.inventoryMenu;
        m_91152_(null);
    }

    /** What the server holds: the inventory and the open menu's slots and carried stack. */
    public void applyServerState(List<ItemStack> inventory, int containerId, List<ItemStack> slots, ItemStack carried) {
        if (f_91074_ == null) return;
        for (int i = 0; i < inventory.size(); i++)
            if (!ItemStack.matches(f_91074_.getInventory().getItem(i), inventory.get(i)))
                f_91074_.getInventory().setItem(i, inventory.get(i).m_41777_());
        AbstractContainerMenu menu = f_91074_.containerMenu;
        if (menu.containerId != containerId || slots == null) return;
        for (int i = 0; i < slots.size(); i++) {
            Slot s = menu.f_38839_.get(i);
            if (!ItemStack.matches(s.m_7993_(), slots.get(i))) s.m_5852_(slots.get(i).m_41777_());
        }
        menu.setCarried(carried.m_41777_());
    }

    /** A click in a container screen acts here and, through the server, on the server's menu. */
    public void slotClicked(int slotId, int button, ClickType type) {
        AbstractContainerMenu menu = f_91074_.containerMenu;
        menu.clicked(slotId, button, type, f_91074_);
        UUID id = f_91074_.m_20148_();
        int containerId = menu.containerId;
        Game.server().execute(() -> Game.server().handleClick(id, containerId, slotId, button, type));
    }

    // ---- input ----

    public void keyPress(int key, int mods, char typed) {
        controlDown = (mods & 2) != 0;
        shiftDown = (mods & 1) != 0;
        for (KeyMapping k : keyMappings) if (k.m_90832_(key, 0)) k.setDown(true);
        // Chat and inventory open at once on the key press; the game opens them from its key
        // bindings during the next tick.
        if (f_91080_ == null) {
            if (key == 290) f_91066_.f_92062_ = !f_91066_.f_92062_;
            else if (f_91074_ != null && f_91066_.keyChat.m_90832_(key, 0)) m_91152_(new ChatScreen(""));
            else if (f_91074_ != null && f_91066_.f_92092_.m_90832_(key, 0)) m_91152_(new InventoryScreen(f_91074_));
            return;
        }
        f_91080_.m_7933_(key, 0, mods);
        if (typed != 0 && f_91080_ != null) f_91080_.m_5534_(typed, mods);
    }

    public void keyRelease(int key) {
        for (KeyMapping k : keyMappings) if (k.m_90832_(key, 0)) k.setDown(false);
        controlDown = false;
        shiftDown = false;
    }

    // ---- ticks and frames ----

    public void tick() {
        // Posts only the two tick events; the game's tick also ticks the open screen, the level
        // and key bindings.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the other players in the level, then the HUD or the screen. */
    public void render() {
        FrameLog.clear();
        GuiGraphics g = new GuiGraphics(window.m_85445_(), window.m_85446_());
        if (f_91073_ != null)
            for (Player p : new ArrayList<>(f_91073_.m_6907_())) if (p != f_91074_) drawEntity(g, p, -1, -1, 0);
        // The HUD event fires only when no screen is open, and the hide-GUI option toggled by F1
        // is not checked; the game draws the HUD under screens too and also posts
        // RenderGuiEvent.Pre.
        if (f_91080_ == null) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, 0f));
        } else {
            Screen s = f_91080_;
            s.m_88315_(g, (int) mouseX, (int) mouseY, 0f);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(s, g, 0f));
        }
        if (!g.poseIsClear()) throw new IllegalStateException("Pose stack not empty at the end of a frame");
    }

    /** A player drawn: one line with what it wears in each armor slot while it is drawn. */
    public void drawEntity(GuiGraphics g, LivingEntity entity, int x, int y, int scale) {
        if (!(entity instanceof Player p)) return;
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p))) return;
        String where = scale > 0 ? " at " + x + "," + y + " size " + scale : "";
        FrameLog.add("player " + p.getScoreboardName() + where + " wearing head=" + p.m_6844_(EquipmentSlot.HEAD)
                + " chest=" + p.m_6844_(EquipmentSlot.CHEST) + " legs=" + p.m_6844_(EquipmentSlot.LEGS)
                + " feet=" + p.m_6844_(EquipmentSlot.FEET));
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p));
    }
}
