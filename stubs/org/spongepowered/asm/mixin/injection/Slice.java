// Stand-in for Mixin's @Slice, named by MixinExtras' @WrapOperation.
package org.spongepowered.asm.mixin.injection;

public @interface Slice {
}
