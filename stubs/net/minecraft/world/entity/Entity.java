// Stand-in for the game's Entity: keeps its yaw.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private float yRot;

    /**
     * Type and level are ignored here, unlike the game's Entity.
     */
    public Entity(EntityType<?> type, Level level) {
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }
}
