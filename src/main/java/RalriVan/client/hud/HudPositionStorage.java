/*
 * Persists HUD layout to config/ralrivan_hud_positions.json as one JSON object keyed by element
 * id, plus two display toggles. The cached root in saved is read lazily by ensureRead, which every
 * entry point except save calls first. save merges current registry state into a copy of that
 * cache, so entries of elements not registered right now survive; applyTo pushes stored percent
 * position and visibility onto one element; syncDynamic adds or removes DynamicHud elements
 * depending on debug mode.
 */
package RalriVan.client.hud;

import RalriVan.client.hud.debug.DebugHuds;
import RalriVan.client.hud.debug.DynamicHud;
import RalriVan.config.RCConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class HudPositionStorage {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Path SAVE_FILE = Paths.get("config", "ralrivan_hud_positions.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Defaults hold until the first read finds these keys in the file.
     */
    public static boolean showText   = true;
    public static boolean showLabels = true;

    /**
     * Null until the first read or successful save; a failed read leaves an empty object, so
     * reading is never retried.
     */
    private static JsonObject saved = null;

    public static void save() {
        // Works on a copy so the cache changes only after a successful write.
        JsonObject root = saved != null ? saved.deepCopy() : new JsonObject();
        root.addProperty("showText",   showText);
        root.addProperty("showLabels", showLabels);

        for (HudElement el : HudElementRegistry.getAll()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("xPercent", el.getXPercent());
            entry.addProperty("yPercent", el.getYPercent());
            entry.addProperty("visible",  el.isVisible());
            // Dynamic fields are added after the common ones, so a same-named key from saveData
            // replaces it.
            if (el instanceof DynamicHud d) {
                for (Map.Entry<String, JsonElement> f : d.saveData().entrySet()) {
                    entry.add(f.getKey(), f.getValue());
                }
            }
            root.add(el.getId().toString(), entry);
        }
        try {
            Files.createDirectories(SAVE_FILE.getParent());
            try (Writer w = Files.newBufferedWriter(SAVE_FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(root, w);
            }
            saved = root;
        } catch (IOException e) {
            LOGGER.error("Failed to save HUD positions", e);
        }
    }

    public static void load() {
        ensureRead();
        for (HudElement el : HudElementRegistry.getAll()) applyTo(el);
    }

    static void applyTo(HudElement el) {
        ensureRead();
        if (saved == null) return;
        try {
            // A missing or non-object entry leaves the element untouched, and a missing field
            // keeps its current value. A bad value is logged and skipped, but anything applied
            // before it stays: with valid percents and an invalid visible, the position is set and
            // visibility is not.
            JsonElement e = saved.get(el.getId().toString());
            if (e == null || !e.isJsonObject()) return;
            JsonObject data = e.getAsJsonObject();
            el.setPercentPosition(
                    data.has("xPercent") ? data.get("xPercent").getAsDouble() : el.getXPercent(),
                    data.has("yPercent") ? data.get("yPercent").getAsDouble() : el.getYPercent());
            if (data.has("visible")) el.setVisible(data.get("visible").getAsBoolean());
        } catch (Exception ex) {
            LOGGER.warn("Ignoring invalid saved data for HUD {}", el.getId());
        }
    }

    public static void syncDynamic() {
        ensureRead();
        // Debug off: every DynamicHud leaves the registry but its saved entry stays, so turning
        // debug back on recreates it. The copy avoids modifying the map through the view being
        // iterated.
        if (!RCConfig.DEBUG_MODE.get()) {
            for (HudElement el : new ArrayList<>(HudElementRegistry.getAll())) {
                if (el instanceof DynamicHud) HudElementRegistry.unregister(el.getId());
            }
            return;
        }
        // Only entries carrying "type" are dynamic; ids for which m_135820_ returns null, or
        // already registered ids, are skipped.
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            if (!e.getValue().getAsJsonObject().has("type")) continue;
            ResourceLocation id = ResourceLocation.m_135820_(e.getKey());
            if (id == null || HudElementRegistry.get(id) != null) continue;
            HudElement el = DebugHuds.fromJson(id, e.getValue().getAsJsonObject());
            if (el != null) HudElementRegistry.register(el);
        }
    }

    public static void forget(ResourceLocation id) {
        ensureRead();
        // save rebuilds entries from the registry, so if the element is still registered its entry
        // is written back.
        saved.remove(id.toString());
        save();
    }

    private static void ensureRead() {
        if (saved != null) return;
        // No file means empty data and default toggles.
        if (!Files.exists(SAVE_FILE)) { saved = new JsonObject(); return; }
        try (Reader r = Files.newBufferedReader(SAVE_FILE, StandardCharsets.UTF_8)) {
            JsonObject root = GSON.fromJson(r, JsonObject.class);
            saved = root != null ? root : new JsonObject();
            if (saved.has("showText"))   showText   = saved.get("showText").getAsBoolean();
            if (saved.has("showLabels")) showLabels = saved.get("showLabels").getAsBoolean();
        } catch (Exception e) {
            LOGGER.error("Failed to load HUD positions", e);
            saved = new JsonObject();
        }
    }
}
