/*
 * Builds one Forge client config spec for a HUD editor in a single static block, grouping settings
 * into TOML sections by paired push and pop calls on a shared builder and building SPEC only after
 * every value is defined. Colors are stored as #RRGGBB strings checked by the HEX pattern. Each
 * color has a CachedColor that turns the text into an RGB int, re-parsing only when the text
 * changes and giving a built-in fallback when the value cannot be read. The public color accessors
 * read through those caches. register() attaches SPEC as a CLIENT config file, and onConfigEvent
 * reacts only to events for this spec by queueing HudPositionStorage.syncDynamic.
 */
package RalriVan.config;

import RalriVan.client.hud.HudPositionStorage;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.lwjgl.glfw.GLFW;

public class RCConfig {
    /**
     * Shared by every definition in the static block and by color() and key(). The current push
     * and pop path decides which section a value is written under, so a definition must stay
     * between its section's push and pop and before build().
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, at the end of the static block, from everything defined on BUILDER up to that
     * point.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * matches() is used against this pattern, so the whole string must be '#' followed by exactly
     * six hex digits, in either case. "#ffd84d" passes, while "#FFF", "#FFFFFFAA", "FFFFFF" and
     * "#FFFFFF " all fail.
     */
    private static final Pattern HEX = Pattern.compile("#[0-9a-fA-F]{6}");

    public static final ForgeConfigSpec.BooleanValue COLLISION_ENABLED;
    public static final ForgeConfigSpec.BooleanValue GRID_SNAP_ENABLED;
    public static final ForgeConfigSpec.IntValue GRID_SIZE;
    public static final ForgeConfigSpec.BooleanValue GUIDE_LINES_ENABLED;
    public static final ForgeConfigSpec.IntValue GUIDE_LINE_THRESHOLD;

    // --- What is drawn on screen ---
    public static final ForgeConfigSpec.BooleanValue RENDER_COSMETIC_ARMOR;        // draws cosmetic armor on the 3D player model
    public static final ForgeConfigSpec.BooleanValue SHOW_HUD_IN_GAME;             // shows registered HUD elements while playing
    public static final ForgeConfigSpec.BooleanValue SHOW_HUD_IN_SCREENS;          // also shows them over inventory/chat screens
    public static final ForgeConfigSpec.BooleanValue SHOW_WINDOW_FRAMES;           // draws window border + X button in edit mode
    public static final ForgeConfigSpec.BooleanValue AUTO_OPEN_INVENTORY;          // editor key opens the inventory screen directly
    public static final ForgeConfigSpec.BooleanValue CLOSABLE_INVENTORY_PANEL;     // the inventory window gets an X close button

    // --- Colors ---
    public static final ForgeConfigSpec.ConfigValue<String> BORDER_COLOR;               // window border
    public static final ForgeConfigSpec.ConfigValue<String> SELECTED_BORDER_COLOR;      // border of the selected window
    public static final ForgeConfigSpec.ConfigValue<String> CLOSE_BUTTON_COLOR;         // X close button
    public static final ForgeConfigSpec.ConfigValue<String> CLOSE_BUTTON_HOVER_COLOR;   // X close button under the mouse
    public static final ForgeConfigSpec.ConfigValue<String> PANEL_COLOR;                // frame of the "Choose removed huds" panel
    public static final ForgeConfigSpec.ConfigValue<String> PANEL_BACKGROUND_COLOR;     // background of that panel
    /**
     * Alpha is kept apart from the color strings, so the parsed colors stay plain 24-bit RGB.
     */
    public static final ForgeConfigSpec.IntValue PANEL_BACKGROUND_ALPHA;                // opacity of that panel background (0-255)
    public static final ForgeConfigSpec.ConfigValue<String> SCROLLBAR_COLOR;            // scrollbars of this config and the removed huds panel

