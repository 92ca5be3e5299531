package bc.gn.tree.collageeditor.StickUtils;

import android.graphics.Bitmap;

/**
 * Shared state between the editors: the capture waiting to be saved and the font files (under
 * assets/style/) the text sticker can use.
 */
public class StaticData {

    public static Bitmap IMAGESAVEBITMAP;

    public static String[] arrTextTypeface = {
            "DejaVuSans.ttf",
            "DejaVuSerif.ttf",
            "DejaVuSansMono.ttf",
            "DejaVuSans-Bold.ttf"
    };
}
