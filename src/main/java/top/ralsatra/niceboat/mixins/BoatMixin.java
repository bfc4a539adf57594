/*
 * Adjusts boat steering on AbstractBoat through two hooks. After controlBoat sets the boat's yaw,
 * a boat that a player drives forward or back with no turn keys is turned a little toward the
 * player's facing. In positionRider, while both enable and unbind are on, the setYRot call on an
 * entity is skipped. Both hooks read settings through ConfigHelper on every call, so saved screen
 * edits apply right away.
 */
package top.ralsatra.niceboat.mixins;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.ralsatra.niceboat.api.Config;
import top.ralsatra.niceboat.tools.ConfigHelper;

@Mixin(AbstractBoat.class)
public abstract class BoatMixin extends Entity {
    @Shadow private boolean inputLeft;
    @Shadow private boolean inputRight;
    @Shadow private boolean inputUp;
    @Shadow private boolean inputDown;

    @Shadow @Nullable public abstract LivingEntity getControllingPassenger();

    @Inject(method = "controlBoat", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/vehicle/boat/AbstractBoat;setYRot(F)V",
            shift = At.Shift.AFTER
    ))
    private void controlBoat(CallbackInfo ci) {
        // Steer the boat gradually toward the rider's facing direction while moving straight
        if (ConfigHelper.getBehavior(Config.enable)
                && !inputLeft && !inputRight && (inputUp || inputDown)
                && this.getControllingPassenger() instanceof Player player) {
            // Boat yaw minus player yaw, wrapped to [-180, 180); a positive value means the boat
            // turns toward a lower yaw.
            float angle = Mth.wrapDegrees(this.getYRot() - player.getYRot());
            float yawMax = (float) ConfigHelper.getParameter(Config.yaw_max);
            float step = (float) ConfigHelper.getParameter(Config.step_length);
            // Turn speed scales with the gap and keeps its sign, so turning slows as the boat
            // lines up.
            float speed = (float) ConfigHelper.getParameter(Config.speed_coefficient) * angle;
            // With defaults (step 0.01, coefficient 0.1, yaw_max 45), boat 30 and player 10 give
            // angle 20 and a new yaw of 30 - 0.01 - 2 = 27.99. Angle -20 adds 0.01 + 2. A gap
            // within ±0.01 snaps to the player's yaw, and a gap of 45 or more leaves the boat
            // alone.
            if (angle <= step && angle >= -step) {
                this.setYRot(this.getYRot() - angle);
            } else if (angle > step && angle < yawMax) {
                this.setYRot(this.getYRot() - step - speed);
            } else if (angle < -step && angle > -yawMax) {
                this.setYRot(this.getYRot() + step - speed);
            }
        }
    }

    @WrapOperation(method = "positionRider", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Entity;setYRot(F)V"
    ))
    private void positionRider(Entity entity, float yaw, Operation<Void> original) {
        if (ConfigHelper.getBehavior(Config.enable)
                && ConfigHelper.getBehavior(Config.unbind)) {
            // Skipping the original leaves the entity's yaw as it was.
            return;
        }
        original.call(entity, yaw);
    }

    private BoatMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
}
