// Plain stand-in for Minecraft's SoundEvents, written from this mod's calls; each sound is named by its field.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Each sound here carries its own field name instead of Minecraft's registered sound location.
     */
    public static final SoundEvent f_215780_ = new SoundEvent("f_215780_");
    public static final SoundEvent f_12363_ = new SoundEvent("f_12363_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
    public static final SoundEvent f_215762_ = new SoundEvent("f_215762_");
    public static final SoundEvent f_11867_ = new SoundEvent("f_11867_");
    public static final SoundEvent f_11956_ = new SoundEvent("f_11956_");
    public static final SoundEvent f_11961_ = new SoundEvent("f_11961_");
    public static final SoundEvent f_11960_ = new SoundEvent("f_11960_");
    public static final SoundEvent f_11745_ = new SoundEvent("f_11745_");
    public static final SoundEvent f_11958_ = new SoundEvent("f_11958_");
    public static final SoundEvent f_215781_ = new SoundEvent("f_215781_");

    private SoundEvents() {
    }
}