    // --- Background behind the editor ---
    public static final ForgeConfigSpec.ConfigValue<String> BACKGROUND_COLOR;
    /**
     * Alpha is separate from BACKGROUND_COLOR, which holds only RGB.
     */
    public static final ForgeConfigSpec.IntValue BACKGROUND_ALPHA;                   // 0 = transparent ... 255 = solid
    public static final ForgeConfigSpec.IntValue BACKGROUND_BLUR;                    // blur strength, 0 = no blur

    // --- Debug tools ---
    public static final ForgeConfigSpec.BooleanValue DEBUG_MODE;

    // --- Animations ---
    public static final ForgeConfigSpec.IntValue PANEL_ANIMATION_MS; // slide in/out of the "Choose removed huds" panel
    public static final ForgeConfigSpec.IntValue CLOSE_ANIMATION_MS; // shrink when a HUD window is closed

    // --- Key bindings (GLFW key codes) ---
    public static final ForgeConfigSpec.IntValue KEY_PANEL;          // toggle the "Choose removed huds" panel
    public static final ForgeConfigSpec.IntValue KEY_CLOSE;          // close the selected HUD
    public static final ForgeConfigSpec.IntValue KEY_INVENTORY;      // open the cosmetic inventory
    public static final ForgeConfigSpec.IntValue KEY_TOGGLE_TEXT;    // Ctrl + this: show/hide the help text
    public static final ForgeConfigSpec.IntValue KEY_TOGGLE_LABELS;  // Ctrl + this: show/hide the window names
    public static final ForgeConfigSpec.IntValue KEY_OPEN_CONFIG;    // open this configuration
    public static final ForgeConfigSpec.IntValue KEY_DELETE;         // close (remove) the selected HUD
    public static final ForgeConfigSpec.IntValue KEY_MOVE_LEFT;
    public static final ForgeConfigSpec.IntValue KEY_MOVE_RIGHT;
    public static final ForgeConfigSpec.IntValue KEY_MOVE_UP;
    public static final ForgeConfigSpec.IntValue KEY_MOVE_DOWN;
    public static final ForgeConfigSpec.IntValue MOVE_STEP;          // pixels per key press
    public static final ForgeConfigSpec.IntValue MOVE_STEP_FAST;     // pixels per key press when Shift is held
    public static final ForgeConfigSpec.IntValue KEY_ADD_TEXTURE;    // debug: pick a block texture as a HUD (needs DEBUG_MODE)
    public static final ForgeConfigSpec.IntValue KEY_DUPLICATE;      // debug: duplicate the selected HUD (needs DEBUG_MODE)

    /**
     * One cache per color setting. They are created after SPEC is built, each pairing a string
     * value with an int fallback.
     */
    private static final CachedColor BORDER;
    private static final CachedColor SELECTED_BORDER;
    private static final CachedColor CLOSE;
    private static final CachedColor CLOSE_HOVER;
    private static final CachedColor PANEL;
    private static final CachedColor PANEL_BG;
    private static final CachedColor BACKGROUND;
    private static final CachedColor SCROLLBAR;

