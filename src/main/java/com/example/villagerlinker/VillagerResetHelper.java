/*
 * Keeps villager UUIDs flagged for a trade reset in a concurrent set: markReset adds one, and
 * consumeReset removes it and returns true only if it was present.
 */
package com.example.villagerlinker;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class VillagerResetHelper {
    private static final Set<UUID> RESET_REQUESTED = ConcurrentHashMap.newKeySet();

    private VillagerResetHelper() {}

    public static void markReset(UUID villagerUuid) {
        RESET_REQUESTED.add(villagerUuid);
    }

    public static boolean consumeReset(UUID villagerUuid) {
        return RESET_REQUESTED.remove(villagerUuid);
    }
}
