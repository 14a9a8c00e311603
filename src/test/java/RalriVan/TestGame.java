package RalriVan;

import host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** Starts the launcher on the mod's classes in a game directory with no config yet. */
public final class TestGame {
    private TestGame() {}

    public static Launcher start(String... configLines) throws Exception {
        Path config = Path.of("config");
        if (Files.exists(config)) {
            try (Stream<Path> s = Files.walk(config)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        Files.createDirectories(config);
        // Settings given as "section.key = value" lines go into the client config before loading.
        StringBuilder toml = new StringBuilder();
        for (String line : configLines) {
            int dot = line.indexOf('.');
            toml.append('[').append(line, 0, dot).append("]\n").append(line.substring(dot + 1)).append('\n');
        }
        Files.writeString(config.resolve("ralrivan-client.toml"), toml);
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
