// Stand-in for Minecraft's Items: the stick and what villagers trade.
package net.minecraft.world.item;

public final class Items {
    public static final Item STICK = new Item("stick");
    public static final Item EMERALD = new Item("emerald");
    public static final Item WHEAT = new Item("wheat");
    public static final Item POTATO = new Item("potato");
    public static final Item BREAD = new Item("bread");
    public static final Item PUMPKIN = new Item("pumpkin");
    public static final Item APPLE = new Item("apple");
    public static final Item COOKIE = new Item("cookie");
    public static final Item PAPER = new Item("paper");
    public static final Item BOOK = new Item("book");
    public static final Item BOOKSHELF = new Item("bookshelf");
    public static final Item LANTERN = new Item("lantern");
    public static final Item GLASS = new Item("glass");
    public static final Item COMPASS = new Item("compass");

    private Items() {}
}
