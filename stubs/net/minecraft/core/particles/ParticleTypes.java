// Plain stand-in for Minecraft's ParticleTypes, written from this mod's calls; each type is named by its field.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("f_123794_");
    public static final ParticleType<ParticleType<?>> f_123800_ = new ParticleType<>("f_123800_");
    public static final ParticleType<ParticleType<?>> f_123798_ = new ParticleType<>("f_123798_");
    public static final ParticleType<ParticleType<?>> f_123813_ = new ParticleType<>("f_123813_");
    public static final ParticleType<ParticleType<?>> f_123801_ = new ParticleType<>("f_123801_");
    public static final ParticleType<ParticleType<?>> f_123797_ = new ParticleType<>("f_123797_");
    public static final ParticleType<ParticleType<?>> f_175833_ = new ParticleType<>("f_175833_");

    private ParticleTypes() {
    }
}
