/*
 * Stores the mod's settings as two string-keyed maps, booleans for behaviors and doubles for
 * parameters, and is the shape Gson reads from and writes to the JSON file. Each getter checks
 * this instance, then the shared defaultConfig, then a fixed fallback, so a partial file still
 * yields every setting. The string constants are the map keys used across the mod.
 */
package top.ralsatra.niceboat.api;

import java.util.HashMap;
import java.util.Map;

public class Config {

    public static final String enable = "enable";
    public static final String unbind = "unbind";
    public static final String speed_coefficient = "speed_coefficient";
    public static final String step_length = "step_length";
    public static final String yaw_max = "yaw_max";

    /**
     * Keeps the given maps themselves, not copies, so later changes to them show through.
     */
    public Config(HashMap<String, Boolean> behaviors, HashMap<String, Double> parameters) {
        this.behaviors = behaviors;
        this.parameters = parameters;
    }

    /**
     * Used by Gson, so a map missing from the file stays empty and its getters fall back.
     */
    public Config() {
        this(new HashMap<>(), new HashMap<>());
    }

    /**
     * Shared defaults, and setters on it would change them for every reader, so editable configs
     * get copied maps.
     */
    public static final Config defaultConfig = new Config(new HashMap<>(Map.ofEntries(
            Map.entry(enable, true),
            Map.entry(unbind, true)
    )), new HashMap<>(Map.ofEntries(
            Map.entry(speed_coefficient, 0.1D),
            Map.entry(step_length, 0.01D),
            Map.entry(yaw_max, 45D)
    )));

    public HashMap<String, Boolean> behaviors;
    public HashMap<String, Double> parameters;

    public boolean getBehavior(String behavior) {
        if (behaviors.containsKey(behavior))
            return behaviors.get(behavior);
        if (defaultConfig.behaviors.containsKey(behavior))
            return defaultConfig.behaviors.get(behavior);
        // Keys absent from both maps count as enabled.
        return true;
    }

    public void setBehavior(String behavior, boolean enabled) {
        behaviors.put(behavior, enabled);
    }

    public double getParameter(String parameter) {
        if (parameters.containsKey(parameter))
            return parameters.get(parameter);
        if (defaultConfig.parameters.containsKey(parameter))
            return defaultConfig.parameters.get(parameter);
        // Unknown keys read as 0.
        return 0;
    }

    public void setParameter(String parameter, double value) {
        parameters.put(parameter, value);
    }
}
