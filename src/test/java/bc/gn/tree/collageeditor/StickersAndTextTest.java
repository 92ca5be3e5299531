/*
 * Robolectric tests cover placing stickers and texts on the collage frame of ImageEditingMain.
 * Before each test, a fresh FrameList opens its first frame, and the editor and its frame are kept
 * in fields. Each flow taps an editor button, captures the intent the editor started for a result,
 * then runs the child activity or builds fake result data, and hands the result back to the
 * editor. The frame's direct children are then filtered by type to find the added StickerImageView
 * and StickerTextView views. Child 0 of a sticker is taken as its content and child 1 as the
 * handle whose visibility shows the controls.
 */
package bc.gn.tree.collageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bc.gn.tree.collageeditor.StickUtils.StickerImageView;
import bc.gn.tree.collageeditor.StickUtils.StickerTextView;
import bc.gn.tree.collageeditor.activity.AddtextActivity;
import bc.gn.tree.collageeditor.activity.FrameList;
import bc.gn.tree.collageeditor.activity.ImageEditingMain;
import bc.gn.tree.collageeditor.activity.SmileyActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: stickers from SmileyActivity and texts from AddtextActivity on the collage frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-mdpi")
public class StickersAndTextTest {

    /**
     * Rebuilt before every test, so stickers and texts never carry over between tests.
     */
    private ImageEditingMain editor;
    /**
     * The editor's R.id.FrameLayout; every added sticker and text becomes a direct child of it.
     */
    private FrameLayout frame;

