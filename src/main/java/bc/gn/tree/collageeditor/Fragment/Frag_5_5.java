/*
 * Shows a five-slot photo collage. Each ImageView can be filled from the system gallery, restored
 * from static strings in ImageEditingMain, swapped with another slot by long-press drag, or handed
 * to ImageEditingSecond for editing. Each view's tag holds its slot's path, and the changed tag is
 * copied into the matching ImageEditingMain.editImage field (all five after a drag), which
 * onCreateView reads back so a recreated view shows the same pictures. A tap either starts a
 * gallery pick with a per-slot request code or, when the slot already has an image, opens a
 * change/edit/cancel dialog. onActivityResult routes each result by request code and uses the slot
 * flags to place a change-image pick.
 */
package bc.gn.tree.collageeditor.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.activity.ImageEditingMain;
import bc.gn.tree.collageeditor.activity.ImageEditingSecond;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Serves as the click listener and drag listener for all five image views, so onClick and onDrag
 * tell the slots apart by view id or by the view passed in.
 */
public class Frag_5_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the edit activity; its result is acted on only when it returns RESULT_OK.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request codes for slots one to five are 1, 512, 111, 112 and 113. They differ from
     * each other, from SELECT_URI (20) and from REQUEST_CHANGE (0), so each result matches at most
     * one named branch in onActivityResult.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Flags naming the slot the dialog was last opened for. Opening it for slot k sets flag k and
     * clears every lower flag, so the lowest true flag then names that slot.
     */
    boolean slot1Selected = false;
    boolean slot2Selected = false;
    /**
     * Set by a tap on a slot whose selectedImage field is null; the RESULT_CANCELED branches of
     * onActivityResult clear them.
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false;
    boolean slot3Selected = false;
    boolean slot4Selected = false;
    boolean slot5Selected = false;
    LinearLayout containerLayout;
    /**
     * URIs from this fragment's gallery picks, null until a pick lands in that slot. A non-null
     * value makes a tap open the dialog at once; onDrag resets one to null when its slot's tag
     * becomes empty.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    ImageView backgroundImage;
    private View rootview;


    /**
     * Picker for slot one; the other slots build the same ACTION_PICK intent inline with their own
     * request codes.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * The five collage slots, bound in onCreateView; each tag is the String or Uri of the image
     * shown, or "" when the slot is empty.
     */
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5;

    /**
     * Wires each slot for tap, long-press drag and drop, and clips its content to the view's
     * outline.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_5_5, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);
        imageView1 = rootview.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);

        imageView2 = rootview.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = rootview.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = rootview.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new dragTouchListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);

        imageView5 = rootview.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new dragTouchListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        // Every tag starts as "" before any restore, so getTag().toString() in onClick, onDrag and
        // the dialog never meets a null tag, and "" marks an empty slot.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");

        // A non-empty static path becomes both the tag and the loaded image; "" leaves the slot
        // empty. These static fields must be non-null, since equalsIgnoreCase is called on them.
        // The selectedImage fields stay null here, so a restored slot reaches the dialog through
        // its tag check in onClick.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage, imageView1);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2, imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3, imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4, imageView4);
        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5, imageView5);
        }

        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs onCreateView to have run, since backgroundImage is null before that; the same holds
     * for setOuterMargin and containerLayout.
     */
    public void setIvBackground(int resId) {
        backgroundImage.setImageResource(resId);
    }

    /**
     * Sets the margin of the container layout to half of the given value on every side.
     *
     * @param margin margin in pixels
     */
    public void setOuterMargin(int margin) {
        // The cast requires the container's parent to be a FrameLayout; other layout params would
        // throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        // Integer division rounds down: a margin of 15 gives 7 pixels on each side, and 1 gives 0.
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Each case first records the slot number in ImageEditingMain.ImgID, which the dialog's edit
     * action reads to choose a view. A slot counts as filled if its selectedImage field is set or
     * its tag is non-empty; only a slot with neither starts a gallery pick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // The slot flags are set whenever the tap opens the dialog, whether the URI came
                // from this fragment's picker or was restored. Each case clears only the flags of
                // lower-numbered slots.
                if (selectedImage != null) {
                    slot1Selected = true;
                    slot2Selected = false;
                    opendialog();
                } else {
                    // The slot holds no URI picked here, so the tag decides. An empty tag opens
                    // the gallery, and a restored path opens the dialog with the same flags set.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        slot1Selected = true;
                        slot2Selected = false;
                        opendialog();
                    }
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    slot2Selected = true;
                    slot1Selected = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The pick returns under code 512 and fills slot two in onActivityResult.
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE2);
                    } else {
                        slot2Selected = true;
                        slot1Selected = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    slot2Selected = false;
                    slot1Selected = false;
                    // Flags four and five may stay true, but the fallback in onActivityResult
                    // checks slot three before them, so slot three still wins.
                    slot3Selected = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE3);

                    } else {
                        slot2Selected = false;
                        slot1Selected = false;
                        slot3Selected = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = false;
                    slot4Selected = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE4);
                    } else {
                        slot2Selected = false;
                        slot1Selected = false;
                        slot3Selected = false;
                        slot4Selected = true;
                        opendialog();
                    }
                    btn4click = true;
                }
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null) {
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = false;
                    slot4Selected = false;
                    slot5Selected = true;
                    opendialog();
                } else {
                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE5);
                    } else {
                        slot2Selected = false;
                        slot1Selected = false;
                        slot3Selected = false;
                        slot4Selected = false;
                        slot5Selected = true;
                        opendialog();
                    }
                    btn5click = true;
                }
                break;
        }

    }

    /**
     * Long-press handler; each slot gets its own instance, and it keeps no state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The ClipData is empty text; the source view travels as local state inside a
            // PassObject, which onDrag reads back. Local state reaches only views in the activity
            // that started the drag.
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view),
                    new PassObject(view),
                    0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire when the finger lifts.
            return true;
        }
    }


    /**
     * Carries the dragged view from onLongClick to onDrag through DragEvent.getLocalState().
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot receiving the
     * rest of the drag, such as ACTION_DROP; only the drop changes anything. The local-state cast
     * requires the drag to have been started by dragTouchListener.
     */
    @Override
    public boolean onDrag(View subview, DragEvent event) {

        switch (event.getAction()) {

            //signal for the end of dropping: swap the images of both views
            case DragEvent.ACTION_DROP:

                //get the view on which is dragged/dropped
                ImageView target = (ImageView) subview;

                //get drag view
                ImageView dragged = (ImageView) ((PassObject) event.getLocalState()).view;

                //replace the drawable of each view
                Drawable draggedDrawable = dragged.getDrawable();
                // Dropping a slot on itself changes nothing, since target and dragged are the same
                // view and each gets back its own drawable and tag.
                dragged.setImageDrawable(target.getDrawable());
                target.setImageDrawable(draggedDrawable);

                //after replace both drawable swap their stored path
                String targetPath = subview.getTag().toString();
                subview.setTag(dragged.getTag());
                dragged.setTag(targetPath);
                // The stored values follow the tags, so a new view restores the swapped slots and
                // an emptied slot opens the gallery again.
                ImageEditingMain.editImage = imageView1.getTag().toString();
                ImageEditingMain.editImage2 = imageView2.getTag().toString();
                ImageEditingMain.editImage3 = imageView3.getTag().toString();
                ImageEditingMain.editImage4 = imageView4.getTag().toString();
                ImageEditingMain.editImage5 = imageView5.getTag().toString();
                // Only emptied slots are reset. A slot that received an image keeps its old
                // selectedImage, and if that is null a tap still finds the non-empty tag and opens
                // the dialog.
                if (ImageEditingMain.editImage.equals("")) selectedImage = null;
                if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
                if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
                if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
                if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Builds the dialog for the tapped slot. Change image starts a gallery pick placed later by
     * the slot flags; Edit sends the slot's tag string to ImageEditingSecond and expects the
     * result under SELECT_URI.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        // The no-title feature must be requested before setContentView, so this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tv_edit = dialog.findViewById(R.id.tvEdit);
        TextView tv_cancle = dialog.findViewById(R.id.tvCancle);
        TextView tv_changeimage = dialog.findViewById(R.id.tvChangeimage);

        tv_changeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // REQUEST_CHANGE is never assigned, so it holds the int default 0, which matches
                // no named branch; the result lands in the final else branch of onActivityResult,
                // where the slot flags pick the target.
                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // ImgID 1 to 5 selects the slot whose tag becomes ImageEditingMain.selected_uri,
                // and SelectedImg gets the matching label "img1" to "img5", which the SELECT_URI
                // branch uses to put the edited image back.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else {
                    if (ImageEditingMain.ImgID == 5) {
                        ImageEditingMain.SelectedImg = "img5";
                        ImageEditingMain.selected_uri = imageView5.getTag().toString();
                        intent = new Intent(getActivity(), ImageEditingSecond.class);
                    }
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }
                // changed is cleared after the launch, so the SELECT_URI branch reloads a slot
                // only if changed becomes true again before the result returns.
                startActivityForResult(intent, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The size is set after show(): the current window attributes are copied and only width
        // and height change, so the dialog spans the full width and wraps its content height.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


    }

    /**
     * Request code for the dialog's change-image pick; never assigned, so it holds 0.
     */
    private int REQUEST_CHANGE;

    /**
     * Gallery results under codes 1, 512, 111, 112 and 113 fill slots one to five, cancellations
     * of those clear the btnNclick flags, and SELECT_URI with RESULT_OK reloads an edited slot.
     * Anything else, including change-image picks under code 0, falls to the flag-driven branch at
     * the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful pick stores the URI, records the slot in ImgID, copies its text into the
        // matching editImage field for later restores, and loads it with Picasso, whose memory
        // cache skipMemoryCache bypasses.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                // Only these five direct gallery branches append to ImageList; the change-image,
                // edit and drag paths update editImage fields without adding to it.
                ImageEditingMain.ImageList.add(selectedImage.toString());
                Picasso.with(getActivity())
                        .load(selectedImage.toString())
                        .skipMemoryCache()
                        .into(imageView1);
                // Here the tag is the Uri object itself rather than a String; every reader calls
                // toString() on it.
                imageView1.setTag(selectedImage);
            }
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .skipMemoryCache()
                    .into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .skipMemoryCache()
                    .into(imageView3);
            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .skipMemoryCache()
                    .into(imageView4);
            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .skipMemoryCache()
                    .into(imageView5);
            imageView5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                btn1click = false;
            }
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView1);
                    imageView1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView2);
                    imageView2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView3);
                    imageView3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView4);
                    imageView4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img5")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView5);
                    imageView5.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                ImageEditingMain.SelectedImg = "";
                ImageEditingMain.changed = false;
            }
        } else {

            // The load request is built per slot and applied once after the flag chain.
            RequestCreator creator = null;
            ImageView imageView = null;

            // The chain tests flags from slot one upward. Since opening the dialog for slot k
            // clears every lower flag, the first true flag is that slot. Example: dialog for slot
            // five, then slot two, leaves flags two and five true, and slot two takes the image.
            // With null data no branch matches.
            if (slot1Selected && data != null) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                creator = Picasso.with(getActivity())
                        .load(selectedImage.toString())
                        .skipMemoryCache();
                imageView = imageView1;
            } else if (slot2Selected && data != null) {
                selectedImage2 = data.getData();
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                creator = Picasso.with(getActivity())
                        .load(selectedImage2.toString())
                        .skipMemoryCache();
                imageView = imageView2;
            } else if (slot3Selected && data != null) {
                selectedImage3 = data.getData();
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                creator = Picasso.with(getActivity())
                        .load(selectedImage3.toString())
                        .skipMemoryCache();
                imageView = imageView3;
            } else if (slot4Selected && data != null) {
                selectedImage4 = data.getData();
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                creator = Picasso.with(getActivity())
                        .load(selectedImage4.toString())
                        .skipMemoryCache();
                imageView = imageView4;
            } else if (slot5Selected && data != null) {
                selectedImage5 = data.getData();
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = selectedImage5.toString();
                imageView5.setTag(selectedImage5);
                // Slot five loads straight into its view rather than through creator, so creator
                // stays null and the shared load below is skipped.
                Picasso.with(getActivity())
                        .load(selectedImage5.toString())
                        .skipMemoryCache()
                        .into(imageView5);
            }
            // creator is null when no flag matched or data was null; then no slot changes.
            if (creator != null) {
                creator.into(imageView);
            }
        }
    }
}
