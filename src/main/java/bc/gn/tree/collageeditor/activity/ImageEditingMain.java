/*
 * Runs the collage editing screen. The layout fragment is chosen from the static FrameList group
 * and frame ids, and the user can lay sticker images and text stickers over the frame container.
 * onCreate wires the views, loads the chosen fragment and sizes the frame. onClick sends each
 * button to a panel toggle, a picker activity or the save path. Picker results come back through
 * onActivityResult as new children of mainFrame. Saving requires every static editImage slot that
 * the chosen layout uses to be non-empty. It then captures and trims mainFrame, stores the bitmap
 * in StaticData and, after confirmation, hands it to ImageSet.
 */
package bc.gn.tree.collageeditor.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import bc.gn.tree.collageeditor.Adapter.AdapterFrame;
import bc.gn.tree.collageeditor.Adapter.framelist_FirstAdapter;
import bc.gn.tree.collageeditor.Fragment.Frag_3_1;
import bc.gn.tree.collageeditor.Fragment.Frag_3_2;
import bc.gn.tree.collageeditor.Fragment.Frag_4_1;
import bc.gn.tree.collageeditor.Fragment.Frag_4_2;
import bc.gn.tree.collageeditor.Fragment.Frag_4_3;
import bc.gn.tree.collageeditor.Fragment.Frag_4_4;
import bc.gn.tree.collageeditor.Fragment.Frag_4_5;
import bc.gn.tree.collageeditor.Fragment.Frag_4_6;
import bc.gn.tree.collageeditor.Fragment.Frag_4_7;
import bc.gn.tree.collageeditor.Fragment.Frag_5_1;
import bc.gn.tree.collageeditor.Fragment.Frag_5_2;
import bc.gn.tree.collageeditor.Fragment.Frag_5_3;
import bc.gn.tree.collageeditor.Fragment.Frag_5_4;
import bc.gn.tree.collageeditor.Fragment.Frag_5_5;
import bc.gn.tree.collageeditor.Fragment.Frag_5_6;
import bc.gn.tree.collageeditor.Fragment.Frag_5_7;
import bc.gn.tree.collageeditor.Fragment.Frag_6_1;
import bc.gn.tree.collageeditor.Fragment.Frag_6_2;
import bc.gn.tree.collageeditor.Fragment.Frag_6_3;
import bc.gn.tree.collageeditor.Fragment.Frag_8_1;
import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.StickUtils.StaticData;
import bc.gn.tree.collageeditor.StickUtils.StickerIView;
import bc.gn.tree.collageeditor.StickUtils.StickerImageView;
import bc.gn.tree.collageeditor.StickUtils.StickerTView;
import bc.gn.tree.collageeditor.StickUtils.StickerTextView;
import bc.gn.tree.collageeditor.utils.Constant;
import bc.gn.tree.collageeditor.views.HorizontalListView;
import bc.gn.tree.collageeditor.views.SquareImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.standlib.imagetasklib.utils.ImageSet;

import java.io.File;
import java.util.ArrayList;

