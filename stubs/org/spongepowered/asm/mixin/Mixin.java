// Stand-in for Mixin's @Mixin; the weaving itself is not rebuilt.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
