// Plain stand-in for Minecraft's ItemStack, written from this mod's calls.
package net.minecraft.world.item;

/**
 * No tag data and a fixed count, unlike Minecraft.
 */
public class ItemStack {
    private final Item item;
    private final int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return this.item;
    }

    public int m_41613_() {
        return this.count;
    }

    @Override
    public String toString() {
        return this.count + " " + this.item;
    }
}
