/*
 * Holds one ImageView as the sticker content; getMainView creates it during the StickerIView
 * constructor and setImageResource later draws into that same view.
 */
package bc.gn.tree.collageeditor.StickUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker showing a drawable.
 */
public class StickerImageView extends StickerIView {

    private ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        // The field has no initialiser, so the view made here during the super constructor is not
        // overwritten afterwards.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
