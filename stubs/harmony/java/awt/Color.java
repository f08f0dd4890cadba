// Stand-in for the Android port of iText's harmony.java.awt.Color, which no registry serves:
// iText 2.1.7 takes java.awt.Color, so this hands on to it.
package harmony.java.awt;

public class Color extends java.awt.Color {
    public static final java.awt.Color black = java.awt.Color.black;

    /**
     * The only constructor is private and black is the only colour, unlike Apache Harmony's Color,
     * which has public constructors and the other named colours.
     */
    private Color(int rgb) {
        super(rgb);
    }
}
