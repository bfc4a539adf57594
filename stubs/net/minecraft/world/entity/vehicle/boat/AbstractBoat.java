// Stand-in for the game's AbstractBoat, the class BoatMixin is woven into.
package net.minecraft.world.entity.vehicle.boat;

public abstract class AbstractBoat {
}
