// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's part: loads the mod as Forge would (client side), starts the integrated server with
 * the local player, and plays the game from commands, one a line.
 */
public class Launcher {
    /**
     * Loads one mod and drives the game from text commands on one thread, where Forge loads mods
     * on worker threads and the game runs client and server on separate threads.
     */
    public final ModLoadingContext mod;
    private final Minecraft client;
    private final Server server;
    private boolean running = true;

    private Launcher(Path modPath) throws Exception {
        client = new Minecraft();
        server = new Server(client);
        Game.set(client, server);
        Blocks.bootstrap();

        URLClassLoader loader = new URLClassLoader(new URL[] {modPath.toUri().toURL()}, Launcher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        URL toml = loader.findResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalArgumentException("No META-INF/mods.toml in " + modPath);
        String modId;
        try (Reader r = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(r).get("mods");
            // Only the first mod declared in mods.toml is loaded; Forge loads every entry of the
            // mods list.
            modId = mods.get(0).get("modId");
        }
        Language.load(loader, "minecraft");
        Language.load(loader, modId);

        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames(modPath)) {
            Class<?> c = Class.forName(name, false, loader);
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(modId)) modClass = c;
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && (s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(Dist.CLIENT))
                subscribers.add(c);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId);

        mod = new ModLoadingContext(modId);
        ModLoadingContext.setCurrent(mod);
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : subscribers) {
            boolean modBus = c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? mod.modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Only the block and menu-type registries get a RegisterEvent here; Forge posts one for
        // every registry.
        mod.modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        mod.modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
        for (ModConfig c : mod.configs) {
            // Every config, whatever its type, is read from config/ at startup; Forge reads server
            // configs per world from serverconfig/ when the world loads.
            c.getSpec().load(Path.of("config", c.getFileName()));
            mod.modBus.post(new ModConfigEvent.Loading(c));
        }
        List<Runnable> work = new ArrayList<>();
        // Forge dispatches each setup event to mods in parallel and runs enqueued work after each
        // stage; here the events run in turn on this thread, and all queued work runs once, after
        // client setup.
        mod.modBus.post(new FMLCommonSetupEvent(work));
        mod.modBus.post(new RegisterKeyMappingsEvent(client.keyMappings));
        mod.modBus.post(new FMLClientSetupEvent(work));
        work.forEach(Runnable::run);
        for (SimpleChannel c : NetworkRegistry.CHANNELS)
            if (!c.versionsMatch()) throw new IllegalStateException("Channel " + c.getName() + " refused its own version");
        Game.print("Loaded mod " + modId + " (" + modClass.getName() + ") with " + subscribers.size()
                + " event-bus subscribers and " + mod.configs.size() + " configs");

        server.login("Dev", true);
        frame();
    }

    private static List<String> classNames(Path modPath) throws IOException {
        List<String> files = new ArrayList<>();
        if (Files.isDirectory(modPath)) {
            try (Stream<Path> s = Files.walk(modPath)) {
                s.map(p -> modPath.relativize(p).toString().replace('\\', '/')).forEach(files::add);
            }
        } else {
            try (JarFile jar = new JarFile(modPath.toFile())) {
                jar.stream().forEach(e -> files.add(e.getName()));
            }
        }
        List<String> out = new ArrayList<>();
        for (String f : files)
            if (f.endsWith(".class") && !f.startsWith("META-INF/")) out.add(f.substring(0, f.length() - 6).replace('/', '.'));
        return out;
    }

    /** Loads the mod's jar or classes folder; the working directory is the game directory. */
    public static Launcher start(Path modPath) throws Exception {
        return new Launcher(modPath);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: Launcher <mod jar or classes folder>");
            System.exit(2);
        }
        Launcher l = start(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; l.running && (line = in.readLine()) != null; ) l.run(line);
        if (l.running) l.run("quit");
    }

    public Minecraft client() { return client; }
    public Server server() { return server; }

    /** Runs queued work on both sides until none is left. */
    private void pump() {
        // The game drains its task queues without a limit; this loop throws after 1000 rounds in
        // which either side still ran work.
        for (int i = 0; i < 1000; i++) {
            boolean a = server.runTasks();
            boolean b = client.runTasks();
            if (!a && !b) return;
        }
        throw new IllegalStateException("Queued work keeps queueing more");
    }

    private void frame() {
        pump();
        client.render();
        pump();
    }

    private void tick() {
        Util.advanceMillis(50);
        client.tick();
        server.tick();
        pump();
    }

    /** Renders a frame and returns its log. */
    public List<String> show() {
        frame();
        return FrameLog.lines();
    }

    /** Runs one command line and returns what it printed. */
    public String run(String line) {
        Game.takeOutput();
        String[] w = line.split("(^|\\s)#(\\s|$)", 2)[0].trim().split("\\s+");
        if (w[0].isEmpty()) return "";
        Screen before = client.f_91080_;
        try {
            command(w);
        } catch (RuntimeException e) {
            Game.print("error: " + e);
        }
        if (running && !w[0].equals("show")) frame();
        if (client.f_91080_ != before) Game.print("screen: " + (client.f_91080_ == null ? "none" : client.f_91080_.getClass().getSimpleName()));
        return Game.takeOutput();
    }

    private static int num(String s) { return Integer.parseInt(s); }

    private ServerPlayer local() {
        ServerPlayer sp = server.localPlayer();
        if (sp == null) throw new IllegalStateException("not logged in");
        return sp;
    }

    private void command(String[] w) {
        List<String> flags = Arrays.asList(w);
        int button = flags.contains("right") ? 1 : 0;
        switch (w[0]) {
            case "key" -> {
                String k = w[1].toUpperCase();
                int mods = 0;
                for (; k.startsWith("CTRL+") || k.startsWith("SHIFT+"); k = k.substring(k.indexOf('+') + 1))
                    mods |= k.startsWith("CTRL+") ? 2 : 1;
                int code = keyCode(k);
                // The press carries scan code 0, and a single letter or digit without Ctrl sends
                // its character right after the press in the same step, while GLFW reports key and
                // character through separate callbacks.
                char typed = k.length() == 1 && (mods & 2) == 0 ? ((mods & 1) != 0 ? k.charAt(0) : Character.toLowerCase(k.charAt(0))) : 0;
                client.keyPress(code, mods, typed);
                pump();
                tick();
                client.keyRelease(code);
                tick();
                Game.print("key " + w[1] + " (" + code + ")");
            }
            case "type" -> {
                String text = String.join(" ", Arrays.copyOfRange(w, 1, w.length));
                for (char c : text.toCharArray()) {
                    // Typing sends only charTyped with no modifiers, without the key presses the
                    // game would also deliver.
                    if (client.f_91080_ != null) client.f_91080_.m_5534_(c, 0);
                    pump();
                }
                Game.print("typed \"" + text + "\"");
            }
            case "move" -> {
                client.mouseX = num(w[1]);
                client.mouseY = num(w[2]);
            }
            case "click" -> {
                double x = num(w[1]), y = num(w[2]);
                withMods(flags, () -> {
                    client.mouseX = x;
                    client.mouseY = y;
                    if (client.f_91080_ != null) client.f_91080_.m_6375_(x, y, button);
                    pump();
                    if (client.f_91080_ != null) client.f_91080_.m_6348_(x, y, button);
                });
            }
            case "drag" -> {
                double x1 = num(w[1]), y1 = num(w[2]), x2 = num(w[3]), y2 = num(w[4]);
                withMods(flags, () -> {
                    client.mouseX = x1;
                    client.mouseY = y1;
                    if (client.f_91080_ != null) client.f_91080_.m_6375_(x1, y1, button);
                    double px = x1, py = y1;
                    for (int i = 1; i <= 8; i++) {
                        double x = x1 + (x2 - x1) * i / 8, y = y1 + (y2 - y1) * i / 8;
                        client.mouseX = x;
                        client.mouseY = y;
                        if (client.f_91080_ != null) client.f_91080_.m_7979_(x, y, button, x - px, y - py);
                        px = x;
                        py = y;
                    }
                    if (client.f_91080_ != null) client.f_91080_.m_6348_(x2, y2, button);
                });
            }
            case "scroll" -> {
                double x = num(w[1]), y = num(w[2]), delta = Double.parseDouble(w[3]);
                withMods(flags, () -> {
                    client.mouseX = x;
                    client.mouseY = y;
                    if (client.f_91080_ != null) client.f_91080_.m_6050_(x, y, delta);
                });
            }
            case "show" -> {
                for (String l : show()) Game.print(l);
            }
            case "tick" -> {
                int n = w.length > 1 ? num(w[1]) : 1;
                for (int i = 0; i < n; i++) {
                    tick();
                    client.render();
                }
                Game.print(n + " ticks");
            }
            case "wait" -> {
                for (int left = num(w[1]); left > 0; left -= 20) {
                    Util.advanceMillis(Math.min(20, left));
                    frame();
                }
            }
            case "resize" -> {
                client.resize(num(w[1]), num(w[2]));
                Game.print("window " + w[1] + "x" + w[2] + ", GUI " + client.m_91268_().m_85445_() + "x" + client.m_91268_().m_85446_());
            }
            case "modconfig" -> {
                var factory = mod.extensionPoints.get(ConfigScreenHandler.ConfigScreenFactory.class);
                if (factory == null) Game.print(mod.modId + " has no config screen");
                else client.m_91152_(((ConfigScreenHandler.ConfigScreenFactory) factory.get()).screenFunction().apply(client, client.f_91080_));
            }
            case "give" -> {
                Item item = Items.byId(ResourceLocation.m_135820_(w[1]));
                if (item == null || item == Items.AIR) throw new IllegalArgumentException("unknown item " + w[1]);
                ItemStack stack = new ItemStack(item, w.length > 2 && w[2].matches("\\d+") ? num(w[2]) : 1);
                if (flags.contains("cursed")) stack.getOrCreateTag().putInt("BindingCurse", 1);
                String what = stack.toString();
                if (!local().getInventory().add(stack)) Game.print("inventory full, " + stack + " not given");
                server.syncToClient(local());
                Game.print("gave " + what);
            }
            case "gamerule" -> {
                GameRules.Key key = GameRules.byName(w[1]);
                if (key == null) throw new IllegalArgumentException("unknown gamerule " + w[1]);
                server.rules.set(key, Boolean.parseBoolean(w[2]));
                Game.print("gamerule " + w[1] + " = " + server.rules.m_46207_(key));
            }
            case "gamemode" -> {
                boolean creative = w[1].equals("creative");
                local().setCreative(creative);
                client.f_91074_.setCreative(creative);
                Game.print("gamemode " + (creative ? "creative" : "survival"));
            }
            case "die" -> server.die(local());
            case "respawn" -> server.respawn(local());
            case "dimension" -> server.changeDimension(local());
            case "relog" -> {
                server.logout(local());
                pump();
                server.login("Dev", true);
            }
            case "join" -> {
                if (server.byName(w[1]) != null) throw new IllegalArgumentException(w[1] + " is already here");
                server.login(w[1], false);
            }
            case "leave" -> {
                ServerPlayer p = server.byName(w[1]);
                if (p == null || p.hasClient) throw new IllegalArgumentException("no other player " + w[1]);
                server.logout(p);
            }
            case "quit" -> {
                server.logout(local());
                pump();
                running = false;
            }
            default -> Game.print("unknown command " + w[0]);
        }
        pump();
    }

    private void withMods(List<String> flags, Runnable r) {
        client.controlDown = flags.contains("ctrl");
        client.shiftDown = flags.contains("shift");
        try {
            r.run();
        } finally {
            client.controlDown = false;
            client.shiftDown = false;
        }
    }

    private static int keyCode(String k) {
        if (k.length() == 1 && Character.isLetterOrDigit(k.charAt(0))) return k.charAt(0);
        return switch (k) {
            case "ESC", "ESCAPE" -> 256;
            case "ENTER" -> 257;
            case "TAB" -> 258;
            case "BACKSPACE" -> 259;
            case "DELETE" -> 261;
            case "RIGHT" -> 262;
            case "LEFT" -> 263;
            case "DOWN" -> 264;
            case "UP" -> 265;
            case "F1" -> 290;
            default -> throw new IllegalArgumentException("unknown key " + k);
        };
    }
}
