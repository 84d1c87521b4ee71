// Stand-in for Minecraft's MerchantOffer: one trade, cost for result, and how often it was used.
package net.minecraft.world.item.trading;

import com.google.gson.JsonObject;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Only cost, result and uses are kept here; the game's offer also has a second cost, a use limit,
 * XP and price changes.
 */
public class MerchantOffer {
    private final ItemStack cost;
    private final ItemStack result;
    private int uses;

    public MerchantOffer(ItemStack cost, ItemStack result, int uses) {
        this.cost = cost;
        this.result = result;
        this.uses = uses;
    }

    public int getUses() { return uses; }

    public void increaseUses() { uses++; }

    public boolean needsRestock() { return uses > 0; }

    public MerchantOffer copy() { return new MerchantOffer(cost, result, uses); }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("buy", cost.item().toString());
        json.addProperty("buyCount", cost.count());
        json.addProperty("sell", result.item().toString());
        json.addProperty("sellCount", result.count());
        json.addProperty("uses", uses);
        return json;
    }

    static MerchantOffer fromJson(JsonObject json) {
        return new MerchantOffer(new ItemStack(Item.byId(json.get("buy").getAsString()), json.get("buyCount").getAsInt()),
                new ItemStack(Item.byId(json.get("sell").getAsString()), json.get("sellCount").getAsInt()), json.get("uses").getAsInt());
    }

    @Override
    public String toString() { return cost.count() + " " + cost.item() + " -> " + result.count() + " " + result.item(); }
}
