// Plain stand-in for Minecraft's Entity, written from this mod's calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    public int f_19797_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public boolean f_19864_;
    public int f_19802_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private EntityDimensions dimensions;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean removed;
    private CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.m_8097_();
    }

    protected void m_8097_() {
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public Level m_9236_() {
        return this.level;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(this.m_20182_());
    }

    public Vec3 m_146892_() {
        return this.m_20182_().m_82520_(0.0D, this.dimensions.f_20378_() * 0.85D, 0.0D);
    }

    public float m_146908_() {
        return this.yRot;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146884_(Vec3 position) {
        this.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    /**
     * The xRot argument is dropped, whereas Minecraft also stores the pitch.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.yRot = yRot;
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public double m_20280_(Entity other) {
        return this.m_20182_().m_82557_(other.m_20182_());
    }

    public EntityDimensions m_6972_(Pose pose) {
        return this.type.m_20680_();
    }

    /**
     * Always uses the STANDING pose, whereas Minecraft uses the entity's current pose.
     */
    public void m_6210_() {
        this.dimensions = this.m_6972_(Pose.STANDING);
    }

    public float m_20205_() {
        return this.dimensions.f_20377_();
    }

    public float m_20206_() {
        return this.dimensions.f_20378_();
    }

    public AABB m_20191_() {
        double half = this.m_20205_() / 2.0D;
        return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + this.m_20206_(), this.z + half);
    }

    public boolean m_6084_() {
        return !this.removed;
    }

    public boolean m_213877_() {
        return this.removed;
    }

    public void m_146870_() {
        this.removed = true;
        this.level.removeEntity(this);
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_20147_() {
        return this.invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public CompoundTag getPersistentData() {
        return this.persistentData;
    }

    public DamageSources m_269291_() {
        return DamageSources.INSTANCE;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Always uses HOSTILE and the block position, whereas Minecraft uses the entity's own sound
     * source and exact coordinates and stays quiet for silent entities.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.level.m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
    }

    /**
     * Always spawns the item at the entity's feet, whereas Minecraft returns null for an empty
     * stack or on the client side.
     */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        ItemEntity item = new ItemEntity(this.level, this.x, this.y, this.z, stack);
        this.level.m_7967_(item);
        return item;
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    /**
     * Only counts ticks, whereas Minecraft's tick runs baseTick.
     */
    public void m_8119_() {
        this.f_19797_++;
    }

    /**
     * Movement without block collisions: one flat ground height from the level is the only floor,
     * and a fall is stopped on it only when the entity starts at or above that height.
     */
    protected void move() {
        Vec3 motion = this.deltaMovement;
        if (!this.noGravity) {
            motion = motion.m_82520_(0.0D, -0.08D, 0.0D);
        }
        double nextY = this.y + motion.f_82480_;
        double ground = this.level.getGroundY();
        if (motion.f_82480_ < 0.0D && this.y >= ground && nextY < ground) {
            nextY = ground;
            motion = new Vec3(motion.f_82479_, 0.0D, motion.f_82481_);
        }
        this.m_6034_(this.x + motion.f_82479_, nextY, this.z + motion.f_82481_);
        this.deltaMovement = new Vec3(motion.f_82479_ * 0.91D, motion.f_82480_ * 0.98D, motion.f_82481_ * 0.91D);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    /**
     * Writes its own flat layout: an id, the UUID as text, PosX/PosY/PosZ and Yaw. Minecraft
     * writes no id, Pos and Rotation lists and an int-array UUID, so its tags do not load here.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this.type)));
        tag.m_128359_("UUID", this.uuid.toString());
        tag.m_128347_("PosX", this.x);
        tag.m_128347_("PosY", this.y);
        tag.m_128347_("PosZ", this.z);
        tag.m_128347_("Yaw", this.yRot);
        tag.m_128379_("Invulnerable", this.invulnerable);
        tag.m_128379_("NoGravity", this.noGravity);
        tag.m_128365_("ForgeData", this.persistentData.m_6426_());
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        this.uuid = UUID.fromString(tag.m_128461_("UUID"));
        this.m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), (float) tag.m_128459_("Yaw"), 0.0F);
        this.invulnerable = tag.m_128471_("Invulnerable");
        this.noGravity = tag.m_128471_("NoGravity");
        this.persistentData = tag.m_128469_("ForgeData").m_6426_();
        this.m_7378_(tag);
    }
}
