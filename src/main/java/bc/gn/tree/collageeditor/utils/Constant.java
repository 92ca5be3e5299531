/*
 * Holds the folder name, the share text and eight sticker arrays of three drawable ids each;
 * SmileyActivity lists the arrays in this order and shows the first id of each on its category
 * button.
 */
package bc.gn.tree.collageeditor.utils;

import bc.gn.tree.collageeditor.R;

/**
 * App-wide names and the sticker drawables of each sticker category ("1" … "8").
 */
public class Constant {

    /**
     * Folder under the external storage root that CreationActivity lists.
     */
    public static final String appFolderName = "TreeCollageEditor";
    public static final String strShareText = "Made with Tree Collage Editor";

    /**
     * The order within an array gives the sticker position that the picker returns.
     */
    public static final int[] SMILEY_CATAGORY_1 = {R.drawable.sticker_1_1, R.drawable.sticker_1_2, R.drawable.sticker_1_3};
    public static final int[] SMILEY_CATAGORY_2 = {R.drawable.sticker_2_1, R.drawable.sticker_2_2, R.drawable.sticker_2_3};
    public static final int[] SMILEY_CATAGORY_3 = {R.drawable.sticker_3_1, R.drawable.sticker_3_2, R.drawable.sticker_3_3};
    public static final int[] SMILEY_CATAGORY_4 = {R.drawable.sticker_4_1, R.drawable.sticker_4_2, R.drawable.sticker_4_3};
    public static final int[] SMILEY_CATAGORY_5 = {R.drawable.sticker_5_1, R.drawable.sticker_5_2, R.drawable.sticker_5_3};
    public static final int[] SMILEY_CATAGORY_6 = {R.drawable.sticker_6_1, R.drawable.sticker_6_2, R.drawable.sticker_6_3};
    public static final int[] SMILEY_CATAGORY_7 = {R.drawable.sticker_7_1, R.drawable.sticker_7_2, R.drawable.sticker_7_3};
    public static final int[] SMILEY_CATAGORY_8 = {R.drawable.sticker_8_1, R.drawable.sticker_8_2, R.drawable.sticker_8_3};
}
