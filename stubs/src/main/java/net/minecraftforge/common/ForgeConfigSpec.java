// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A config's values, kept in memory and read from / written to its TOML file by night-config. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Reads the file (missing: defaults); a missing or invalid value takes its default; then writes it. */
    public void load(Path path) {
        try {
            Files.createDirectories(path.toAbsolutePath().getParent());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot create the config folder for " + path, e);
        }
        CommentedFileConfig cfg = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        if (Files.exists(path)) cfg.load();
        for (ConfigValue<?> v : values) v.read(cfg.get(v.path));
        file = cfg;
        save();
    }

    public void save() {
        if (file == null) throw new IllegalStateException("Cannot save config value before config is loaded.");
        for (ConfigValue<?> v : values) {
            file.set(v.path, v.value);
            if (v.comment != null) file.setComment(v.path, v.comment);
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) file.setComment(e.getKey(), e.getValue());
        file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> current = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            current.add(section);
            if (comment != null) sectionComments.put(List.copyOf(current), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            comment = null;
            return v;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(current);
            p.add(name);
            return p;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(path(name), def, comment));
        }

        public <T> ConfigValue<T> define(String name, T def, Predicate<Object> validator) {
            return add(new ConfigValue<>(path(name), def, comment, validator));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(path(name), def, comment, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), sectionComments);
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final String comment;
        private final T def;
        private final Predicate<Object> validator;
        private boolean loaded;
        T value;

        ConfigValue(List<String> path, T def, String comment, Predicate<Object> validator) {
            this.path = path;
            this.def = def;
            this.comment = comment;
            this.validator = validator;
        }

        /** Converts a raw file value, or returns null when it is not valid here. */
        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return validator.test(raw) ? (T) raw : null;
        }

        void read(Object raw) {
            T v = raw == null ? null : convert(raw);
            value = v != null ? v : def;
            loaded = true;
        }

        public T get() {
            if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        public void set(T v) {
            if (!loaded) throw new IllegalStateException("Cannot set config value before config is loaded.");
            value = v;
        }

        public T getDefault() { return def; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def, String comment) {
            super(path, def, comment, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, String comment, int min, int max) {
            // Here an integer outside min..max falls back to the default, while Forge's range
            // correction clamps it to the nearer bound.
            super(path, def, comment, o -> o instanceof Number n && n.longValue() >= min && n.longValue() <= max);
        }

        @Override
        Integer convert(Object raw) {
            return super.convert(raw) == null ? null : ((Number) raw).intValue();
        }
    }
}
