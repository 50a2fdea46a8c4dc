// Plain stand-in for Forge's ForgeConfigSpec, written from this mod's calls.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    // Tree of the spec: a key maps to a nested LinkedHashMap (section) or to a ConfigValue.
    private final Map<String, Object> root;
    private final Map<List<String>, String> sectionComments;
    private volatile CommentedConfig config;

    private ForgeConfigSpec(Map<String, Object> root, Map<List<String>, String> sectionComments) {
        this.root = root;
        this.sectionComments = sectionComments;
    }

    // Corrects the config in place against this spec; returns the number of changes made.
    public int correct(CommentedConfig target) {
        return correct(root, target, List.of());
    }

    // Makes the spec's values read from the given (already corrected) config.
    public void acceptConfig(CommentedConfig loaded) {
        this.config = loaded;
    }

    public void load(CommentedConfig target) {
        correct(target);
        acceptConfig(target);
    }

    @SuppressWarnings("unchecked")
    private int correct(Map<String, Object> level, CommentedConfig target, List<String> parent) {
        int changes = 0;
        for (Map.Entry<String, Object> entry : level.entrySet()) {
            List<String> key = List.of(entry.getKey());
            List<String> path = append(parent, entry.getKey());
            Object raw = target.get(key);
            String comment;
            if (entry.getValue() instanceof Map<?, ?> section) {
                CommentedConfig sub;
                if (raw instanceof CommentedConfig existing) {
                    sub = existing;
                } else {
                    sub = target.createSubConfig();
                    target.set(key, sub);
                    changes++;
                }
                changes += correct((Map<String, Object>) section, sub, path);
                comment = sectionComments.get(path);
            } else {
                ConfigValue<?> value = (ConfigValue<?>) entry.getValue();
                Object fixed = value.correct(raw);
                if (!Objects.equals(fixed, raw)) {
                    target.set(key, fixed);
                    changes++;
                }
                comment = value.comment;
            }
            if (!Objects.equals(comment, target.getComment(key))) {
                if (comment == null) target.removeComment(key); else target.setComment(key, comment);
                changes++;
            }
        }
        for (String unknown : new ArrayList<>(target.valueMap().keySet())) {
            if (!level.containsKey(unknown)) {
                target.remove(List.of(unknown));
                target.removeComment(List.of(unknown));
                changes++;
            }
        }
        return changes;
    }

    private static List<String> append(List<String> parent, String key) {
        List<String> path = new ArrayList<>(parent);
        path.add(key);
        return Collections.unmodifiableList(path);
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    public static class Builder {
        private final Map<String, Object> root = new LinkedHashMap<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            for (String part : split(path)) {
                currentPath.add(part);
                Object existing = levelFor(currentPath.subList(0, currentPath.size() - 1)).computeIfAbsent(part, k -> new LinkedHashMap<String, Object>());
                if (!(existing instanceof Map)) throw new IllegalArgumentException("Path " + currentPath + " is already a value");
            }
            if (pendingComment != null) sectionComments.put(List.copyOf(currentPath), pendingComment);
            pendingComment = null;
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop more than was pushed");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(fullPath(path), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(fullPath(path), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, new ListValue<T>(fullPath(path), defaultValue, elementValidator));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalArgumentException("Missing pop() for " + currentPath);
            ForgeConfigSpec spec = new ForgeConfigSpec(root, sectionComments);
            for (ConfigValue<?> value : values) value.spec = spec;
            return spec;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return Collections.unmodifiableList(full);
        }

        private <V extends ConfigValue<?>> V add(String path, V value) {
            List<String> full = value.path;
            Map<String, Object> level = root;
            for (String part : full.subList(0, full.size() - 1)) {
                Object next = level.computeIfAbsent(part, k -> new LinkedHashMap<String, Object>());
                if (!(next instanceof Map)) throw new IllegalArgumentException("Path " + full + " crosses a value");
                @SuppressWarnings("unchecked") Map<String, Object> nextLevel = (Map<String, Object>) next;
                level = nextLevel;
            }
            String key = full.get(full.size() - 1);
            if (level.containsKey(key)) throw new IllegalArgumentException("Duplicate config value: " + String.join(".", full));
            // The comment is kept exactly as given, whereas Forge's builder also adds the allowed
            // range to the comment of a ranged value.
            value.comment = pendingComment;
            pendingComment = null;
            level.put(key, value);
            values.add(value);
            return value;
        }

        @SuppressWarnings("unchecked")
        private Map<String, Object> levelFor(List<String> path) {
            Map<String, Object> level = root;
            for (String part : path) level = (Map<String, Object>) level.get(part);
            return level;
        }
    }

    public abstract static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /**
         * Reads the loaded config on every call, whereas Forge's value caches what it reads until
         * the config is reloaded.
         */
        public T get() {
            CommentedConfig loaded = spec == null ? null : spec.config;
            if (loaded == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            Object raw = loaded.get(path);
            return raw == null ? defaultValue : convert(raw);
        }

        // Returns the raw value unchanged when valid, else the corrected value.
        abstract Object correct(Object raw);

        abstract T convert(Object raw);
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte)) return defaultValue;
            long value = ((Number) raw).longValue();
            if (value < min) return min;
            if (value > max) return max;
            return raw;
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            if (!(raw instanceof Number number)) return defaultValue;
            double value = number.doubleValue();
            if (Double.isNaN(value)) return defaultValue;
            if (value < min) return min;
            if (value > max) return max;
            return raw;
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        ListValue(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            super(path, defaultValue);
            this.elementValidator = elementValidator;
        }

        @Override
        Object correct(Object raw) {
            if (!(raw instanceof List<?> list)) return defaultValue;
            List<Object> kept = new ArrayList<>();
            for (Object element : list) if (elementValidator.test(element)) kept.add(element);
            return kept.size() == list.size() ? raw : kept;
        }

        @Override
        @SuppressWarnings("unchecked")
        List<? extends T> convert(Object raw) {
            return Collections.unmodifiableList((List<? extends T>) raw);
        }
    }
}
