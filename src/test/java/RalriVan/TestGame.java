package RalriVan;

import host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** Starts the launcher on the mod's classes in a game directory with a fresh config folder. */
public final class TestGame {
    private TestGame() {}

    public static Launcher start() throws Exception {
        return start(null);
    }

    /** With saved HUD positions, as a previous game left them. */
    public static Launcher start(String positionsJson) throws Exception {
        Path config = Path.of("config");
        if (Files.exists(config)) {
            try (Stream<Path> s = Files.walk(config)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        Files.createDirectories(config);
        if (positionsJson != null) Files.writeString(config.resolve("ralrivan_hud_positions.json"), positionsJson);
        return Launcher.start(Path.of(System.getProperty("rc.mod")));
    }

    /** The frame log lines that contain the given text. */
    public static List<String> lines(List<String> frame, String text) {
        return frame.stream().filter(l -> l.contains(text)).toList();
    }

    public static String read(String file) throws IOException {
        return Files.readString(Path.of("config", file));
    }
}
