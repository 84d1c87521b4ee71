// Stand-in for Minecraft's Item: an item kind, known by its id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;

    public Item(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }

    public static Item byId(String id) {
        Item item = BY_ID.get(id);
        if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }

    @Override
    public String toString() { return id; }
}
