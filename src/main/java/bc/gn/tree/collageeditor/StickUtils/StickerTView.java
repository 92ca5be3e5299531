package bc.gn.tree.collageeditor.StickUtils;

import android.content.Context;

/**
 * The text sticker type; the editors find text stickers by this type to hide their controls.
 */
public abstract class StickerTView extends StickerIView {

    public StickerTView(Context context) {
        super(context);
    }
}
