/*
 * Runs BoatMixin's private handlers by reflection on a Mockito mock of the mixin, which keeps its
 * yaw in the Entity stub's field. Before each test, NiceBoat.config holds the default settings, a
 * Player controls the boat and forward is held. steer sets the boat and rider yaws, runs
 * controlBoat once and returns the boat's new yaw. input sets one of the mixin's private key
 * flags.
 */
package top.ralsatra.niceboat.mixins;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.ralsatra.niceboat.NiceBoat;
import top.ralsatra.niceboat.api.Config;

/** The handlers, called as the woven boat calls them. */
class BoatMixinTest {
    /**
     * CALLS_REAL_METHODS makes setYRot and getYRot store and read a real yaw. Mockito skips
     * constructors, so every input flag starts false.
     */
    private final BoatMixin boat = mock(BoatMixin.class, CALLS_REAL_METHODS);
    private final Player rider = mock(Player.class, CALLS_REAL_METHODS);

    @BeforeEach
    void rideForward() throws Exception {
        // Fresh map copies keep the setBehavior calls in the tests off the defaults' own maps.
        NiceBoat.config = new Config(new HashMap<>(Config.defaultConfig.behaviors), new HashMap<>(Config.defaultConfig.parameters));
        // doReturn is needed because when(boat.getControllingPassenger()) would first run the real
        // method on this mock.
        doReturn(rider).when(boat).getControllingPassenger();
        input("inputUp", true);
    }

    @Test
    void boatTurnsTowardTheRider() throws Exception {
        assertEquals(10.005f, steer(10, 10.005f), 1e-4);
        // The expected value is 20 minus 2.01, where 2.01 is step_length 0.01 plus
        // speed_coefficient 0.1 times the 20-degree gap.
        assertEquals(20 - 0.01f - 2, steer(20, 0), 1e-4);
        input("inputUp", false);
        input("inputDown", true);
        // With reverse held, the gap 10 - 350 wraps to +20, so the boat goes up to 352.01 across
        // 360 rather than down.
        assertEquals(350 + 0.01f + 2, steer(350, 10), 1e-4);
    }

    @Test
    void boatKeepsItsCourseOtherwise() throws Exception {
        // A 90-degree gap, twice the default yaw_max of 45, is expected to leave the course alone.
        assertEquals(90, steer(90, 0));
        for (String held : new String[]{"inputLeft", "inputRight"}) {
            input(held, true);
            assertEquals(20, steer(20, 0), held);
            input(held, false);
        }
        input("inputUp", false);
        assertEquals(20, steer(20, 0));
        input("inputUp", true);
        doReturn(mock(LivingEntity.class, CALLS_REAL_METHODS)).when(boat).getControllingPassenger();
        assertEquals(20, steer(20, 0));
        doReturn(rider).when(boat).getControllingPassenger();
        NiceBoat.config.setBehavior(Config.enable, false);
        assertEquals(20, steer(20, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    void riderLooksFreelyOnlyWithEnableAndUnbind() throws Exception {
        Method positionRider = BoatMixin.class.getDeclaredMethod("positionRider", Entity.class, float.class, Operation.class);
        positionRider.setAccessible(true);
        Operation<Void> original = mock(Operation.class);
        positionRider.invoke(boat, rider, 5f, original);
        verify(original, never()).call(any());
        NiceBoat.config.setBehavior(Config.unbind, false);
        positionRider.invoke(boat, rider, 5f, original);
        verify(original).call(rider, 5f);
        NiceBoat.config.setBehavior(Config.unbind, true);
        NiceBoat.config.setBehavior(Config.enable, false);
        positionRider.invoke(boat, rider, 5f, original);
        verify(original, times(2)).call(rider, 5f);
    }

    private float steer(float boatYaw, float riderYaw) throws Exception {
        boat.setYRot(boatYaw);
        rider.setYRot(riderYaw);
        Method controlBoat = BoatMixin.class.getDeclaredMethod("controlBoat", CallbackInfo.class);
        controlBoat.setAccessible(true);
        controlBoat.invoke(boat, new CallbackInfo());
        return boat.getYRot();
    }

    private void input(String name, boolean pressed) throws Exception {
        var field = BoatMixin.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(boat, pressed);
    }
}
