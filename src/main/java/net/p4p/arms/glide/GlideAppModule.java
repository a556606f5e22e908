package net.p4p.arms.glide;

/**
 * Glide module of the application.
 */
public final class GlideAppModule extends e.b.a.e.a_2 {

}
