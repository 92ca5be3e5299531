/*
 * Runs the second editing screen, where a selected photo is shown with frame and filter panels,
 * flip and rotate controls, and text and smiley stickers layered in a FrameLayout above it.
 * onCreate binds every control to onClick, loads the image through ImageEditingMain, sizes the
 * canvas and opens the effect panel. Text and smiley stickers are built in other activities, and
 * onActivityResult turns their returned extras into sticker views added to editFrame. Saving hides
 * sticker controls, captures editFrame on the UI thread, trims its transparent border, and hands
 * the bitmap to SaveImageThread. That thread writes a JPEG, sends the new path back through
 * ImageEditingMain's static fields, and finishes the activity.
 */
package bc.gn.tree.collageeditor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import bc.gn.tree.collageeditor.Adapter.AdapterFrame;
import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.StickUtils.StaticData;
import bc.gn.tree.collageeditor.StickUtils.StickerIView;
import bc.gn.tree.collageeditor.StickUtils.StickerImageView;
import bc.gn.tree.collageeditor.StickUtils.StickerTView;
import bc.gn.tree.collageeditor.StickUtils.StickerTextView;
import bc.gn.tree.collageeditor.utils.Constant;
import bc.gn.tree.collageeditor.utils.Effects;
import bc.gn.tree.collageeditor.views.HorizontalListView;
import bc.gn.tree.collageeditor.views.SquareImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageEditingSecond extends AppCompatActivity implements View.OnClickListener {

    private int initColor;
    private ImageView ivBack, ivSave;
    private ImageView linearText, galleryButton, linearRotate, linearFlip, linearSticker;
    private ImageView linearOverView;
    private LinearLayout linearDetail;
    private LinearLayout linearEffect_list;
    private HorizontalListView horizontalListViewFrame;
    private ImageView ivEffect_original, ivEffect1, ivEffect2, ivEffect3, ivEffect4, ivEffect5, ivEffect6, ivEffect7,
            ivEffect8, ivEffect9, ivEffect10, ivEffect11, ivEffect12, ivEffect13, ivEffect14, ivEffect15, ivEffect16,
            ivEffect17, ivEffect18, ivEffect19, ivEffect20, ivEffect21, ivEffect22;
    private ImageView ivFrame;
    private ProgressDialog progressDialog;
    private BaseAdapter frameBaseAdapter;
    private ArrayList<Integer> frameList;
    private ArrayList<Integer> frameThumblist;
    private ImageView image_org;
    private SquareImageView squareImageViewLight;
    /**
     * True means the next flip mirrors the image with rotationY 180. False means the next flip
     * sets it back to 360.
     */
    private boolean flagForFlip = true;
    private int id;

    private boolean isBrightness = false;
    private boolean isFilerOpen = false;
    /**
     * Tracks whether the effect panel is the open one; toggleFramePanel reads it to choose between
     * opening and closing.
     */
    private boolean isFrm = false;
    private boolean isLight = false;
    /**
     * Step counter from 1 to 4 for the rotate button: each press sets the rotation for the current
     * step and moves on, with 4 wrapping back to 1.
     */
    private int rotate = 1;
    /**
     * Written by saveImage before the file is written, and read by SaveImageThread to hand the
     * saved path back to ImageEditingMain.
     */
    public static String url_shareImage;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the picked image, added
     * text and chosen smiley apart by these values 1, 2 and 3.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    public static final int REQUEST_ADDTEXT = 2;
    public static final int REQUEST_SMILEY = 3;


    /**
     * Binds the 23 effect thumbnails (the original plus 22 effects) to onClick and gives each one
     * its own filter as a preview. Clicking a thumbnail applies the same Effects method to
     * image_org.
     */
    private void BindEffects() {

        ivEffect_original = findViewById(R.id.effect_original);
        ivEffect_original.setOnClickListener(this);
        ivEffect1 = findViewById(R.id.effect1);
        ivEffect1.setOnClickListener(this);
        ivEffect2 = findViewById(R.id.effect2);
        ivEffect2.setOnClickListener(this);
        ivEffect3 = findViewById(R.id.effect3);
        ivEffect3.setOnClickListener(this);
        ivEffect4 = findViewById(R.id.effect4);
        ivEffect4.setOnClickListener(this);
        ivEffect5 = findViewById(R.id.effect5);
        ivEffect5.setOnClickListener(this);
        ivEffect6 = findViewById(R.id.effect6);
        ivEffect6.setOnClickListener(this);
        ivEffect7 = findViewById(R.id.effect7);
        ivEffect7.setOnClickListener(this);
        ivEffect8 = findViewById(R.id.effect8);
        ivEffect8.setOnClickListener(this);
        ivEffect9 = findViewById(R.id.effect9);
        ivEffect9.setOnClickListener(this);
        ivEffect10 = findViewById(R.id.effect10);
        ivEffect10.setOnClickListener(this);
        ivEffect11 = findViewById(R.id.effect11);
        ivEffect11.setOnClickListener(this);
        ivEffect12 = findViewById(R.id.effect12);
        ivEffect12.setOnClickListener(this);
        ivEffect13 = findViewById(R.id.effect13);
        ivEffect13.setOnClickListener(this);
        ivEffect14 = findViewById(R.id.effect14);
        ivEffect14.setOnClickListener(this);
        ivEffect15 = findViewById(R.id.effect15);
        ivEffect15.setOnClickListener(this);
        ivEffect16 = findViewById(R.id.effect16);
        ivEffect16.setOnClickListener(this);
        ivEffect17 = findViewById(R.id.effect17);
        ivEffect17.setOnClickListener(this);
        ivEffect18 = findViewById(R.id.effect18);
        ivEffect18.setOnClickListener(this);
        ivEffect19 = findViewById(R.id.effect19);
        ivEffect19.setOnClickListener(this);
        ivEffect20 = findViewById(R.id.effect20);
        ivEffect20.setOnClickListener(this);
        ivEffect21 = findViewById(R.id.effect21);
        ivEffect21.setOnClickListener(this);
        ivEffect22 = findViewById(R.id.effect22);
        ivEffect22.setOnClickListener(this);


        Effects.applyEffectNone(ivEffect_original);
        Effects.applyEffect1(ivEffect1);
        Effects.applyEffect2(ivEffect2);
        Effects.applyEffect3(ivEffect3);
        Effects.applyEffect4(ivEffect4);
        Effects.applyEffect5(ivEffect5);
        Effects.applyEffect6(ivEffect6);
        Effects.applyEffect7(ivEffect7);
        Effects.applyEffect8(ivEffect8);
        Effects.applyEffect9(ivEffect9);
        Effects.applyEffect10(ivEffect10);
        Effects.applyEffect11(ivEffect11);
        Effects.applyEffect12(ivEffect12);
        Effects.applyEffect13(ivEffect13);
        Effects.applyEffect14(ivEffect14);
        Effects.applyEffect15(ivEffect15);
        Effects.applyEffect16(ivEffect16);
        Effects.applyEffect17(ivEffect17);
        Effects.applyEffect18(ivEffect18);
        Effects.applyEffect19(ivEffect19);
        Effects.applyEffect20(ivEffect20);
        Effects.applyEffect21(ivEffect21);
        Effects.applyEffect22(ivEffect22);
    }

    /**
     * Captures editFrame with its drawing cache, keeps the full capture in finalEditeBitmap, and
     * returns a copy cut to the smallest rectangle holding every non-transparent pixel. Must run
     * on the UI thread, since it reads the live view.
     */
    private Bitmap getMainFrameBitmap() {
        editFrame.setDrawingCacheEnabled(true);
        Bitmap selectedBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            selectedBitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        // The cache is turned off again once Bitmap.createBitmap has made its own copy, so the
        // returned bitmap does not depend on the cache.
        editFrame.setDrawingCacheEnabled(false);
        finalEditeBitmap = selectedBitmap;

        int height = selectedBitmap.getHeight();
        int width = selectedBitmap.getWidth();
        // smallest distances from each edge to a non-transparent pixel
        int top = height;
        int bottom = top;
        int left = width;
        int right = left;
        // Scans column by column. A pixel counts as content when its whole ARGB int is non-zero,
        // so the test is on all four channels and not only alpha.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (selectedBitmap.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    // right and bottom hold distances from the far edge, not coordinates. With
                    // width 100 and the rightmost content at x 89, right ends as 11.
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
        // Example: width 100, content from x 10 to x 89 gives left 10 and right 11, so the width
        // is 100 - 10 - 11 + 1 = 80, which covers columns 10 through 89.
        return Bitmap.createBitmap(selectedBitmap, left, top, width - left - right + 1, height - top - bottom + 1);
    }


    /**
     * Opens the system picker for images in external media storage; the result returns to
     * onActivityResult under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent in = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, RESULT_LOAD_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image replaces the photo in image_org. Stickers stay in editFrame, and the flip
        // and rotation already set on image_org are kept.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Picasso.with(this)
                    .load(uri).into(image_org);
        }

        // Added text comes back as extras. The typeface, pattern and shader values are indexes or
        // flags that setNewText passes on to the sticker.
        if (requestCode == REQUEST_ADDTEXT) {
            if (resultCode == RESULT_OK) {
                setNewText(
                        data.getStringExtra("TEXT"),
                        data.getIntExtra("TEXT_COLOR", 0),
                        data.getIntExtra("TEXT_TYPEFACE_POS", 0),
                        data.getIntExtra("TEXT_PATTERN_POS", 0),
                        data.getBooleanExtra("TEXT_PATTERN_ENABLED", false),
                        data.getIntExtra("TEXT_SHADER_POS", 0),
                        data.getBooleanExtra("TEXT_SHADER_ENABLED", false)
                );
            }
        } else if (requestCode == REQUEST_SMILEY) {
            // The smiley screen returns a category name and a position within that category, which
            // selectSmileyCatagoryChoose resolves to a drawable.
            if (resultCode == RESULT_OK) {

                selectSmileyCatagoryChoose(
                        data.getStringExtra("CATAGORY_NAME"),
                        data.getIntExtra("SELECT_SMILEY_POSITION", 0)
                );
            }
        }

    }


    /**
     * Builds a StickerTextView from the returned text settings and adds it on top of editFrame.
     * Any exception, such as a typeface index outside StaticData.arrTextTypeface or a missing font
     * asset, is caught and printed, and no sticker is added.
     */
    private void setNewText(String text, int color, int typeface,
                                   int pattern, boolean patternEnabled, int colorcombination_adepter, boolean colorcombination) {

        try {
            stickerTextView = new StickerTextView(this);
            stickerTextView.settext(text);
            stickerTextView.settextcolor(color);
            // The font is loaded from the assets folder "style/" under the name found at this
            // index of StaticData.arrTextTypeface.
            stickerTextView.settypeface(
                    Typeface.createFromAsset(
                            getAssets(),
                            "style/" + StaticData.arrTextTypeface[typeface]
                    )
            );
            stickerTextView.setshader(pattern, patternEnabled);
            stickerTextView.setColorCombinationShaderAddText(colorcombination_adepter, colorcombination);

            // The view is added before its id is set; countTextID gives each text sticker the next
            // id, starting from 0.
            editFrame.addView(stickerTextView);
            stickerTextView.setId(countTextID++);
            // Setting the flag first lets isCheckDisableSelected act on this call, since it does
            // nothing until a text or smiley has been added.
            chkaddText = true;
            isCheckDisableSelected();
            stickerTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isCheckDisableSelected();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps category names "1" to "8" (case ignored) to the matching Constant.SMILEY_CATAGORY array
     * and takes the drawable at choose_position. A position outside the array throws, which is
     * caught here, so nothing is added.
     */
    private void selectSmileyCatagoryChoose(String catagory_name, int choose_position) {

        try {
            Integer selectedSmiley = null;
            if (catagory_name.equalsIgnoreCase("1"))
                selectedSmiley = Constant.SMILEY_CATAGORY_1[choose_position];
            else if (catagory_name.equalsIgnoreCase("2"))
                selectedSmiley = Constant.SMILEY_CATAGORY_2[choose_position];
            else if (catagory_name.equalsIgnoreCase("3"))
                selectedSmiley = Constant.SMILEY_CATAGORY_3[choose_position];
            else if (catagory_name.equalsIgnoreCase("4"))
                selectedSmiley = Constant.SMILEY_CATAGORY_4[choose_position];
            else if (catagory_name.equalsIgnoreCase("5"))
                selectedSmiley = Constant.SMILEY_CATAGORY_5[choose_position];
            else if (catagory_name.equalsIgnoreCase("6"))
                selectedSmiley = Constant.SMILEY_CATAGORY_6[choose_position];
            else if (catagory_name.equalsIgnoreCase("7"))
                selectedSmiley = Constant.SMILEY_CATAGORY_7[choose_position];
            else if (catagory_name.equalsIgnoreCase("8"))
                selectedSmiley = Constant.SMILEY_CATAGORY_8[choose_position];

            // For any other category name selectedSmiley stays null, and setNewSmiley then fails
            // and adds nothing.
            setNewSmiley(selectedSmiley);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a StickerImageView showing the given drawable to editFrame and gives it the next
     * sticker id. Any failure is caught and printed, and the view is then not added.
     */
    private void setNewSmiley(Integer smileyID) {
        try {
            stickerImageView = new StickerImageView(this);
            // Unboxing a null smileyID into setImageResource's int throws here, before addView, so
            // a null id never reaches editFrame.
            stickerImageView.setImageResource(smileyID);

            editFrame.addView(stickerImageView);
            isSmileyAdded = true;
            stickerImageView.setId(countStickerID++);
            isCheckDisableSelected();
            stickerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCheckDisableSelected();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the bitmap as a JPEG named by the current time, such as 20240101_120000.jpeg, into a
     * folder named after the app under external storage, then asks the media scanner to index it.
     * A write failure is rethrown as a RuntimeException.
     */
    private void saveImage(Bitmap mFinalBitmap) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/" + getString(R.string.app_name));

        // mkdirs creates the app folder on the first save; its result is not checked.
        myDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = timeStamp + ".jpeg";
        File file = new File(myDir, fname);
        boolean renameTo = file.renameTo(file);
        String strMyImagePath = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fname;

        // url_shareImage is assigned before the write; a failed write is thrown on to the caller,
        // which then reports no result.
        url_shareImage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fname;

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. The stream is closed by try-with-resources
            // after the flush.
            mFinalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(strMyImagePath))));

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    /**
     * Creates both frame lists again, empty, each time it runs; setFrame calls it so that every
     * opening of the panel starts from new lists.
     */
    private void setArraylistForFrm() {
        frameList = new ArrayList<Integer>();
        frameThumblist = new ArrayList<Integer>();
    }

    /**
     * Builds the frame adapter over the thumbnail list and attaches it to the horizontal list.
     * FrameItemClickListener then maps each clicked position to frameList.
     */
    private void setFrame() {
        setArraylistForFrm();
        this.frameBaseAdapter = new AdapterFrame(this, this.frameThumblist);
        this.horizontalListViewFrame.setAdapter(this.frameBaseAdapter);
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel whose alpha is above zero, or null when
     * no pixel qualifies.
     */
    Bitmap cropToContent(Bitmap image) {
        int mWidth = image.getWidth();
        int mHeight = image.getHeight();
        // lowestPixel_x and lowestPixel_y end as the smallest x and y with visible alpha.
        // highestPixel_x and highestPixel_y end as the largest.
        int lowestPixel_x = mWidth, lowestPixel_y = mHeight, highestPixel_x = -1, highestPixel_y = -1;
        int alphaLimit = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Shifting right by 24 and masking with 255 extracts the alpha byte, 0 to 255,
                // from the ARGB pixel.
                int alpha = (image.getPixel(x, y) >> 24) & 255;
                if (alpha > alphaLimit) {
                    if (x < lowestPixel_x) {
                        lowestPixel_x = x;
                    }
                    if (x > highestPixel_x) {
                        highestPixel_x = x;
                    }
                    if (y < lowestPixel_y) {
                        lowestPixel_y = y;
                    }
                    if (y > highestPixel_y) {
                        highestPixel_y = y;
                    }
                }
            }
        }
        // With no visible pixel the highest values stay at -1 while the lowest stay at the full
        // size, so this test catches the empty case.
        if (highestPixel_x < lowestPixel_x || highestPixel_y < lowestPixel_y) {
            return null;
        }
        // Example: visible pixels spanning x 5 to 14 and y 2 to 6 give a 10 by 5 bitmap starting
        // at (5, 2).
        return Bitmap.createBitmap(image, lowestPixel_x, lowestPixel_y, (highestPixel_x - lowestPixel_x) + 1, (highestPixel_y - lowestPixel_y) + 1);
    }

    /**
     * Full, untrimmed capture of editFrame from the latest save; getMainFrameBitmap sets it.
     */
    public static Bitmap finalEditeBitmap;


    /**
     * Hides the detail panel, then plays a 300 ms translate animation on it. setFillAfter keeps
     * the end position when the animation stops.
     */
    void hideDetails() {
        linearDetail.setVisibility(View.GONE);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, linearOverView.getY() + 70, linearOverView.getY());
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        linearDetail.startAnimation(translateAnimation);
    }

    /**
     * Closing hides the detail and effect panels only at the end of the slide, through
     * DetailAnimationListener. Opening clears the filter and brightness flags, rebuilds the frame
     * adapter and shows the frame list and effect list.
     */
    void toggleFramePanel() {
        if (isFrm) {
            isFrm = false;
            linearDetail.setVisibility(View.VISIBLE);

            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, linearOverView.getY(), linearOverView.getY() + linearDetail.getHeight());
            translateAnimation.setDuration(300);
            translateAnimation.setFillAfter(true);
            linearDetail.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new DetailAnimationListener());
        } else {
            isFrm = true;
            isFilerOpen = false;
            isBrightness = false;
            setFrame();
            horizontalListViewFrame.setVisibility(View.VISIBLE);
            linearEffect_list.setVisibility(View.VISIBLE);
            hideDetails();
        }
    }

    /**
     * The default handling finishes the activity. FrameList.results is then cleared, as it is for
     * the back button in onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FrameList.results = null;
    }

    @Override
    public void onClick(View view) {
        // Reset on every click, so a frame chosen after any button press goes to ivFrame rather
        // than squareImageViewLight.
        isLight = false;
        switch (view.getId()) {
            case R.id.ivBack:
                FrameList.results = null;
                isCheckDisableSelected();
                finish();
                break;
            case R.id.save:
                // Sticker controls are hidden before getMainFrameBitmap captures editFrame.
                isCheckDisableSelected();
                id = R.id.save;
                progressDialog = ProgressDialog.show(this, "", "Loading...");
                // The capture and trim read the live views, so they run here on the UI thread. The
                // file write runs on SaveImageThread, whose run() dismisses this dialog after the
                // save attempt.
                new SaveImageThread(getMainFrameBitmap()).start();
                break;
            case R.id.ll_Effects:
                toggleFramePanel();
                break;
            case R.id.linearFlip:
                // Flip alternates rotationY between 180 and 360 around the vertical axis, using
                // flagForFlip to remember which one comes next.
                if (flagForFlip) {
                    image_org.setRotationY(180f);
                    flagForFlip = false;
                } else {
                    image_org.setRotationY(360f);
                    flagForFlip = true;
                }
                break;
            case R.id.linearStickers:
                startActivityForResult(new Intent(getApplicationContext(), SmileyActivity.class), REQUEST_SMILEY);
                break;

            case R.id.ll_text:
                startActivityForResult(new Intent(getApplicationContext(), AddtextActivity.class), REQUEST_ADDTEXT);
                break;
            case R.id.ll_gallery:
                // Before Android 6.0 the read permission comes from install time, so the picker
                // opens at once. From 6.0 on, the picker opens only if it is already granted;
                // otherwise the permission is requested with request code 2 and the picker does
                // not open on this tap.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    openGallery();
                } else {

                    int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readPermission == PackageManager.PERMISSION_GRANTED) {

                        openGallery();
                    } else if (readPermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                }
                break;

            case R.id.ll_Rotate:
                // Example: presses starting from rotate 1 set 90, 180, 270 and then 360, after
                // which rotate is 1 again. The angle comes from the counter, not from the view's
                // current rotation.
                if (rotate == 1) {
                    image_org.setRotation(90);
                    rotate++;
                } else if (rotate == 2) {
                    image_org.setRotation(180);
                    rotate++;
                } else if (rotate == 3) {
                    image_org.setRotation(270);
                    rotate++;
                } else if (rotate == 4) {
                    image_org.setRotation(360);
                    rotate = 1;
                }
                break;
            // Tapping the empty canvas hides the controls of every sticker.
            case R.id.FrameLayout:
                isCheckDisableSelected();
                break;
            // Each effect id applies the matching Effects method to the main image; the thumbnails
            // in BindEffects preview the same methods.
            case R.id.effect_original:
                Effects.applyEffectNone(image_org);
                break;
            case R.id.effect1:
                Effects.applyEffect1(image_org);
                break;
            case R.id.effect2:
                Effects.applyEffect2(image_org);
                break;
            case R.id.effect3:
                Effects.applyEffect3(image_org);
                break;
            case R.id.effect4:
                Effects.applyEffect4(image_org);
                break;
            case R.id.effect5:
                Effects.applyEffect5(image_org);
                break;
            case R.id.effect6:
                Effects.applyEffect6(image_org);
                break;
            case R.id.effect7:
                Effects.applyEffect7(image_org);
                break;
            case R.id.effect8:
                Effects.applyEffect8(image_org);
                break;
            case R.id.effect9:
                Effects.applyEffect9(image_org);
                break;
            case R.id.effect10:
                Effects.applyEffect10(image_org);
                break;
            case R.id.effect11:
                Effects.applyEffect11(image_org);
                break;
            case R.id.effect12:
                Effects.applyEffect12(image_org);
                break;
            case R.id.effect13:
                Effects.applyEffect13(image_org);
                break;
            case R.id.effect14:
                Effects.applyEffect14(image_org);
                break;
            case R.id.effect15:
                Effects.applyEffect15(image_org);
                break;
            case R.id.effect16:
                Effects.applyEffect16(image_org);
                break;
            case R.id.effect17:
                Effects.applyEffect17(image_org);
                break;
            case R.id.effect18:
                Effects.applyEffect18(image_org);
                break;
            case R.id.effect19:
                Effects.applyEffect19(image_org);
                break;
            case R.id.effect20:
                Effects.applyEffect20(image_org);
                break;
            case R.id.effect21:
                Effects.applyEffect21(image_org);
                break;
            case R.id.effect22:
                Effects.applyEffect22(image_org);
                break;
        }
    }


    /**
     * Layout binding order matters: editFrame must be found before setScreensize resizes it and
     * before any sticker can be added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initColor is set here but not read elsewhere in this class.
        initColor = getResources().getColor(R.color.white);
        setContentView(R.layout.imageedit_second);

        adView = findViewById(R.id.adsview);
        // An ad is requested only while a network is active or connecting. The listener below is
        // attached either way and logs load success or failure.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "onAdFailedToLoad: fail");
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");

            }
        });

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        ivSave = findViewById(R.id.save);
        ivSave.setOnClickListener(this);

        linearDetail = findViewById(R.id.linearLyDetails);
        linearDetail.setVisibility(View.GONE);

        linearEffect_list = findViewById(R.id.linearEffect_list);
        linearEffect_list.setVisibility(View.GONE);

        linearOverView = findViewById(R.id.ll_Effects);
        linearOverView.setOnClickListener(this);

        linearText = findViewById(R.id.ll_text);
        linearText.setOnClickListener(this);

        galleryButton = findViewById(R.id.ll_gallery);
        galleryButton.setOnClickListener(this);

        editFrame = findViewById(R.id.FrameLayout);
        editFrame.setOnClickListener(this);

        linearSticker = findViewById(R.id.linearStickers);
        linearSticker.setOnClickListener(this);

        linearRotate = findViewById(R.id.ll_Rotate);
        linearRotate.setOnClickListener(this);

        linearFlip = findViewById(R.id.linearFlip);
        linearFlip.setOnClickListener(this);

        horizontalListViewFrame = findViewById(R.id.hList_Frame);
        image_org = findViewById(R.id.org_Img);
        // Shows the image whose location ImageEditingMain.selected_uri holds; SaveImageThread
        // later replaces that field with the saved file's path.
        ImageEditingMain.loadImage(
                this,
                ImageEditingMain.selected_uri,
                image_org
        );
        ivFrame = findViewById(R.id.ivFrame);
        horizontalListViewFrame.setOnItemClickListener(new FrameItemClickListener());
        setFrame();
        // isFrm starts false, so this call opens the effect panel and the screen starts with the
        // effect list shown.
        toggleFramePanel();

        BindEffects();
        // Runs after editFrame is bound, because it replaces editFrame's layout params.
        setScreensize();
    }


    /**
     * True only when there is an active network that is connected or connecting; with no active
     * network getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Gives editFrame the full screen width and the screen height divided by 1.7, centred in its
     * RelativeLayout parent. Exceptions are printed and the layout is left unchanged.
     */
    private void setScreensize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        try {
            final Display display = getWindowManager().getDefaultDisplay();

            final Point screenResolution = new Point();
            display.getSize(screenResolution);
            final int screenWidth = screenResolution.x;
            final int screenHeight = screenResolution.y;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.width = screenWidth;
            // Example: a screen 1920 pixels tall gives 1920 / 1.7 = 1129.4, cut to 1129 by the int
            // cast.
            lp.height = (int) (screenHeight / 1.7);

            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            editFrame.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attached to the closing slide in toggleFramePanel; when it ends both panels are hidden, so
     * they stay visible while the slide plays.
     */
    class DetailAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            linearDetail.setVisibility(View.GONE);
            linearEffect_list.setVisibility(View.GONE);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    }

    class FrameItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (isLight) {
                // position indexes frameList, while the adapter is built from frameThumblist. Both
                // lists must hold matching entries in the same order.
                squareImageViewLight.setImageResource(frameList.get(position));
            } else {
                ivFrame.setImageResource(frameList.get(position));
            }
        }
    }

    /**
     * Canvas that holds the photo, the frame overlay and every sticker; captures, sticker adds and
     * control hiding all go through it.
     */
    private FrameLayout editFrame;
    StickerTextView stickerTextView;
    StickerImageView stickerImageView;
    static public Canvas canvas;
    static public Bitmap bitmap1;
    /**
     * Set once the first text or smiley sticker is added and never cleared here; until then
     * isCheckDisableSelected does nothing.
     */
    boolean isSmileyAdded = false, chkaddText = false;
    /**
     * Both counters start at 0, so text and smiley stickers can share the same view ids.
     */
    int countStickerID = 0;
    int countTextID = 0;

    /**
     * Hides the controls of every sticker once any text or smiley has been added. Runs before a
     * capture, on back, on canvas taps, on sticker taps and after each sticker is added.
     */
    private void isCheckDisableSelected() {
        if (chkaddText || isSmileyAdded) {
            disableallSticker();
            disableallText();
        }
    }

    /**
     * Writes the captured bitmap off the UI thread and then closes the screen with a result. The
     * bitmap is captured before the thread starts, so later view changes do not alter what is
     * saved.
     */
    class SaveImageThread extends Thread {
        private StickerTextView currentTextView;
        private StickerIView currentView;

        /**
         * Trimmed capture from getMainFrameBitmap, handed over in the constructor and written by
         * run.
         */
        private final Bitmap frameBitmap;

        public SaveImageThread(Bitmap frameBitmap) {
            this.frameBitmap = frameBitmap;
        }

        @Override
        public void run() {

            try {
                saveImage(frameBitmap);
                ImageEditingMain.changed = true;
                ImageEditingMain.selected_uri = url_shareImage;
                setResult(RESULT_OK);

                finish();
            } catch (Exception ex) {
                Log.e("tag", ex.getMessage());
            }
            // Reached after both success and failure, so the loading dialog shown in onClick
            // closes either way.
            progressDialog.dismiss();


        }
    }

    /**
     * Walks the direct children of editFrame and hides the controls of each StickerIView; other
     * children are left alone.
     */
    public void disableallSticker() {
        for (int l = 0; l < editFrame.getChildCount(); l++) {
            if (editFrame.getChildAt(l) instanceof StickerIView) {
                ((StickerIView) editFrame.getChildAt(l)).setControlsHiden();
            }
        }
    }

    /**
     * Same walk as disableallSticker but for StickerTView children. Any exception during the walk
     * is caught and printed.
     */
    public void disableallText() {
        try {
            for (int l = 0; l < editFrame.getChildCount(); l++) {
                if (editFrame.getChildAt(l) instanceof StickerTView) {
                    ((StickerTView) editFrame.getChildAt(l)).setControlsHiden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner bound and loaded in onCreate; it is requested only when isOnline returns true.
     */
    AdView adView;
}
