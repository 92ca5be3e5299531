package bc.gn.tree.collageeditor.utils;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for an ImageView, each a 4x5 colour matrix (rows R, G, B, A; columns R, G, B, A,
 * offset on a 0..255 scale) set as the view's colour filter.
 */
public class Effects {

    // Luminance weights of R, G and B.
    private static final float LR = 0.213f, LG = 0.715f, LB = 0.072f;

    private static void apply(ImageView view, float[] m) {
        view.setColorFilter(new ColorMatrixColorFilter(m));
    }

    /** Scales each channel and adds a per-channel offset. */
    private static float[] channels(float r, float g, float b, float ro, float go, float bo) {
        return new float[]{r, 0, 0, 0, ro, 0, g, 0, 0, go, 0, 0, b, 0, bo, 0, 0, 0, 1, 0};
    }

    /** Contrast around mid grey: 1 keeps the image, above 1 raises, below 1 lowers. */
    private static float[] contrast(float c) {
        float o = 128f * (1f - c);
        return channels(c, c, c, o, o, o);
    }

    /** Saturation: 0 is grey, 1 keeps the image, above 1 boosts the colours. */
    private static float[] saturation(float s) {
        float r = LR * (1 - s), g = LG * (1 - s), b = LB * (1 - s);
        return new float[]{r + s, g, b, 0, 0, r, g + s, b, 0, 0, r, g, b + s, 0, 0, 0, 0, 0, 1, 0};
    }

    /** Monochrome: each channel is the luminance times its factor plus an offset. */
    private static float[] mono(float rf, float gf, float bf, float offset) {
        return new float[]{LR * rf, LG * rf, LB * rf, 0, offset, LR * gf, LG * gf, LB * gf, 0, offset,
                LR * bf, LG * bf, LB * bf, 0, offset, 0, 0, 0, 1, 0};
    }

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    // grey
    public static void applyEffect1(ImageView v) { apply(v, mono(1f, 1f, 1f, 0f)); }
    // sepia
    public static void applyEffect2(ImageView v) { apply(v, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}); }
    // negative
    public static void applyEffect3(ImageView v) { apply(v, channels(-1f, -1f, -1f, 255f, 255f, 255f)); }
    // red tint
    public static void applyEffect4(ImageView v) { apply(v, channels(1.3f, 0.8f, 0.8f, 20f, 0f, 0f)); }
    // green tint
    public static void applyEffect5(ImageView v) { apply(v, channels(0.8f, 1.3f, 0.8f, 0f, 20f, 0f)); }
    // blue tint
    public static void applyEffect6(ImageView v) { apply(v, channels(0.8f, 0.8f, 1.3f, 0f, 0f, 20f)); }
    // contrast up
    public static void applyEffect7(ImageView v) { apply(v, contrast(1.6f)); }
    // contrast down
    public static void applyEffect8(ImageView v) { apply(v, contrast(0.5f)); }
    // brighter
    public static void applyEffect9(ImageView v) { apply(v, channels(1f, 1f, 1f, 60f, 60f, 60f)); }
    // darker
    public static void applyEffect10(ImageView v) { apply(v, channels(1f, 1f, 1f, -60f, -60f, -60f)); }
    // vivid (saturation up)
    public static void applyEffect11(ImageView v) { apply(v, saturation(2.2f)); }
    // muted (saturation down)
    public static void applyEffect12(ImageView v) { apply(v, saturation(0.35f)); }
    // red and blue swapped
    public static void applyEffect13(ImageView v) { apply(v, new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}); }
    // channels rotated (R takes G, G takes B, B takes R)
    public static void applyEffect14(ImageView v) { apply(v, new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}); }
    // polaroid
    public static void applyEffect15(ImageView v) { apply(v, new float[]{1.438f, -0.062f, -0.062f, 0, -8f, -0.122f, 1.378f, -0.122f, 0, -8f, -0.016f, -0.016f, 1.483f, 0, -8f, 0, 0, 0, 1, 0}); }
    // cool
    public static void applyEffect16(ImageView v) { apply(v, channels(0.9f, 1.0f, 1.25f, -10f, 0f, 20f)); }
    // warm
    public static void applyEffect17(ImageView v) { apply(v, channels(1.2f, 1.05f, 0.85f, 15f, 5f, -10f)); }
    // hard black and white
    public static void applyEffect18(ImageView v) { apply(v, mono(2.5f, 2.5f, 2.5f, -190f)); }
    // faded vintage
    public static void applyEffect19(ImageView v) { apply(v, new float[]{0.35f, 0.62f, 0.15f, 0, 30f, 0.30f, 0.55f, 0.13f, 0, 30f, 0.24f, 0.43f, 0.10f, 0, 30f, 0, 0, 0, 1, 0}); }
    // purple tint
    public static void applyEffect20(ImageView v) { apply(v, channels(1.15f, 0.75f, 1.2f, 20f, 0f, 25f)); }
    // golden
    public static void applyEffect21(ImageView v) { apply(v, channels(1.2f, 1.15f, 0.6f, 10f, 10f, 0f)); }
    // night vision (green monochrome)
    public static void applyEffect22(ImageView v) { apply(v, mono(0.2f, 1.5f, 0.2f, 10f)); }
}
