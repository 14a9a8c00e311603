// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

/** en_us text from assets/<namespace>/lang/en_us.json on the classpath. */
public class Language {
    private static final Map<String, String> TEXT = new HashMap<>();

    public static void load(ClassLoader loader, String namespace) {
        try {
            Enumeration<URL> urls = loader.getResources("assets/" + namespace + "/lang/en_us.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                    for (String k : o.keySet()) TEXT.put(k, o.get(k).getAsString());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read language files of " + namespace, e);
        }
    }

    public static boolean has(String key) { return TEXT.containsKey(key); }

    /** An unknown key shows as itself; %s and %n$s take the arguments in turn. */
    public static String format(String key, Object[] args) {
        String pattern = TEXT.getOrDefault(key, key);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { sb.append(c); continue; }
            char d = pattern.charAt(i + 1);
            if (d == '%') { sb.append('%'); i++; continue; }
            int idx = next;
            int end = i + 1;
            // Only a one-digit position such as %2$s is read here, where the game's translation
            // parser accepts positions of any length.
            if (Character.isDigit(d) && i + 3 < pattern.length() && pattern.charAt(i + 2) == '$' && pattern.charAt(i + 3) == 's') {
                idx = d - '1';
                end = i + 3;
            } else if (d == 's') {
                next++;
            } else {
                sb.append(c);
                continue;
            }
            // A missing argument becomes empty text here, while the game's translation treats it
            // as a format error.
            Object a = idx < args.length ? args[idx] : "";
            sb.append(a instanceof Component comp ? comp.getString() : String.valueOf(a));
            i = end;
        }
        return sb.toString();
    }
}