    static {
        // Opens the hud_editor section; the pop() below closes it before the next section starts.
        BUILDER.comment("Rudolph Core HUD editor").push("hud_editor");
        COLLISION_ENABLED = BUILDER.comment("Prevent HUD elements from overlapping while they are dragged")
                .define("collisionEnabled", true);
        GRID_SNAP_ENABLED = BUILDER.comment("Snap HUD elements to a grid while dragging")
                .define("gridSnapEnabled", false);
        // Stored values outside 2..64 fail the range check of the spec.
        GRID_SIZE = BUILDER.comment("Grid cell size in pixels")
                .defineInRange("gridSize", 8, 2, 64);
        GUIDE_LINES_ENABLED = BUILDER.comment("Show center guide lines (and snap to them) while dragging")
                .define("guideLinesEnabled", true);
        GUIDE_LINE_THRESHOLD = BUILDER.comment("Distance in pixels at which the guide lines snap")
                .defineInRange("guideLineThreshold", 5, 1, 20);
        BUILDER.pop();

        BUILDER.comment("What is drawn on screen").push("display");
        RENDER_COSMETIC_ARMOR = BUILDER.comment("Draw cosmetic armor on the 3D player model (yours and other players')")
                .define("renderCosmeticArmor", true);
        SHOW_HUD_IN_GAME = BUILDER.comment("Show the registered HUD elements (like the armor HUD) while playing")
                .define("showHudInGame", true);
        SHOW_HUD_IN_SCREENS = BUILDER.comment("Also show the HUD elements over the inventory and chat screens")
                .define("showHudInScreens", true);
        SHOW_WINDOW_FRAMES = BUILDER.comment("Draw the window border and the close (X) button around each HUD in the editor.",
                        "With this off, close the selected HUD with its keys (A / Delete).")
                .define("showWindowFrames", true);
        AUTO_OPEN_INVENTORY = BUILDER.comment("The HUD editor key opens the screen with the cosmetic slots and the inventory",
                        "directly, instead of the plain editor.")
                .define("autoOpenInventory", false);
        CLOSABLE_INVENTORY_PANEL = BUILDER.comment("The inventory window of that screen gets a close (X) button. With it closed you can still",
                        "move the cosmetic armor items, and drop them (Q over a slot, or click outside with the item).")
                .define("closableInventoryPanel", true);
        BUILDER.pop();

        BUILDER.comment("Colors of the HUD windows. Format #RRGGBB").push("colors");
        BORDER_COLOR = color("borderColor", "#FFFFFF", "Window border");
        SELECTED_BORDER_COLOR = color("selectedBorderColor", "#FFD84D", "Border of the selected window");
        CLOSE_BUTTON_COLOR = color("closeButtonColor", "#E04848", "Close (X) button");
        CLOSE_BUTTON_HOVER_COLOR = color("closeButtonHoverColor", "#FF9A9A", "Close (X) button under the mouse");
        PANEL_COLOR = color("panelColor", "#FFFFFF", "Frame of the 'Choose removed huds' panel");
        PANEL_BACKGROUND_COLOR = color("panelBackgroundColor", "#14141E", "Background of the 'Choose removed huds' panel");
        PANEL_BACKGROUND_ALPHA = BUILDER.comment("Opacity of the panel background (0 = invisible, 255 = solid)")
                .defineInRange("panelBackgroundAlpha", 0xAA, 0, 255);
        BUILDER.pop();

        BUILDER.comment("Background drawn behind the HUD editor and the cosmetic inventory").push("background");
        BACKGROUND_COLOR = color("backgroundColor", "#000000", "Background color");
        BACKGROUND_ALPHA = BUILDER.comment("Background opacity (0 = transparent, 255 = solid)")
                .defineInRange("backgroundAlpha", 0x88, 0, 255);
        BACKGROUND_BLUR = BUILDER.comment("Blur of the game behind the editor (0 = off). Costs a little performance;",
                        "it turns itself off if the shader cannot be loaded.")
                .defineInRange("backgroundBlur", 0, 0, 20);
        BUILDER.pop();

        BUILDER.comment("Debug tools for the HUD editor").push("debug");
        DEBUG_MODE = BUILDER.comment("Lets you use block textures as HUDs and duplicate HUDs. Off by default.",
                        "In the editor: add-texture key = pick a block, duplicate key = copy the selected HUD.",
                        "Closing one of those HUDs with its X deletes it.")
                .define("debugMode", false);
        // This color is defined while the debug section is still open, so its key sits under debug
        // in the file, not under colors.
        SCROLLBAR_COLOR = color("scrollbarColor", "#FFFFFF", "Scrollbars (this config and the removed huds panel)");
        BUILDER.pop();

        BUILDER.comment("Animation durations in milliseconds (lower = faster)").push("animations");
        PANEL_ANIMATION_MS = BUILDER.comment("Slide in / slide out of the 'Choose removed huds' panel")
                .defineInRange("panelAnimationMs", 250, 20, 2000);
        CLOSE_ANIMATION_MS = BUILDER.comment("Shrink animation when a HUD window is closed (and grow animation when restored)")
                .defineInRange("closeAnimationMs", 220, 20, 2000);
        BUILDER.pop();

        // Every key here goes through key(), so each is a raw int code limited to 0..1000. The
        // GLFW defaults, such as 258 for Tab, fall inside that range.
        BUILDER.comment("Keys used inside the HUD editor (GLFW key codes, 258 = Tab)").push("keys");
        KEY_PANEL = key("keyPanel", GLFW.GLFW_KEY_TAB, "Show / hide the 'Choose removed huds' panel");
        KEY_CLOSE = key("keyClose", GLFW.GLFW_KEY_A, "Close the selected HUD (A)");
        KEY_INVENTORY = key("keyInventory", GLFW.GLFW_KEY_S, "Open the cosmetic armor inventory (S)");
        KEY_TOGGLE_TEXT = key("keyToggleText", GLFW.GLFW_KEY_L, "With Ctrl: show / hide the help text (L)");
        KEY_TOGGLE_LABELS = key("keyToggleLabels", GLFW.GLFW_KEY_K, "With Ctrl: show / hide the window names (K)");
        KEY_OPEN_CONFIG = key("keyOpenConfig", GLFW.GLFW_KEY_O, "Open this configuration (O)");
        KEY_DELETE = key("keyDelete", GLFW.GLFW_KEY_DELETE, "Close (remove) the selected HUD (Delete)");
        KEY_MOVE_LEFT = key("keyMoveLeft", GLFW.GLFW_KEY_LEFT, "Move the selected HUD left (Left arrow)");
        KEY_MOVE_RIGHT = key("keyMoveRight", GLFW.GLFW_KEY_RIGHT, "Move the selected HUD right (Right arrow)");
        KEY_MOVE_UP = key("keyMoveUp", GLFW.GLFW_KEY_UP, "Move the selected HUD up (Up arrow)");
        KEY_MOVE_DOWN = key("keyMoveDown", GLFW.GLFW_KEY_DOWN, "Move the selected HUD down (Down arrow)");
        // The step sizes are plain ranges, not key codes, even though they sit in the keys
        // section.
        MOVE_STEP = BUILDER.comment("Pixels moved per key press")
                .defineInRange("moveStep", 1, 1, 32);
        MOVE_STEP_FAST = BUILDER.comment("Pixels moved per key press while Shift is held")
                .defineInRange("moveStepFast", 8, 1, 128);
        KEY_ADD_TEXTURE = key("keyAddTexture", GLFW.GLFW_KEY_T, "Debug mode: add a block texture as a HUD (T)");
        KEY_DUPLICATE = key("keyDuplicate", GLFW.GLFW_KEY_D, "Debug mode: duplicate the selected HUD (D)");
        BUILDER.pop();

        // Built only after the last pop(), so the builder is back at the root with every section
        // closed.
        SPEC = BUILDER.build();

        // Each fallback is the numeric form of that setting's default string, for example
        // "#FFD84D" and 0xFFD84D. Changing a default in one place and not the other makes the
        // value before loading differ from the default afterwards.
        BORDER = new CachedColor(BORDER_COLOR, 0xFFFFFF);
        SELECTED_BORDER = new CachedColor(SELECTED_BORDER_COLOR, 0xFFD84D);
        CLOSE = new CachedColor(CLOSE_BUTTON_COLOR, 0xE04848);
        CLOSE_HOVER = new CachedColor(CLOSE_BUTTON_HOVER_COLOR, 0xFF9A9A);
        PANEL = new CachedColor(PANEL_COLOR, 0xFFFFFF);
        PANEL_BG = new CachedColor(PANEL_BACKGROUND_COLOR, 0x14141E);
        BACKGROUND = new CachedColor(BACKGROUND_COLOR, 0x000000);
        SCROLLBAR = new CachedColor(SCROLLBAR_COLOR, 0xFFFFFF);
    }

