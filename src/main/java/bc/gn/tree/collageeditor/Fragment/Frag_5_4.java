/*
 * Shows a collage of five image slots. Each slot starts empty and can be filled from the device
 * gallery, replaced, sent to an editing screen, or swapped with another slot by a long-press drag.
 * onCreateView wires the slots and restores them from per-slot strings on ImageEditingMain.
 * onClick chooses between a first pick and the edit/change dialog, and onActivityResult places
 * each returned picture by request code or, for a change, by the replaceImage flags. A slot's view
 * tag holds its current image, with an empty string marking an empty slot, while
 * ImageEditingMain's ImgID, SelectedImg, selected_uri and changed carry state between the click,
 * the edit screen and the result.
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

/**
 * The fragment is the click and drag listener for all five slot views, while each view gets its
 * own dragTouchListener for long presses.
 */
public class Frag_5_4 extends Fragment implements View.OnClickListener,
        View.OnDragListener {
    /**
     * Request codes for first picks into slots 1 to 5 are all distinct, so onActivityResult can
     * tell which slot a gallery result belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;

    /**
     * Request code for the round trip through ImageEditingSecond that the dialog's edit option
     * starts.
     */
    public static final int SELECT_URI = 20;
    /**
     * Never assigned, so it stays 0, which matches none of the other request codes. A change-image
     * result therefore skips every request-code branch in onActivityResult and reaches the
     * replaceImage checks.
     */
    private int REQUEST_CHANGE;
    /**
     * Decides which slot a change-image result goes to; onClick sets the clicked slot's flag
     * before opening the dialog.
     */
    boolean replaceImage1 = false;
    boolean replaceImage2 = false;
    /**
     * Set by onClick for a slot after its pick or dialog starts, except on the early-break path
     * taken when the slot's URI field is already set, and cleared when that slot's first pick is
     * cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;

    /**
     * URIs picked in this fragment instance stay null until a pick, and onDrag resets one to null
     * when its slot is left empty. onClick treats a non-null value as a filled slot.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;

    /**
     * Inflated layout holding the background, the slot container and the five slots.
     */
    private View rootview;
    ImageView bgImage;
    boolean replaceImage3 = false;
    boolean replaceImage4 = false;
    boolean replaceImage5 = false;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    /**
     * The view whose margins setOuterMargin changes.
     */
    LinearLayout containerLayout;

    /**
     * First pick for slot 1; the other slots start the same pick intent inline with their own
     * request codes.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    /**
     * Builds the three-option dialog shown for a filled slot: change image starts a gallery pick,
     * edit hands the slot's current image to ImageEditingSecond, and cancel only closes the
     * dialog.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView edit = dialog.findViewById(R.id.tvEdit);
        TextView changeImg = dialog
                .findViewById(R.id.tvChangeimage);
        TextView cancel = dialog.findViewById(R.id.tvCancle);
        changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses REQUEST_CHANGE, so the result is placed by the replaceImage flags rather
                // than by a slot request code.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ImgID was set by onClick for the slot that opened this dialog, so it picks whose
                // tag becomes selected_uri. SelectedImg records the slot name ("img1" to "img5")
                // that onActivityResult reads back under SELECT_URI.
                Intent intent = null;
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    // The tag is a Uri after a pick in this fragment and a String after a restore
                    // or an edit; toString gives the text in both cases.
                    ImageEditingMain.selected_uri = imageView1.getTag()
                            .toString();
                    intent = new Intent(getActivity(),
                            ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag()
                            .toString();
                    intent = new Intent(getActivity(),
                            ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag()
                            .toString();
                    intent = new Intent(getActivity(),
                            ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag()
                            .toString();
                    intent = new Intent(getActivity(),
                            ImageEditingSecond.class);
                } else {
                    if (ImageEditingMain.ImgID == 5) {
                        ImageEditingMain.SelectedImg = "img5";
                        ImageEditingMain.selected_uri = imageView5.getTag()
                                .toString();
                        intent = new Intent(getActivity(),
                                ImageEditingSecond.class);
                    }
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }
                // changed is cleared before the editor returns, so only the editing screen setting
                // it again makes onActivityResult load a new image.
                startActivityForResult(intent, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copies the shown window's current attributes so that only width and height are
        // overridden.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
// This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Runs only the first matching branch. The order is first picks by slot request code, then
     * cancellations, then the edit round trip under SELECT_URI, and finally changes, which go to
     * the first set replaceImage flag in slot order 1 to 5. For example, a change result with
     * request code 0 after tapping filled slot 3 (replaceImage1 and replaceImage2 cleared,
     * replaceImage3 set) lands in the replaceImage3 branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
// Let's read picked image data - its URI
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == Activity.RESULT_OK && null != data) {
            // A first pick stores the URI in the field, in ImageEditingMain's per-slot restore
            // string and in ImageList. It then loads a copy resized to 700 by 700, showing the
            // launcher icon while loading and on error.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity())
                    .load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);

            // The Uri becomes the tag, which makes the slot count as filled for onClick and
            // onDrag.
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity())
                    .load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity())
                    .load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView4);
            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity())
                    .load(selectedImage5.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView5);
            imageView5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == Activity.RESULT_CANCELED && null != data) {
            // A cancelled first pick only resets the slot's click flag, and the slot keeps its
            // empty tag.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // changed is read from ImageEditingMain, where the editing screen can set it. When it
            // is false the slot keeps its image and only the flag is cleared below.
            if (ImageEditingMain.changed) {
                // selected_uri now holds the edited image. It is shown in the slot named by
                // SelectedImg, stored as that slot's tag and copied into its restore string.
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(),
                            ImageEditingMain.selected_uri, imageView1);
                    imageView1
                            .setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(),
                            ImageEditingMain.selected_uri, imageView2);
                    imageView2
                            .setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(),
                            ImageEditingMain.selected_uri, imageView3);
                    imageView3
                            .setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(),
                            ImageEditingMain.selected_uri, imageView4);
                    imageView4
                            .setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img5")) {
                    ImageEditingMain.loadImage(getActivity(),
                            ImageEditingMain.selected_uri, imageView5);
                    imageView5
                            .setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                // Clears the slot name after any of the five branches, so no name carries over to
                // a later result.
                ImageEditingMain.SelectedImg = "";
            }
            ImageEditingMain.changed = false;
        } else if (replaceImage1 && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            imageView1.setTag(selectedImage);
            Picasso.with(getActivity())
                    .load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
        } else if (replaceImage2 && null != data) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            imageView2.setTag(selectedImage2);
            Picasso.with(getActivity())
                    .load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
        } else if (replaceImage3 && null != data) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            imageView3.setTag(selectedImage3);
            Picasso.with(getActivity())
                    .load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
        } else if (replaceImage4 && null != data) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            imageView4.setTag(selectedImage4);
            Picasso.with(getActivity())
                    .load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView4);
        } else if (replaceImage5 && null != data) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            imageView5.setTag(selectedImage5);
            Picasso.with(getActivity())
                    .load(selectedImage5.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView5);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case sets ImgID first so the dialog's edit option knows the slot. A slot counts as
        // filled when its URI field is set or its tag is non-empty: a filled slot opens the
        // dialog, and an empty one starts a gallery pick with that slot's request code. Each case
        // sets its own replace flag and clears every flag checked before it in onActivityResult,
        // which makes that slot receive the next change result.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null) {
                    replaceImage1 = true;
                    replaceImage2 = false;
                    opendialog();
                    break;
                } else if (imageView1.getTag().toString()
                        .equalsIgnoreCase("")) {
                    // An empty tag marks an empty slot, so a pick starts. A non-empty tag without
                    // selectedImage means the image was restored from editImage, and the dialog
                    // opens instead with the same flags set.
                    openGallery();
                } else {
                    replaceImage1 = true;
                    replaceImage2 = false;
                    opendialog();
                }
                // Reached after a first pick or after opening the dialog for a restored slot; the
                // break above skips it when the URI field is set.
                btn1click = true;
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    replaceImage2 = true;
                    replaceImage1 = false;
                    opendialog();
                    break;
                } else if (imageView2.getTag().toString()
                        .equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                } else {
                    replaceImage2 = true;
                    replaceImage1 = false;
                    opendialog();
                }
                btn2click = true;
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    replaceImage2 = false;
                    replaceImage1 = false;
                    replaceImage3 = true;
                    opendialog();
                    break;
                } else if (imageView3.getTag().toString()
                        .equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                } else {
                    replaceImage2 = false;
                    replaceImage1 = false;
                    replaceImage3 = true;
                    opendialog();
                }
                btn3click = true;
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {
                    replaceImage2 = false;
                    replaceImage1 = false;
                    replaceImage3 = false;
                    replaceImage4 = true;
                    opendialog();
                    break;
                } else if (imageView4.getTag().toString()
                        .equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                } else {
                    replaceImage2 = false;
                    replaceImage1 = false;
                    replaceImage3 = false;
                    replaceImage4 = true;
                    opendialog();
                }
                btn4click = true;
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null) {
                    replaceImage2 = false;
                    replaceImage1 = false;
                    replaceImage3 = false;
                    replaceImage4 = false;
                    replaceImage5 = true;
                    opendialog();
                    break;
                } else if (imageView5.getTag().toString()
                        .equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                } else {
                    replaceImage2 = false;
                    replaceImage1 = false;
                    replaceImage3 = false;
                    replaceImage4 = false;
                    replaceImage5 = true;
                    opendialog();
                }
                btn5click = true;
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and listener wiring must come before the restore below, which writes tags and
        // images into these views.
        rootview = inflater.inflate(R.layout.fragment_5_4, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        bgImage = rootview.findViewById(R.id.image_bg);
        imageView1 = rootview.findViewById(R.id.image1);
        // A long press starts a drag, while taps and drops go to this fragment; clipping to the
        // outline trims each image to its view's outline shape.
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
        // Every slot starts as empty here, since onClick and onDrag call getTag().toString() and
        // would throw on a view with no tag.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");

        // A non-empty restore string refills the slot through ImageEditingMain.loadImage, so slots
        // survive a rebuilt view. In a new fragment instance the URI fields stay null, so a tap on
        // a restored slot reaches the tag check in onClick and opens the dialog.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(),
                    ImageEditingMain.editImage, imageView1);

        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {

            ImageEditingMain.loadImage(getActivity(),
                    ImageEditingMain.editImage2, imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {

            ImageEditingMain.loadImage(getActivity(),
                    ImageEditingMain.editImage3, imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),
                    ImageEditingMain.editImage4, imageView4);
        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(),
                    ImageEditingMain.editImage5, imageView5);
        }
        return rootview;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is handled. Returning true for every event, including ACTION_DRAG_STARTED,
        // keeps the view registered to receive the later drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) v;
            // The dragged view is the one stored in the PassObject that dragTouchListener passed
            // as local state.
            ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
            // Both drawables and tags are swapped, so the picture shown and the image used for
            // editing move together; a drop of a slot onto itself changes nothing.
            Drawable sourceDrawable = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(sourceDrawable);
            String targetTag = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(targetTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            ImageEditingMain.editImage5 = imageView5.getTag().toString();
            // For example, dragging filled slot 2 onto empty slot 4 leaves tag "" on slot 2.
            // editImage2 becomes "" and selectedImage2 is cleared, so the next tap on slot 2
            // starts a gallery pick while a tap on slot 4 opens the dialog.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
            if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
        }
        return true;
    }

    /**
     * Starts a drag of the long-pressed slot with an empty plain-text clip and a shadow drawn from
     * the view. The view itself travels as local state, and returning true consumes the long press
     * so no click follows.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Carries the dragged view to onDrag through the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    } // PassObject

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the picture behind the slots with the given drawable resource.
     */
    public void setIvBackground(int resourceId) {
        bgImage.setImageResource(resourceId);
    }

    /**
     * Applies half the given value as the margin on every side of the slot container; integer
     * division rounds down, so 31 gives 15 per side. The cast requires the container's parent to
     * be a FrameLayout.
     */
    public void setOuterMargin(int marginBorders) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(marginBorders / 2, marginBorders / 2, marginBorders / 2, marginBorders / 2);
        containerLayout.setLayoutParams(layoutParams);
    }
}
