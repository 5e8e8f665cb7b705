/*
 * Builds one shared Gson at class load, set up to honour the GsonExclude annotation through the
 * two exclusion strategies, and hands it out from both getters.
 */
package com.dalsaria.cinema.provider.dal.net.convert;

import com.dalsaria.cinema.provider.dal.net.convert.exclusion.DeserializationExclusionStrategy;
import com.dalsaria.cinema.provider.dal.net.convert.exclusion.SerializationExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {

    private static final Gson gson;
    private static final Gson defaultGson;

    static {
        defaultGson = createBuilder().create();
        // Both fields point at the same object, so either getter returns an identical
        // configuration.
        gson = defaultGson;
    }

    private GsonFactory() {}

    public static Gson getGson() {
        return gson;
    }

    public static Gson getDefaultGson() {
        return defaultGson;
    }

    /**
     * Serialization and deserialization get separate strategies, so a field can be skipped in one
     * direction only.
     */
    private static GsonBuilder createBuilder() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new SerializationExclusionStrategy())
                .addDeserializationExclusionStrategy(new DeserializationExclusionStrategy());
    }
}
