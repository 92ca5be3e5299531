/*
 * Keeps one shared ArrayList of drawable ids that AdapterCustom shows in the grid. showCategory is
 * the only code that changes selectedCategory, refills that list and sets the button alphas. The
 * grid click reads selectedCategory at tap time, so the returned category is always the one on
 * screen.
 */
package bc.gn.tree.collageeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import bc.gn.tree.collageeditor.Adapter.AdapterCustom;
import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.utils.Constant;

/**
 * Sticker picker. The row on top holds the eight categories of Constant (each shown by its first
 * sticker); the grid shows the stickers of the chosen one. A tap on a sticker returns
 * CATAGORY_NAME ("1" to "8") and SELECT_SMILEY_POSITION (its index in that category).
 */
public class SmileyActivity extends AppCompatActivity {

    /**
     * Same order as categories, so button i opens categories[i].
     */
    private static final int[] CATEGORY_VIEW_IDS = {
            R.id.iv_smiley_category1, R.id.iv_smiley_category2, R.id.iv_smiley_category3,
            R.id.iv_smiley_category4, R.id.iv_smiley_category5, R.id.iv_smiley_category6,
            R.id.iv_smiley_category7, R.id.iv_smiley_category8
    };

    /**
     * Each category needs at least one sticker, because its button shows entry 0.
     */
    private int[][] categories;
    private ImageView[] categoryViews;
    private GridView gridSmiley;
    private AdapterCustom adapter;
    /**
     * The adapter was given this list object, so showCategory refills it in place rather than
     * replacing it.
     */
    private final ArrayList<Integer> stickers = new ArrayList<>();
    /**
     * Index (0 to 7) of the category shown in the grid.
     */
    private int selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley);
        categories = new int[][]{
                Constant.SMILEY_CATAGORY_1, Constant.SMILEY_CATAGORY_2, Constant.SMILEY_CATAGORY_3,
                Constant.SMILEY_CATAGORY_4, Constant.SMILEY_CATAGORY_5, Constant.SMILEY_CATAGORY_6,
                Constant.SMILEY_CATAGORY_7, Constant.SMILEY_CATAGORY_8
        };
        gridSmiley = findViewById(R.id.gv_smiley);
        categoryViews = new ImageView[CATEGORY_VIEW_IDS.length];
        for (int i = 0; i < CATEGORY_VIEW_IDS.length; i++) {
            final int index = i;
            categoryViews[i] = findViewById(CATEGORY_VIEW_IDS[i]);
            categoryViews[i].setImageResource(categories[i][0]);
            categoryViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCategory(index);
                }
            });
        }
        adapter = new AdapterCustom(this, R.layout.griditems, R.id.imageView, stickers);
        gridSmiley.setAdapter(adapter);
        gridSmiley.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The category is sent as one-based text, e.g. index 2 is sent as "3". The grid
                // position is also the index within categories[selectedCategory], because the list
                // is filled in that order.
                intent.putExtra("CATAGORY_NAME", String.valueOf(selectedCategory + 1));
                intent.putExtra("SELECT_SMILEY_POSITION", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Fills the grid with the first category and highlights its button before any tap.
        showCategory(0);
    }

    /**
     * Shows the stickers of the category at index (0 to 7) and marks its button.
     */
    private void showCategory(int index) {
        selectedCategory = index;
        for (int i = 0; i < categoryViews.length; i++) {
            // The chosen button is fully opaque and the other seven are faded to 0.4.
            categoryViews[i].setAlpha(i == index ? 1f : 0.4f);
        }
        stickers.clear();
        for (int sticker : categories[index]) {
            stickers.add(sticker);
        }
        // Without this call the grid would keep showing the previous category's cells.
        adapter.notifyDataSetChanged();
    }
}