    @Before
    public void openEditor() {
        AppTestSupport.resetImageLoaders();
        FrameList list = Robolectric.buildActivity(FrameList.class).setup().get();
        GridView grid = list.findViewById(R.id.gridFrameList);
        // Lets pending main-looper work run before the grid's first child is read.
        shadowOf(getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        editor = Robolectric.buildActivity(ImageEditingMain.class, shadowOf(list).getNextStartedActivity()).setup().get();
        frame = editor.findViewById(R.id.FrameLayout);
    }

    /** Job 8: a sticker chosen in SmileyActivity lands on the frame, moves, and loses its controls on a save and a frame tap. */
    @Test
    public void pickedStickerLandsOnFrameMovesAndHidesControls() {
        Intent started = startedBy(R.id.linearStickers, ImageEditingMain.REQUEST_SMILEY, SmileyActivity.class);
        SmileyActivity smiley = Robolectric.buildActivity(SmileyActivity.class, started).setup().get();
        // Choosing category 3 refills the grid; the idle lets that happen before an item is
        // tapped.
        smiley.findViewById(R.id.iv_smiley_category3).performClick();
        shadowOf(getMainLooper()).idle();
        GridView grid = smiley.findViewById(R.id.gv_smiley);
        // Position 1 in category 3 must produce sticker_3_2, as the bitmap check below proves.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(smiley.isFinishing());
        ShadowActivity result = shadowOf(smiley);
        // The smiley activity's real result code and data are forwarded, not a hand-built result.
        shadowOf(editor).receiveResult(started, result.getResultCode(), result.getResultIntent());

        List<StickerImageView> stickers = childrenOf(StickerImageView.class);
        assertEquals(1, stickers.size());
        StickerImageView sticker = stickers.get(0);
        Bitmap shown = ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(decode(R.drawable.sticker_3_2)));
        // Rules out category 1's sticker, so the chosen category really counted.
        assertFalse(shown.sameAs(decode(R.drawable.sticker_1_2)));
        // A newly added sticker starts with its controls hidden.
        assertEquals(View.GONE, handle(sticker).getVisibility());

        float x = sticker.getX(), y = sticker.getY();
        // The drag must move the sticker by exactly its delta, within half a pixel, and bring up
        // the handle.
        drag(sticker, 60, 40);
        assertEquals(x + 60, sticker.getX(), 0.5f);
        assertEquals(y + 40, sticker.getY(), 0.5f);
        assertEquals(View.VISIBLE, handle(sticker).getVisibility());
        // Save with empty slots is refused with a toast, but it still hides the sticker controls.
        editor.findViewById(R.id.save).performClick();
        assertEquals("Please Select All Images..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, handle(sticker).getVisibility());
        drag(sticker, -30, 0);
        assertEquals(View.VISIBLE, handle(sticker).getVisibility());
        // Tapping the bare frame also hides them.
        frame.performClick();
        assertEquals(View.GONE, handle(sticker).getVisibility());
    }

    /** Unknown category, out-of-range position, missing category and a cancel add nothing; the delete handle removes a sticker. */
    @Test
    public void badStickerResultsAddNothingAndDeleteHandleRemoves() {
        // Each row is {category, position}: category 9, position 3 in category 1, position -1 in
        // category 8, and no category at all.
        Object[][] bad = {{"9", 0}, {"1", 3}, {"8", -1}, {null, 0}};
        for (Object[] b : bad) {
            // Each bad result goes through its own started intent, so each one reaches the result
            // handler as a separate request.
            Intent data = new Intent().putExtra("CATAGORY_NAME", (String) b[0]).putExtra("SELECT_SMILEY_POSITION", (int) b[1]);
            Intent started = startedBy(R.id.linearStickers, ImageEditingMain.REQUEST_SMILEY, SmileyActivity.class);
            shadowOf(editor).receiveResult(started, Activity.RESULT_OK, data);
        }
        Intent ok = new Intent().putExtra("CATAGORY_NAME", "8").putExtra("SELECT_SMILEY_POSITION", 2);
        Intent started = startedBy(R.id.linearStickers, ImageEditingMain.REQUEST_SMILEY, SmileyActivity.class);
        // Valid data under RESULT_CANCELED must still add nothing.
        shadowOf(editor).receiveResult(started, Activity.RESULT_CANCELED, ok);
        assertEquals(0, childrenOf(StickerImageView.class).size());

        started = startedBy(R.id.linearStickers, ImageEditingMain.REQUEST_SMILEY, SmileyActivity.class);
        // The same data with RESULT_OK adds exactly one sticker.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, ok);
        StickerImageView sticker = childrenOf(StickerImageView.class).get(0);
        drag(sticker, 20, 0);
        assertEquals(View.VISIBLE, handle(sticker).getVisibility());
        // The handle only responds once the drag has shown it; tapping it removes the sticker from
        // the frame.
        handle(sticker).performClick();
        assertEquals(0, childrenOf(StickerImageView.class).size());
    }

    /** Job 9: a typed text with its colour and font lands on the frame, plain (no shader), controls hidden. */
    @Test
    public void typedTextLandsOnFrameWithColourAndFont() {
        StickerTextView sticker = addText("Hello", false, false);
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        // Colour 2 in the picker row is this red.
        assertEquals(0xFFF44336, text.getCurrentTextColor());
        // Font 1 must be DejaVuSerif: the text's measured width equals a serif-only paint's width
        // for "Hello".
        assertEquals(width(text.getPaint(), "DejaVuSerif.ttf"), text.getPaint().measureText("Hello"), 0.01f);
        // The serif and sans widths differ, so the width check really tells the fonts apart.
        assertTrue(width(text.getPaint(), "DejaVuSerif.ttf") != width(text.getPaint(), "DejaVuSans.ttf"));
        assertNull(text.getPaint().getShader());
        assertEquals(View.GONE, handle(sticker).getVisibility());
    }

    /** The pattern switch paints the chosen tile, the combination switch the chosen gradient; a blank text is refused. */
    @Test
    public void patternAndCombinationSwitchesAndBlankTextRefused() {
        Paint pattern = ((TextView) addText("Tree", true, false).getChildAt(0)).getPaint();
        BitmapShader tile = (BitmapShader) pattern.getShader();
        // BitmapShader keeps its bitmap private, so it is read by reflection.
        Bitmap tileBitmap = ReflectionHelpers.getField(tile, "mBitmap");
        // Pattern 2 from the row maps to TEXT_PATTERNS[2].
        assertTrue(tileBitmap.sameAs(decode(StickerTextView.TEXT_PATTERNS[2])));

        Paint colours = ((TextView) addText("Tree", false, true).getChildAt(0)).getPaint();
        // LinearGradient stores its colours as packed longs; each is converted back to ARGB for
        // comparison.
        long[] longs = ReflectionHelpers.getField((LinearGradient) colours.getShader(), "mColorLongs");
        int[] argb = new int[longs.length];
        for (int i = 0; i < longs.length; i++) {
            argb[i] = Color.toArgb(longs[i]);
        }
        assertEquals(Arrays.toString(StickerTextView.COLOR_COMBINATIONS[3]), Arrays.toString(argb));

        Intent started = startedBy(R.id.ll_text, ImageEditingMain.REQUEST_ADDTEXT, AddtextActivity.class);
        AddtextActivity addtext = Robolectric.buildActivity(AddtextActivity.class, started).setup().get();
        ((TextView) addtext.findViewById(R.id.et_addtext)).setText("   ");
        addtext.findViewById(R.id.iv_addtext_done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(addtext.isFinishing());
        assertNull(shadowOf(addtext).getResultIntent());
        // Only the two texts from the earlier addText calls remain; the refusal added no third.
        assertEquals(2, childrenOf(StickerTextView.class).size());
    }

    // Text button → AddtextActivity: type, pick colour 2, font 1, pattern 2, combination 3, switches, Done → back
    private StickerTextView addText(String typed, boolean pattern, boolean combination) {
        Intent started = startedBy(R.id.ll_text, ImageEditingMain.REQUEST_ADDTEXT, AddtextActivity.class);
        AddtextActivity addtext = Robolectric.buildActivity(AddtextActivity.class, started).setup().get();
        ((TextView) addtext.findViewById(R.id.et_addtext)).setText(typed);
        ((LinearLayout) addtext.findViewById(R.id.ll_addtext_colors)).getChildAt(2).performClick();
        ((LinearLayout) addtext.findViewById(R.id.ll_addtext_fonts)).getChildAt(1).performClick();
        ((LinearLayout) addtext.findViewById(R.id.ll_addtext_patterns)).getChildAt(2).performClick();
        ((LinearLayout) addtext.findViewById(R.id.ll_addtext_combinations)).getChildAt(3).performClick();
        // performClick toggles the checkbox on.
        if (pattern) {
            addtext.findViewById(R.id.cb_addtext_pattern).performClick();
        }
        if (combination) {
            addtext.findViewById(R.id.cb_addtext_combination).performClick();
        }
        addtext.findViewById(R.id.iv_addtext_done).performClick();
        assertTrue(addtext.isFinishing());
        // Counted before the result arrives, so the assertion below proves exactly one text was
        // added.
        int before = childrenOf(StickerTextView.class).size();
        shadowOf(editor).receiveResult(started, shadowOf(addtext).getResultCode(), shadowOf(addtext).getResultIntent());
        List<StickerTextView> texts = childrenOf(StickerTextView.class);
        assertEquals(before + 1, texts.size());
        // The new text is expected last among the frame's texts, so index before selects it.
        return texts.get(before);
    }

    /**
     * Checks that the tap started the expected activity with the expected request code, and
     * returns that intent for use with receiveResult.
     */
    private Intent startedBy(int buttonId, int requestCode, Class<?> target) {
        editor.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        assertEquals(target.getName(), next.intent.getComponent().getClassName());
        return next.intent;
    }

    /**
     * Only direct children of the frame are searched, not nested views.
     */
    private <T> List<T> childrenOf(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (type.isInstance(frame.getChildAt(i))) {
                found.add(type.cast(frame.getChildAt(i)));
            }
        }
        return found;
    }

    private static View handle(ViewGroup sticker) {
        // Child index 1 is the control whose visibility the tests read as shown or hidden.
        return sticker.getChildAt(1);
    }

    /**
     * Decodes through the editor's resources, so the density matches the bitmaps the app creates.
     */
    private Bitmap decode(int resId) {
        return BitmapFactory.decodeResource(editor.getResources(), resId);
    }

    private float width(Paint like, String font) {
        // A copy is used so the text's own paint keeps its shader and typeface.
        Paint paint = new Paint(like);
        paint.setShader(null);
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), "style/" + font));
        return paint.measureText("Hello");
    }

    // Down at the sticker's centre, a move by (dx, dy), up
    private static void drag(View sticker, float dx, float dy) {
        // All three events share one down time, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        float cx = 75, cy = 75;
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + dx, cy + dy, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, cx + dx, cy + dy, 0));
    }
}