public class ImageEditingMain extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack, ivFrame,linearSticker;
    StickerImageView smileySticker;
    String currentFragmentTag;
    AdView adView;
    private LinearLayout linearDetail;
    private ArrayList<Integer> frameList,framemThumblist;
    public static ArrayList<String> ImageList = new ArrayList<>();
    private BaseAdapter frameBaseAdapter;
    private HorizontalListView horizontalListView,horizontalListViewFrame;
    private int id;
    private LinearLayout linearEdit;
    private ImageView linearText, linearOverView;
    private ImageView linearSave;
    public static String selected_uri;
    public static int ImgID = 0;
    private int initColor;
    public static String SelectedImg = "";
    ArrayList<Integer> backgroundList;
    private framelist_FirstAdapter framelist_firstAdapter;
    public static Canvas canvas = null;
    FragmentTransaction fragmentTransaction;
    FrameLayout mainFrame;
    ImageSet imageSet;
    /**
     * Set once the first sticker is added and never cleared, so from then on every
     * isCheckDisableSelected call hides the controls.
     */
    boolean isSmileyAdded = false;
    public static Bitmap finalEditedImage;
    public static boolean changed = false;
    /**
     * Each editImage slot holds one chosen picture; an empty string marks a slot as unfilled.
     * These fields are static, so they outlive the activity instance, which is why onCreate,
     * onBackPressed and the back button all reset them to "".
     */
    public static String editImage = "";
    public static String editImage2 = "";
    public static String editImage3 = "";
    public static String editImage4 = "";
    public static String editImage5 = "";
    /**
     * Supplies view ids to new image stickers, starting at 0. Text stickers count separately in
     * countTextID, which also starts at 0.
     */
    int countStickerID = 0;
    /**
     * The text-sticker counterpart of isSmileyAdded; it becomes true after the first text is
     * added.
     */
    boolean chkaddText = false;
    StickerTextView stickerTextView;
    int countTextID = 0;
    public static String editImage7 = "";
    public static String editImage8 = "";
    public static String editImage9 = "";
    public static String editimage6 = "";
    private boolean isFileopen = false;
    /**
     * True while the frame panel is shown; toggleFramePanel flips it to choose between sliding the
     * panel in and sliding it out.
     */
    private boolean isFrame = false;
    private boolean isLight = false;
    private SquareImageView ivLight;

    /**
     * Builds an opaque colour from hue, saturation and value. For example, H=0, S=1, V=1 yields
     * 0xFFFF0000, opaque red, because alpha is fixed at 255.
     */
    public static int HSVColor(float H, float S, float V) {
        float[] hsv = new float[3];
        hsv[0] = H;
        hsv[1] = S;
        hsv[2] = V;
        return Color.HSVToColor(255, hsv);
    }

    /**
     * Chooses the loader by whether the path contains "content" anywhere, not only as a prefix. A
     * path such as a folder named content therefore takes the second branch.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        if (!path.contains("content")) {
            // A plain path is wrapped as a file Uri and loaded at full size, with no placeholder.
            Picasso.with(context).load(Uri.fromFile(new File(path))).into(imageView);
        } else {
            // A content string is passed straight to Picasso, resized to 700x700, and shows the
            // plus drawable while loading and on error.
            Picasso.with(context).load(path).resize(700, 700).placeholder(R.drawable.plus).error(R.drawable.plus).into(imageView);
        }
    }

    /**
     * Selects the adapter for the picture-in-picture strip from FrameList.FrameGroupId. For
     * example, group 3 gets a framelist_FirstAdapter over FrameList.framelist3.
     */
    private void FramelistOther() {
        // Group 1 skips the whole chain and falls through to setAdapter with whatever
        // framelist_firstAdapter already holds.
        if (FrameList.FrameGroupId != 1) {
            if (FrameList.FrameGroupId == 2) {
                framelist_firstAdapter = new framelist_FirstAdapter(this,FrameList.framelist2);
            }
            else  if (FrameList.FrameGroupId == 3) {
                framelist_firstAdapter = new framelist_FirstAdapter(this,FrameList.framelist3);
            }
            else if (FrameList.FrameGroupId == 4 || FrameList.FrameGroupId == 5 || FrameList.FrameGroupId == 6) {
                // Groups 4, 5, 6 and 8 deliberately clear the adapter, so the strip shows nothing.
                framelist_firstAdapter = null;
            }
            else if (FrameList.FrameGroupId == 7) {
                framelist_firstAdapter = new framelist_FirstAdapter(this,FrameList.framelist8);
            }
            else if (FrameList.FrameGroupId == 8) {
                framelist_firstAdapter = null;
            }
            else {
                // Any group id outside 1 to 8 returns here, leaving the strip's adapter untouched.
                return;
            }
        }
        horizontalListView.setAdapter(framelist_firstAdapter);
    }

    /**
     * Only allocates an empty backgroundList; background() calls it and adds nothing more.
     */
    private void addbackground() {
        backgroundList = new ArrayList<>();
    }

    private void background() {
        addbackground();
    }

    /**
     * Save gate for layouts that use three slots. If any of editImage to editImage3 is empty, it
     * shows a centred toast and saves nothing.
     */
    private void checkImages() {
        if (editImage.equals("") || editImage2.equals("") || editImage3.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "Please Select All Images..", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // The capture is stored in StaticData before the dialog opens, because
            // IMAGE_TASK_OPTIONS later reads it from there rather than from a parameter.
            StaticData.IMAGESAVEBITMAP=getMainFrameBitmap();
            saveImagenew();
        }
    }
    /**
     * Asks for confirmation in a custom-layout dialog. Only the SAVE button triggers the image
     * task; CANCEL just closes the dialog.
     */
    public void saveImagenew() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertStyle);
        View layout = LayoutInflater.from(this).inflate(R.layout.native_dialoglayout, null);
        TextView txt_title = layout.findViewById(R.id.txt_titleAlert);
        TextView txt_message = layout.findViewById(R.id.txt_titleMessage);
        txt_title.setText(R.string.native_confirmationtitle);
        txt_message.setText(R.string.native_savemessage);
        builder.setView(layout);
        // Because the dialog is non-cancelable, back and outside taps cannot close it, so one of
        // the two buttons must be pressed.
        builder.setCancelable(false);
        builder.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Passes the option string "1" through to ImageSet unchanged; its meaning is
                // defined by ImageSet.
                IMAGE_TASK_OPTIONS("1");
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Forwards the stored capture and an option code to ImageSet.imageSetTask. Any exception is
     * printed and swallowed, so a failed save leaves the screen as it was.
     */
    private void IMAGE_TASK_OPTIONS(String option) {
        try {
            // A null capture skips the task quietly instead of passing null into ImageSet.
            if (StaticData.IMAGESAVEBITMAP != null) {
                imageSet.imageSetTask(StaticData.IMAGESAVEBITMAP, option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gate as checkImages but for four slots, editImage through editImage4.
     */
    private void checkImages1() {
        if (editImage.equals("") || editImage2.equals("") || editImage3.equals("") || editImage4.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "Please Select All Images..", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            StaticData.IMAGESAVEBITMAP=getMainFrameBitmap();
            saveImagenew();
        }
    }

    /**
     * Same gate for five slots, editImage through editImage5.
     */
    private void checkImages2() {
        if (editImage.equals("") || editImage2.equals("") || editImage3.equals("") || editImage4.equals("") || editImage5.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "Please Select All Images..", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            StaticData.IMAGESAVEBITMAP=getMainFrameBitmap();
            saveImagenew();
        }
    }

    /**
     * Same gate for six slots, editImage through editimage6; note the lowercase i in the sixth
     * slot's name.
     */
    private void checkImages3() {
        if (editImage.equals("") || editImage2.equals("") || editImage3.equals("") || editImage4.equals("") || editImage5.equals("") || editimage6.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "Please Select All Images..", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            StaticData.IMAGESAVEBITMAP=getMainFrameBitmap();
            saveImagenew();
        }
    }

    /**
     * Same gate for eight slots, editImage through editImage8.
     */
    private void checkImages4() {
        if (editImage.equals("") || editImage2.equals("") || editImage3.equals("") || editImage4.equals("") || editImage5.equals("") || editimage6.equals("") || editImage7.equals("") || editImage8.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "Please Select All Images..", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            StaticData.IMAGESAVEBITMAP=getMainFrameBitmap();
            saveImagenew();
        }
    }

    // Captures the frame layout and trims its fully transparent borders.
    private Bitmap getMainFrameBitmap() {
        // The drawing cache is switched on only for the capture and off again right after, so the
        // view does not keep a cached bitmap.
        mainFrame.setDrawingCacheEnabled(true);
        Bitmap frameBitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            frameBitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrame.setDrawingCacheEnabled(false);
        // finalEditedImage keeps the untrimmed capture; only the trimmed copy is returned.
        finalEditedImage = frameBitmap;
        int height = frameBitmap.getHeight();
        int width = frameBitmap.getWidth();
        // top and left start at the full height and width and shrink toward the first content
        // pixel. bottom and right also start at the full size but track distances from the far
        // edge, using height - y and width - x.
        int top = height;
        int bottom = top;
        int left = width;
        int right = left;
        // Checks every pixel with getPixel, so the cost grows with width times height. A pixel
        // counts as content when its packed ARGB value is non-zero.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (frameBitmap.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    // right ends as the smallest width - x over all content pixels. For example,
                    // with width 100 and content in columns 10 to 89, left is 10 and right is 100
                    // - 89 = 11.
                    if (width - x < right) {
                        right = width - x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (height - y < bottom) {
                        bottom = height - y;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // The crop width (width - left) - right + 1 restores the content span. In the example
        // above, 100 - 10 - 11 + 1 = 80 columns, covering x from 10 to 89. The height is computed
        // the same way.
        return Bitmap.createBitmap(frameBitmap, left, top, (width - left) - right + 1, (height - top) - bottom + 1);
    }
    /**
     * Replaces both frame lists with new empty lists on every call, so the frame adapter built
     * afterwards starts from empty data.
     */
    private void setArraylistForFrm() {
        frameList = new ArrayList<>();
        framemThumblist=new ArrayList<>();
    }
    /**
     * Swaps in the layout fragment for the current FrameList.FrameId, but only when
     * FrameList.FrameGroupId is 2; for every other group the method does nothing.
     */
    private void setFaragment() {
        if (FrameList.FrameGroupId == 1) {
        } else if (FrameList.FrameGroupId == 2) {
            // Ids 0 to 19 each map to one fragment class, and the class's simple name is used as
            // the tag. For example, FrameId 9 loads Frag_5_1 under tag "Frag_5_1".
            Fragment fragment = null;
            String tag = null;
            if (FrameList.FrameId == 0) {
                fragment = new Frag_3_1();
                tag = "Frag_3_1";
            } else if (FrameList.FrameId == 1) {
                fragment = new Frag_3_2();
                tag = "Frag_3_2";
            } else if (FrameList.FrameId == 2) {
                fragment = new Frag_4_1();
                tag = "Frag_4_1";
            } else if (FrameList.FrameId == 3) {
                fragment = new Frag_4_2();
                tag = "Frag_4_2";
            } else if (FrameList.FrameId == 4) {
                fragment = new Frag_4_3();
                tag = "Frag_4_3";
            } else if (FrameList.FrameId == 5) {
                fragment = new Frag_4_4();
                tag = "Frag_4_4";
            } else if (FrameList.FrameId == 6) {
                fragment = new Frag_4_5();
                tag = "Frag_4_5";
            } else if (FrameList.FrameId == 7) {
                fragment = new Frag_4_6();
                tag = "Frag_4_6";
            } else if (FrameList.FrameId == 8) {
                fragment = new Frag_4_7();
                tag = "Frag_4_7";
            } else if (FrameList.FrameId == 9) {
                fragment = new Frag_5_1();
                tag = "Frag_5_1";
            } else if (FrameList.FrameId == 10) {
                fragment = new Frag_5_2();
                tag = "Frag_5_2";
            } else if (FrameList.FrameId == 11) {
                fragment = new Frag_5_3();
                tag = "Frag_5_3";
            } else if (FrameList.FrameId == 12) {
                fragment = new Frag_5_4();
                tag = "Frag_5_4";
            } else if (FrameList.FrameId == 13) {
                fragment = new Frag_5_5();
                tag = "Frag_5_5";
            } else if (FrameList.FrameId == 14) {
                fragment = new Frag_5_6();
                tag = "Frag_5_6";
            } else if (FrameList.FrameId == 15) {
                fragment = new Frag_5_7();
                tag = "Frag_5_7";
            } else if (FrameList.FrameId == 16) {
                fragment = new Frag_6_1();
                tag = "Frag_6_1";
            } else if (FrameList.FrameId == 17) {
                fragment = new Frag_6_2();
                tag = "Frag_6_2";
            } else if (FrameList.FrameId == 18) {
                fragment = new Frag_6_3();
                tag = "Frag_6_3";
            } else if (FrameList.FrameId == 19) {
                fragment = new Frag_8_1();
                tag = "Frag_8_1";
            }
            // The tag travels with the fragment so currentFragmentTag records which layout is
            // showing.
            setFragment(fragment, tag);
        }
    }
    /**
     * Replaces whatever fragment sits in the R.id.FrameLayout container, which is mainFrame, the
     * same view that is later captured for saving.
     */
    private void setFragment(Fragment fragment, String tag) {
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FrameLayout, fragment, tag);
        currentFragmentTag = tag;
        // commit schedules the replacement rather than running it at once, so the new fragment's
        // views are not attached when this method returns.
        fragmentTransaction.commit();

    }
    /**
     * Gives the frame strip a new AdapterFrame over the freshly emptied thumbnail list.
     */
    private void setFrmList() {
        setArraylistForFrm();
        frameBaseAdapter = new AdapterFrame(this, framemThumblist);
        horizontalListViewFrame.setAdapter(frameBaseAdapter);
    }
    /**
     * Makes the detail panel visible and slides it from 70 pixels below the Effects button's y
     * position up to that position over 300 ms. setFillAfter keeps the panel at the end position
     * afterwards.
     */
    void showDetailPanel() {
        linearDetail.setVisibility(View.VISIBLE);
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 70.0f + linearOverView.getY(), linearOverView.getY());
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        linearDetail.startAnimation(translateAnimation);
    }

    /**
     * Toggles the frame panel using isFrame.
     */
    void toggleFramePanel() {
        if (isFrame) {
            isFrame = false;
            linearDetail.setVisibility(View.VISIBLE);
            // When closing, the panel slides down by its own height from the Effects button's y
            // position.
            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, linearOverView.getY(), linearOverView.getY() + linearDetail.getHeight());
            translateAnimation.setDuration(300);
            translateAnimation.setFillAfter(true);
            linearDetail.startAnimation(translateAnimation);
            // The listener hides the panel and the strip only when the slide ends, so the panel
            // stays visible while it animates out.
            translateAnimation.setAnimationListener(new DetailPanelHideListener());
            return;
        }
        // When opening, the frame list is rebuilt, the strip is shown and the edit row is hidden
        // before the panel slides in.
        isFrame = true;
        isFileopen = false;
        setFrmList();
        horizontalListView.setVisibility(View.VISIBLE);
        linearEdit.setVisibility(View.GONE);


        showDetailPanel();
    }
    /**
     * Finishes the closing slide by setting both the detail panel and the picture-in-picture strip
     * to GONE; the start and repeat callbacks do nothing.
     */
    class DetailPanelHideListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            linearDetail.setVisibility(View.GONE);
            horizontalListView.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Receives results from the two picker activities. REQUEST_SMILEY builds an image sticker and
     * REQUEST_ADDTEXT builds a text sticker; any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful sticker pick also marks this activity's own result as RESULT_OK, for
        // whichever screen started it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SMILEY) {
            setResult(RESULT_OK);
        }
        if (requestCode == REQUEST_ADDTEXT) {
            if (resultCode == RESULT_OK) {
                // The extras are mapped by position: the TEXT_PATTERN values fill setNewText's
                // posShaderText and isShaderEnabled, and the TEXT_SHADER values fill
                // posShaderColor and isColorEnabled. Missing ints default to 0 and missing
                // booleans to false.
                setNewText(data.getStringExtra("TEXT"),
                        data.getIntExtra("TEXT_COLOR", 0),
                        data.getIntExtra("TEXT_TYPEFACE_POS", 0),
                        data.getIntExtra("TEXT_PATTERN_POS", 0),
                        data.getBooleanExtra("TEXT_PATTERN_ENABLED", false),
                        data.getIntExtra("TEXT_SHADER_POS", 0),
                        data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            }
        } else if (requestCode == REQUEST_SMILEY) {
            if (resultCode == RESULT_OK) {
                // The category name arrives as a string and the tapped position as an int, with a
                // default of 0.
                selectSmileyCatagoryChoose(data.getStringExtra("CATAGORY_NAME"), data.getIntExtra("SELECT_SMILEY_POSITION", 0));
            }
        }

    }
    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    public static final int REQUEST_SMILEY = 3;
    public static final int REQUEST_ADDTEXT = 2;

    /**
     * Handles back by clearing every image slot and starting FrameList with CLEAR_TOP and
     * CLEAR_TASK, instead of calling the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        ImageEditingMain.this.id = R.id.ivBack;
        editImage = "";
        editImage2 = "";
        editImage3 = "";
        editImage4 = "";
        editImage5 = "";
        editimage6 = "";
        editImage7 = "";
        editImage8 = "";
        editImage9 = "";
        Intent intent = new Intent(ImageEditingMain.this, FrameList.class);
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Routes taps on the toolbar views and the frame container. isLight is reset to false on every
     * tap, so frame picks go to ivFrame.
     */
    @Override
    public void onClick(View view) {
        isLight = false;
        switch (view.getId()) {
            // Tapping empty frame space hides the handles of every sticker and text.
            case R.id.FrameLayout:
                isCheckDisableSelected();
                break;
            case R.id.ivBack:
                // Does the same as onBackPressed: it resets the slots and returns to FrameList.
                ImageEditingMain.this.id = R.id.ivBack;
                editImage = "";
                editImage2 = "";
                editImage3 = "";
                editImage4 = "";
                editImage5 = "";
                editimage6 = "";
                editImage7 = "";
                editImage8 = "";
                editImage9 = "";
                Intent intent = new Intent(ImageEditingMain.this, FrameList.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            case R.id.linearStickers:
                Intent smilectivityIntent = new Intent(getApplicationContext(), SmileyActivity.class);
                startActivityForResult(smilectivityIntent, REQUEST_SMILEY);
                break;
            case R.id.ll_Effects:
                toggleFramePanel();
                break;
            case R.id.ll_text:
                Intent addTextIntent = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(addTextIntent, REQUEST_ADDTEXT);
                break;
            case R.id.save:
                isCheckDisableSelected();
                // The FrameId picks how many slots must be filled: 0 and 1 need three, 2 to 8 need
                // four, 9 to 15 need five, 16 to 18 need six, and 19 needs eight. Handles are
                // hidden first so they do not appear in the capture.
                if (FrameList.FrameId == 0 || FrameList.FrameId == 1) {
                    checkImages();
                } else if (FrameList.FrameId == 2 || FrameList.FrameId == 3 || FrameList.FrameId == 4 || FrameList.FrameId == 5 || FrameList.FrameId == 6 || FrameList.FrameId == 7 || FrameList.FrameId == 8) {
                    checkImages1();
                } else if (FrameList.FrameId == 9 || FrameList.FrameId == 10 || FrameList.FrameId == 11 || FrameList.FrameId == 12 || FrameList.FrameId == 13 || FrameList.FrameId == 14 || FrameList.FrameId == 15) {
                    checkImages2();
                } else if (FrameList.FrameId == 16 || FrameList.FrameId == 17 || FrameList.FrameId == 18) {
                    checkImages3();
                } else if (FrameList.FrameId == 19) {
                    checkImages4();
                }
                break;
        }
    }

    /**
     * Turns a category string "1" to "8" and a position into a drawable id from the matching
     * Constant array. For example, category "3" at position 2 reads Constant.SMILEY_CATAGORY_3[2].
     */
    private void selectSmileyCatagoryChoose(String cataId, int pos) {
        try {
            Integer smileyID = null;
            // Uses equalsIgnoreCase on digit strings, so this behaves like equals here.
            if (cataId.equalsIgnoreCase("1")) {
                smileyID = Constant.SMILEY_CATAGORY_1[pos];
            } else if (cataId.equalsIgnoreCase("2")) {
                smileyID = Constant.SMILEY_CATAGORY_2[pos];
            } else if (cataId.equalsIgnoreCase("3")) {
                smileyID = Constant.SMILEY_CATAGORY_3[pos];
            } else if (cataId.equalsIgnoreCase("4")) {
                smileyID = Constant.SMILEY_CATAGORY_4[pos];
            } else if (cataId.equalsIgnoreCase("5")) {
                smileyID = Constant.SMILEY_CATAGORY_5[pos];
            } else if (cataId.equalsIgnoreCase("6")) {
                smileyID = Constant.SMILEY_CATAGORY_6[pos];
            } else if (cataId.equalsIgnoreCase("7")) {
                smileyID = Constant.SMILEY_CATAGORY_7[pos];
            } else if (cataId.equalsIgnoreCase("8")) {
                smileyID = Constant.SMILEY_CATAGORY_8[pos];
            }
            // An unknown category leaves smileyID null and still reaches setNewSmiley. A position
            // outside its array throws before this line, and the surrounding catch prints the
            // error.
            setNewSmiley(smileyID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an image sticker for the given drawable id on top of mainFrame's existing children.
     */
    private void setNewSmiley(Integer smileyID) {
        try {
            smileySticker = new StickerImageView(ImageEditingMain.this);
            // Unboxing a null id throws here, before addView, so nothing is added and the catch
            // prints the error.
            smileySticker.setImageResource(smileyID);
            mainFrame.addView(smileySticker);
            isSmileyAdded = true;
            // Assigns the current counter value as the view id, then increments the counter.
            smileySticker.setId(countStickerID++);
            // Runs after the add, so the handles of the new sticker are hidden along with all the
            // others.
            isCheckDisableSelected();
            smileySticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCheckDisableSelected();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the handles of every sticker and text child, but only once at least one sticker or
     * text has been added.
     */
    private void isCheckDisableSelected() {
        if (chkaddText || isSmileyAdded) {
            disableallSticker();
            disableallText();
        }
    }

    /**
     * Walks mainFrame's direct children by index and hides controls on each StickerIView; other
     * children are left alone.
     */
    public void disableallSticker() {
        int i = 0;
        while (i < mainFrame.getChildCount()) {
            // Only direct children are checked, so stickers nested inside the layout fragment's
            // views are not reached.
            if (mainFrame.getChildAt(i) instanceof StickerIView) {
                ((StickerIView) mainFrame.getChildAt(i)).setControlsHiden();
            }
            i++;
        }
    }

    /**
     * Same walk as disableallSticker but for StickerTView children, with any exception printed and
     * swallowed.
     */
    public void disableallText() {
        try {
            int i = 0;
            while (i < mainFrame.getChildCount()) {
                if (mainFrame.getChildAt(i) instanceof StickerTView) {
                    ((StickerTView) mainFrame.getChildAt(i)).setControlsHiden();
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text sticker from the add-text result and stacks it on mainFrame. Any failure is
     * printed, and then no sticker is added or only part of one.
     */
    private void setNewText(String Text, int textColor, int posTextTypeface, int posShaderText, boolean isShaderEnabled, int posShaderColor, boolean isColorEnabled) {
        try {
            stickerTextView = new StickerTextView(ImageEditingMain.this);
            stickerTextView.settext(Text);
            stickerTextView.settextcolor(textColor);
            // The typeface file is read from the assets style folder, named by
            // StaticData.arrTextTypeface at the given index. An out-of-range index throws into the
            // catch before the view is added.
            Typeface type = Typeface.createFromAsset(getAssets(), "style/" + StaticData.arrTextTypeface[posTextTypeface]);
            stickerTextView.settypeface(type);
            // Receives the pattern position and flag from onActivityResult.
            stickerTextView.setshader(posShaderText, isShaderEnabled);
            // Receives the shader position and flag from onActivityResult.
            stickerTextView.setColorCombinationShaderAddText(posShaderColor, isColorEnabled);
            mainFrame.addView(stickerTextView);
            // Text ids come from their own counter, which starts at 0 independently of
            // countStickerID.
            stickerTextView.setId(countTextID++);
            chkaddText = true;
            isCheckDisableSelected();
            stickerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCheckDisableSelected();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Order matters here. Views must be found before setFaragment, FramelistOther and
     * setScreensize use them. The slots are cleared before any fragment is created, and the frame
     * is sized last.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initColor = getResources().getColor(R.color.white);
        setContentView(R.layout.image_editing);
        adView = findViewById(R.id.adsview);
        // An ad is requested only when a network is active or connecting. The listener is attached
        // either way and only logs the load and failure events.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "onAdFailedToLoad: fail");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        // ImageSet is given the app folder name and share text from Constant and is later used by
        // IMAGE_TASK_OPTIONS.
        imageSet = new ImageSet(this, Constant.appFolderName, Constant.strShareText);
        // The static slots are cleared again here because values from a previous editing session
        // would otherwise pass the save gate.
        editImage = "";
        editImage2 = "";
        editImage3 = "";
        editImage4 = "";
        editImage5 = "";
        editimage6 = "";
        editImage7 = "";
        editImage8 = "";
        editImage9 = "";
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        linearSave = findViewById(R.id.save);
        linearSave.setOnClickListener(this);
        linearDetail = findViewById(R.id.linearLyDetails);
        linearDetail.setVisibility(View.GONE);
        linearOverView = findViewById(R.id.ll_Effects);
        linearOverView.setOnClickListener(this);
        linearText = findViewById(R.id.ll_text);
        linearText.setOnClickListener(this);
        linearEdit = findViewById(R.id.ll_edit);
        mainFrame = findViewById(R.id.FrameLayout);
        mainFrame.setOnClickListener(this);
        linearSticker = findViewById(R.id.linearStickers);
        linearSticker.setOnClickListener(this);
        horizontalListViewFrame = findViewById(R.id.hList_Frame);
        horizontalListView = findViewById(R.id.piplist);
        // Taps on the picture-in-picture strip change FrameList.FrameId and reload the layout
        // fragment.
        horizontalListView.setOnItemClickListener(new PipItemClickListener());
        // Runs before ivFrame is looked up; since commit is asynchronous, the fragment itself is
        // attached later.
        setFaragment();
        ivFrame = findViewById(R.id.ivFrame);
        horizontalListViewFrame.setOnItemClickListener(new FrameItemClickListener());
        setFrmList();
        background();
        // Needs horizontalListView, which was found above, because it calls setAdapter on it.
        FramelistOther();
        // Sizes mainFrame only after the layout is set, since it replaces mainFrame's layout
        // params.
        setScreensize();
    }
    /**
     * Reports online when ConnectivityManager has an active network that is connected or
     * connecting; no active network counts as offline.
     */
    public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    /**
     * Gives mainFrame the full screen width and the screen height divided by 1.7, centred in its
     * RelativeLayout parent. For example, a 1080x1920 screen gives 1920 / 1.7 = 1129.41, which is
     * cut to 1129 pixels. Errors are printed and the old params are kept.
     */
    private void setScreensize() {
        int screenW, screenH;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenW = size.x;
            screenH = size.y;

            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rllp.width = screenW;
            rllp.height = (int) (screenH / 1.7);
            rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mainFrame.setLayoutParams(rllp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the frame drawable at the tapped position, taken from frameList.
     */
    class FrameItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The light overlay receives the drawable only while isLight is true; otherwise
            // ivFrame does.
            if (isLight) {
                ivLight.setImageResource(frameList.get(position));
            } else {
                ivFrame.setImageResource(frameList.get(position));
            }
        }
    }

    /**
     * Makes the tapped strip position the new FrameId, but only for groups 1 to 8.
     */
    class PipItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (FrameList.FrameGroupId == 1 || FrameList.FrameGroupId == 2 || FrameList.FrameGroupId == 3 || FrameList.FrameGroupId == 4 || FrameList.FrameGroupId == 5 || FrameList.FrameGroupId == 6 || FrameList.FrameGroupId == 7 || FrameList.FrameGroupId == 8) {
                // For example, in group 2 tapping position 4 sets FrameId 4, and setFaragment then
                // loads Frag_4_3. In the other groups FrameId changes but setFaragment loads
                // nothing.
                FrameList.FrameId = position;
                setFaragment();
            }
        }
    }

    /**
     * Only defers to the superclass; nothing is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