    private static ForgeConfigSpec.ConfigValue<String> color(String name, String def, String comment) {
        // The validator accepts only a String that HEX fully matches. The pattern-matching
        // instanceof fails on null and on any non-string, so those are rejected as well.
        return BUILDER.comment(comment).define(name, def, o -> o instanceof String s && HEX.matcher(s).matches());
    }

    private static ForgeConfigSpec.IntValue key(String name, int def, String comment) {
        // Shared range for all key settings. A stored code below 0 or above 1000 fails validation.
        return BUILDER.comment(comment).defineInRange(name, def, 0, 1000);
    }

    /** Re-parses a hex color only when the config value actually changed. */
    private static final class CachedColor {
        /**
         * The config entry this cache reads. The cache never writes to it.
         */
        private final ForgeConfigSpec.ConfigValue<String> value;
        /**
         * Returned when the value cannot be read, and used by parse() for text that is not valid.
         */
        private final int fallback;
        /**
         * Starts as null, so the first successful read always differs from it and gets parsed.
         */
        private String lastText;
        /**
         * Starts at the fallback, so it holds a usable color even before anything is parsed.
         */
        private int lastColor;

        CachedColor(ForgeConfigSpec.ConfigValue<String> value, int fallback) {
            this.value = value;
            this.fallback = fallback;
            this.lastColor = fallback;
        }

