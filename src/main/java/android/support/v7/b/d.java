/*
 * Holds four int constants named for card view styles; CardView gets its value in a static block.
 */
package android.support.v7.b;

public final class d {
    public static final int Base_CardView = 2131296433;
    public static final int CardView;
    public static final int CardView_Dark = 2131296475;
    public static final int CardView_Light = 2131296476;

    static {
        CardView = 2131296413;
    }
}
