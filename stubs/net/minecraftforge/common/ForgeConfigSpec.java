// Stand-in for Forge's config spec: each value at its dotted path with its default, set by the host when it loads the file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {

    private final Map<String, BooleanValue> values;

    private ForgeConfigSpec(Map<String, BooleanValue> values) {
        this.values = values;
    }

    /** The values by dotted path, such as general.enableMod. */
    public Map<String, BooleanValue> getValues() {
        return values;
    }

    public static class Builder {

        private final List<String> sections = new ArrayList<>();
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();

        /** Comments go into the config file, which the host writes; here they are dropped. */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            List<String> path = new ArrayList<>(sections);
            path.add(key);
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(String.join(".", path), value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            return Pair.of(config, new ForgeConfigSpec(values));
        }
    }

    public static class BooleanValue {

        private Boolean value;

        BooleanValue(boolean defaultValue) {
            value = defaultValue;
        }

        public Boolean get() {
            return value;
        }

        public void set(Boolean value) {
            this.value = value;
        }
    }
}
