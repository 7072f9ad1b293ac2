package com.bumptech.glide;

/** Drops Glide's singleton, which would otherwise stay bound to the first test's application. */
public class GlideReset {
    public static void tearDown() {
        Glide.tearDown();
    }
}
