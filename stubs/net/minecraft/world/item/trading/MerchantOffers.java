// Stand-in for Minecraft's MerchantOffers: a merchant's list of offers and its codec.
package net.minecraft.world.item.trading;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    /**
     * Writes flat JSON of ids and counts; the game's codec stores full stacks and more fields.
     */
    public static final Codec<MerchantOffers> CODEC = new Codec<>() {
        public JsonElement encode(MerchantOffers offers) {
            JsonArray json = new JsonArray();
            offers.forEach(offer -> json.add(offer.toJson()));
            return json;
        }

        public MerchantOffers decode(JsonElement json) {
            MerchantOffers offers = new MerchantOffers();
            json.getAsJsonArray().forEach(e -> offers.add(MerchantOffer.fromJson(e.getAsJsonObject())));
            return offers;
        }
    };

    public MerchantOffers copy() {
        MerchantOffers copy = new MerchantOffers();
        forEach(offer -> copy.add(offer.copy()));
        return copy;
    }
}
