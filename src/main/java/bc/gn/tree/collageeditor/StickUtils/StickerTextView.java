package bc.gn.tree.collageeditor.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import bc.gn.tree.collageeditor.R;

/**
 * A text sticker. The text can be painted with a repeating pattern (TEXT_PATTERNS) or a colour
 * gradient (COLOR_COMBINATIONS) instead of its plain colour.
 */
public class StickerTextView extends StickerTView {

    /** Pattern tiles for setshader, by position. */
    public static final int[] TEXT_PATTERNS = {
            R.drawable.text_pattern_1,
            R.drawable.text_pattern_2,
            R.drawable.text_pattern_3,
            R.drawable.text_pattern_4
    };

    /** Gradient colours for setColorCombinationShaderAddText, by position. */
    public static final int[][] COLOR_COMBINATIONS = {
            {Color.RED, Color.YELLOW},
            {Color.BLUE, Color.CYAN, Color.GREEN},
            {Color.MAGENTA, Color.BLUE},
            {0xFFFF9800, 0xFFE91E63, 0xFF9C27B0},
            {Color.GREEN, Color.YELLOW},
            {0xFF000000, 0xFF9E9E9E, 0xFFFFFFFF}
    };

    private static final int SHADER_NONE = 0, SHADER_PATTERN = 1, SHADER_COLORS = 2;

    // Set from getMainView during the super constructor, so it must have no initialiser here.
    private TextView textView;
    private int shaderKind = SHADER_NONE;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            textView.setGravity(Gravity.CENTER);
        }
        return textView;
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Enabled: paints the text with the repeating tile TEXT_PATTERNS[position] (an out-of-range
     * position throws). Disabled: removes a pattern set earlier and leaves a gradient alone.
     */
    public void setshader(int position, boolean enabled) {
        if (enabled) {
            Bitmap tile = BitmapFactory.decodeResource(getResources(), TEXT_PATTERNS[position]);
            setTextShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT), SHADER_PATTERN);
        } else if (shaderKind == SHADER_PATTERN) {
            setTextShader(null, SHADER_NONE);
        }
    }

    /**
     * Enabled: paints the text with a gradient of COLOR_COMBINATIONS[position] (an out-of-range
     * position throws). Disabled: removes a gradient set earlier and leaves a pattern alone.
     */
    public void setColorCombinationShaderAddText(int position, boolean enabled) {
        if (enabled) {
            setTextShader(createGradient(COLOR_COMBINATIONS[position]), SHADER_COLORS);
        } else if (shaderKind == SHADER_COLORS) {
            setTextShader(null, SHADER_NONE);
        }
    }

    private LinearGradient createGradient(int[] colors) {
        // The sticker has a fixed size, so its layout params give the span before the first layout.
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        return new LinearGradient(0, 0, width, height, colors, null, Shader.TileMode.MIRROR);
    }

    private void setTextShader(Shader shader, int kind) {
        shaderKind = kind;
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }
}
