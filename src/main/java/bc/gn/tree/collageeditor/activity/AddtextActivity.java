/*
 * Builds four selection rows from fixed arrays at start-up. Each child's click listener stores its
 * colour or index in a field and fades its siblings through markSelected. The EditText previews
 * the chosen colour and font, but not the pattern or combination. The pattern and combination
 * positions are kept even while their check boxes are off. done() reads these fields and both
 * check boxes and packs them as extras of the result Intent.
 */
package bc.gn.tree.collageeditor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.StickUtils.StaticData;
import bc.gn.tree.collageeditor.StickUtils.StickerTextView;

/**
 * Text entry for a text sticker: the text, a colour, a font of StaticData.arrTextTypeface, a
 * pattern of StickerTextView.TEXT_PATTERNS and a colour combination of
 * StickerTextView.COLOR_COMBINATIONS (each of the last two with its own on/off switch). Done
 * returns the choices; the rows hold one child per choice, in index order.
 */
public class AddtextActivity extends AppCompatActivity {

    /**
     * Swatch colours; index 0 is opaque black, which matches the start value of textColor and the
     * swatch that addColorRow marks as selected.
     */
    private static final int[] TEXT_COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFF4CAF50,
            0xFF2196F3, 0xFFFFEB3B, 0xFFFF9800, 0xFF9C27B0
    };

    EditText etText;
    LinearLayout llColors, llFonts, llPatterns, llCombinations;
    CheckBox cbPattern, cbCombination;
    ImageView btnDone;
    /**
     * Start values match the first child of each row, which each add method marks as selected, so
     * an untouched screen returns black and index 0 everywhere.
     */
    private int textColor = 0xFF000000;
    private int typefacePos = 0;
    private int patternPos = 0;
    private int combinationPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtext);
        etText = findViewById(R.id.et_addtext);
        llColors = findViewById(R.id.ll_addtext_colors);
        llFonts = findViewById(R.id.ll_addtext_fonts);
        llPatterns = findViewById(R.id.ll_addtext_patterns);
        llCombinations = findViewById(R.id.ll_addtext_combinations);
        cbPattern = findViewById(R.id.cb_addtext_pattern);
        cbCombination = findViewById(R.id.cb_addtext_combination);
        btnDone = findViewById(R.id.iv_addtext_done);
        // The preview shows the default black before any swatch is tapped.
        etText.setTextColor(textColor);
        // Each add method fills its row before its own markSelected call, because markSelected
        // only walks children that already exist.
        addColorRow();
        addFontRow();
        addPatternRow();
        addCombinationRow();
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
    }

    private void addColorRow() {
        for (int i = 0; i < TEXT_COLORS.length; i++) {
            // Copied into a final local so each anonymous listener captures its own index rather
            // than the loop variable.
            final int index = i;
            View swatch = new View(this);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(TEXT_COLORS[i]);
            drawable.setStroke(dp(1), Color.GRAY);
            swatch.setBackground(drawable);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textColor = TEXT_COLORS[index];
                    etText.setTextColor(textColor);
                    markSelected(llColors, index);
                }
            });
            llColors.addView(swatch, itemParams());
        }
        markSelected(llColors, 0);
    }

    private void addFontRow() {
        for (int i = 0; i < StaticData.arrTextTypeface.length; i++) {
            final int index = i;
            // Each font is loaded from assets/style/ once, and the same Typeface object serves
            // both the "Aa" tile and the preview; createFromAsset throws if the asset is missing,
            // so onCreate would fail.
            final Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + StaticData.arrTextTypeface[i]);
            TextView textView = new TextView(this);
            textView.setText("Aa");
            // The one-argument setTextSize uses sp units.
            textView.setTextSize(20);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(typeface);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index into StaticData.arrTextTypeface is returned, not the
                    // Typeface.
                    typefacePos = index;
                    etText.setTypeface(typeface);
                    markSelected(llFonts, index);
                }
            });
            llFonts.addView(textView, itemParams());
        }
        markSelected(llFonts, 0);
    }

    private void addPatternRow() {
        for (int i = 0; i < StickerTextView.TEXT_PATTERNS.length; i++) {
            final int index = i;
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(StickerTextView.TEXT_PATTERNS[i]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap only records the position and fades the other tiles; whether the
                    // pattern is used is decided by cbPattern when done runs.
                    patternPos = index;
                    markSelected(llPatterns, index);
                }
            });
            llPatterns.addView(imageView, itemParams());
        }
        markSelected(llPatterns, 0);
    }

    private void addCombinationRow() {
        for (int i = 0; i < StickerTextView.COLOR_COMBINATIONS.length; i++) {
            final int index = i;
            View view = new View(this);
            // The tile spreads the combination's colours left to right from the same arrays
            // StickerTextView uses, so index i here is index i there.
            view.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    StickerTextView.COLOR_COMBINATIONS[i]));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    combinationPos = index;
                    markSelected(llCombinations, index);
                }
            });
            llCombinations.addView(view, itemParams());
        }
        markSelected(llCombinations, 0);
    }

    /**
     * A blank text shows a Toast and keeps the screen open; otherwise the choices are returned.
     */
    private void done() {
        String text = etText.getText().toString();
        // trim makes whitespace-only input count as blank, e.g. "   " has a trimmed length of 0;
        // text that is not blank is returned with its spaces kept.
        if (text.trim().length() == 0) {
            Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("TEXT", text);
        intent.putExtra("TEXT_COLOR", textColor);
        intent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
        intent.putExtra("TEXT_PATTERN_POS", patternPos);
        // Both positions are sent even when their switch is off, so only the enabled flags tell
        // whether a pattern or combination was chosen.
        intent.putExtra("TEXT_PATTERN_ENABLED", cbPattern.isChecked());
        intent.putExtra("TEXT_SHADER_POS", combinationPos);
        intent.putExtra("TEXT_SHADER_ENABLED", cbCombination.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    // The selected child of a row is fully opaque, the others are faded
    private void markSelected(LinearLayout row, int selected) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // For example, with selected 2 in the colour row, child 2 gets alpha 1 and the other
            // seven get 0.35.
            row.getChildAt(i).setAlpha(i == selected ? 1f : 0.35f);
        }
    }

    private LinearLayout.LayoutParams itemParams() {
        // Items are 44dp squares with 4dp margins, so each one takes 52dp along its row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(44), dp(44));
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        return params;
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding, e.g. 44dp at density 2.75 gives 121 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
