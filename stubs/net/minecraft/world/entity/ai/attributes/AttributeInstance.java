// Plain stand-in for Minecraft's AttributeInstance: the base value, then modifiers by operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double m_22115_() {
        return this.baseValue;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    @Nullable
    public AttributeModifier m_22111_(UUID id) {
        return this.modifiers.get(id);
    }

    public Collection<AttributeModifier> m_22122_() {
        return new ArrayList<>(this.modifiers.values());
    }

    public void m_22118_(AttributeModifier modifier) {
        if (this.modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void m_22125_(AttributeModifier modifier) {
        this.m_22118_(modifier);
        this.permanent.add(modifier.m_22209_());
    }

    public void m_22120_(UUID id) {
        this.modifiers.remove(id);
        this.permanent.remove(id);
    }

    public double m_22135_() {
        double value = this.baseValue;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                value += modifier.m_22218_();
            }
        }
        double result = value;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                result += value * modifier.m_22218_();
            }
        }
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                result *= 1.0D + modifier.m_22218_();
            }
        }
        return this.attribute.m_6740_(result);
    }

    /**
     * Writes the modifiers as a compound keyed by the UUID string and leaves out the attribute
     * name; Minecraft writes the attribute name plus a list of modifiers, each of which holds its
     * own UUID.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("Base", this.baseValue);
        CompoundTag modifiers = new CompoundTag();
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (!this.permanent.contains(modifier.m_22209_())) {
                continue;
            }
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Name", modifier.m_22214_());
            entry.m_128347_("Amount", modifier.m_22218_());
            entry.m_128405_("Operation", modifier.m_22217_().ordinal());
            modifiers.m_128365_(modifier.m_22209_().toString(), entry);
        }
        tag.m_128365_("Modifiers", modifiers);
        return tag;
    }

    public void load(CompoundTag tag) {
        this.baseValue = tag.m_128459_("Base");
        this.modifiers.clear();
        this.permanent.clear();
        CompoundTag modifiers = tag.m_128469_("Modifiers");
        for (String id : modifiers.m_128431_()) {
            CompoundTag entry = modifiers.m_128469_(id);
            this.m_22125_(new AttributeModifier(UUID.fromString(id), entry.m_128461_("Name"), entry.m_128459_("Amount"),
                    AttributeModifier.Operation.values()[entry.m_128451_("Operation")]));
        }
    }
}