        /**
         * Returns the RGB int for the current text, using only an equals() check when the text has
         * not changed since the last call.
         */
        int get() {
            String text;
            try {
                // If reading throws IllegalStateException, the fallback is returned and lastText
                // stays unchanged, so the next successful read still parses.
                text = value.get();
            } catch (IllegalStateException notLoadedYet) {
                return fallback;
            }
            // The first real read of "#E04848" differs from the null lastText, so it is parsed to
            // 0xE04848, which is 14698568. Later calls with the same text return that int without
            // any regex or parsing work.
            if (!text.equals(lastText)) {
                lastText = text;
                // Invalid text gives the fallback, and that result is cached under the invalid
                // text. A bad value therefore keeps returning the fallback until the text changes.
                lastColor = parse(text, fallback);
            }
            return lastColor;
        }
    }

    /**
     * Each accessor returns 0xRRGGBB with the high byte always zero, so any alpha has to be added
     * separately.
     */
    public static int borderColor() { return BORDER.get(); }
    public static int selectedBorderColor() { return SELECTED_BORDER.get(); }
    public static int closeButtonColor() { return CLOSE.get(); }
    public static int closeButtonHoverColor() { return CLOSE_HOVER.get(); }
    public static int panelColor() { return PANEL.get(); }
    public static int panelBackgroundColor() { return PANEL_BG.get(); }
    public static int backgroundColor() { return BACKGROUND.get(); }
    public static int scrollbarColor() { return SCROLLBAR.get(); }

    /** Whether a string is a valid #RRGGBB color. */
    public static boolean isValidHex(String s) {
        // Checks for null first, so null gives false and never reaches the matcher.
        return s != null && HEX.matcher(s).matches();
    }

    /** Parses #RRGGBB only; returns the fallback for anything else, never throws. */
    public static int parse(String hex, int fallback) {
        // Every non-matching input, null included, returns here before parsing.
        if (!isValidHex(hex)) {
            return fallback;
        }
        // substring(1) removes the '#'. Six hex digits are at most 0xFFFFFF, so the result is
        // never negative and parseInt cannot fail once the input has passed isValidHex. For
        // example, "#FFD84D" becomes 255×65536 + 216×256 + 77 = 16767053.
        return Integer.parseInt(hex.substring(1), 16);
    }

    /** Syncs the dynamic HUD entries on the client thread when this config loads or changes. */
    public static void onConfigEvent(ModConfigEvent event) {
        // Compares by identity against this spec, so events for any other config return without
        // doing anything.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        // syncDynamic is handed over as a method reference and run later, when the task is
        // executed, instead of inside this handler.
        Minecraft.m_91087_().m_6937_(HudPositionStorage::syncDynamic);
    }

    public static void register() {
        // Registered as CLIENT under a fixed file name, which is the TOML file that holds every
        // section defined above.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC, "ralrivan-client.toml");
    }
}
