// Stand-in for Mixin's @Constant, named by MixinExtras' @WrapOperation.
package org.spongepowered.asm.mixin.injection;

public @interface Constant {
}
