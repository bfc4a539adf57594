// Stand-in for Mixin's @At.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    /**
     * Mixin's Shift also has BEFORE and BY.
     */
    enum Shift { NONE, AFTER }

    String value();

    String target() default "";

    Shift shift() default Shift.NONE;
}
