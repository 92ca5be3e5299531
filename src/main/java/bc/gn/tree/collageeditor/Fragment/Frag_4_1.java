/*
 * Shows a four-slot photo collage whose slots are filled from the gallery, edited in a separate
 * screen, swapped by drag and drop, and restored from static strings in ImageEditingMain when the
 * view is built. Each ImageView's tag holds that slot's image reference, with an empty string
 * meaning an empty slot, and clicks read the tag to choose between the gallery and an edit/change
 * dialog. Results return through onActivityResult, keyed by a per-slot request code, by SELECT_URI
 * for the editor, or by a final catch-all branch that uses the replaceFlag fields to place
 * replacement picks. Every path here that changes a slot also writes ImageEditingMain.editImage
 * through editImage4, so a rebuilt view shows the same images. The hosting code can also set the
 * background image and the outer margin.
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

import java.io.File;

/**
 * One instance listens for clicks and drags on all four slot views, so onClick and onDrag branch
 * on the view they are given.
 */
public class Frag_4_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the editor screen; its result branch reloads the edited file into the slot
     * named by ImageEditingMain.SelectedImg.
     */
    public static final int SELECT_URI = 20;
    /**
     * PICK IMAGE
     */
    public Uri selectedImage;
    /**
     * Like selectedImage, each holds the last gallery Uri for its slot; a non-null value sends a
     * click straight to the dialog, and a drop that empties the slot sets it back to null.
     */
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    /**
     * Initialize
     */
    LinearLayout containerLayout;
    /**
     * Slot views in layout order; their tags carry the image reference, a String or a Uri, which
     * click, edit and drag code read through toString().
     */
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView backgroundView;
    /**
     * Never assigned in this class, so it holds Java's default 0; no other request code here is 0,
     * so a change-image result reaches the final else branch of onActivityResult.
     */
    private int REQUEST_CHANGE;
    /**
     * These flags mark which slot a change-image pick replaces; onClick raises one per slot, and
     * the final branch of onActivityResult tests them in the order 1, 2, 3, 4.
     */
    boolean replaceFlag1 = false;
    boolean replaceFlag2 = false;
    /*button click*/
    private boolean btn1click = false;
    /**
     * Each is set when a click on its slot takes the path where selectedImage is null, and cleared
     * when that slot's gallery pick comes back canceled.
     */
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    boolean replaceFlag3 = false;
    boolean replaceFlag4 = false;
    private View rootview;
    /**
     * Per-slot gallery request codes 1, 512, 111 and 112, distinct from each other and from
     * SELECT_URI, so each result maps to exactly one slot.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_4_1, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundView = rootview.findViewById(R.id.image_bg);
        imageView1 = rootview.findViewById(R.id.image1);
        // A long press starts a drag, a click opens the picker or dialog, and the drag listener
        // makes every slot a drop target as well as a source.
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

        // Setting an empty tag before restoring means getTag().toString() in onClick and onDrag
        // never meets a null tag.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        // Restores each slot from the static string left by earlier picks, edits or swaps; an
        // empty string leaves the slot empty.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage,
                    imageView1);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2,
                    imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3,
                    imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4,
                    imageView4);
        }

        return rootview;
    }


    /**
     * Opens the system image picker for slot 1; the chosen Uri comes back to onActivityResult
     * under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);

    }


    /**
     * Drag Touch Listener
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        /**
         * Starts a drag with empty ClipData and passes the pressed view as local state, which
         * onDrag reads to find the source slot; returning true consumes the long press, so no
         * click follows.
         */
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject myLocalState = new PassObject(v);
            v.startDrag(data, shadowBuilder, myLocalState, 0);

            return true;
        }
    }


    /**
     * Wraps the dragged view so onDrag can recover it from DragEvent.getLocalState().
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }


    @Override
    public void onClick(View v) {
        // Each case records ImgID first, so the dialog's edit action and later results know which
        // slot is active.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A non-null selectedImage means this fragment picked the image itself; that path
                // sets replaceFlag1, so a replacement pick is routed to slot 1. A non-empty tag
                // alone, for example from a restored image, opens the same dialog with the same
                // flags set.
                if (selectedImage != null) {
                    replaceFlag1 = true;
                    replaceFlag2 = false;
                    opendialog();
                } else {
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();

                    } else {

                        replaceFlag1 = true;
                        replaceFlag2 = false;
                        opendialog();
                    }
                    // Set on both inner paths, but not when selectedImage was already non-null.
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    replaceFlag2 = true;
                    replaceFlag1 = false;
                    opendialog();
                } else {
                    // Empty slot: pick from the gallery under this slot's own request code, so the
                    // result lands in its matching branch.
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent,
                                RESULT_LOAD_IMAGE2);

                    } else {

                        replaceFlag2 = true;
                        replaceFlag1 = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                // Only flags 1 and 2 are cleared here; a raised replaceFlag4 does not matter
                // because flag 3 is tested before flag 4.
                if (selectedImage3 != null) {
                    replaceFlag2 = false;
                    replaceFlag1 = false;
                    replaceFlag3 = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent,
                                RESULT_LOAD_IMAGE3);


                    } else {

                        replaceFlag2 = false;
                        replaceFlag1 = false;
                        replaceFlag3 = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                // Slot 4 clears all three other flags, since its flag is tested last and would
                // lose to any of them.
                if (selectedImage4 != null) {
                    replaceFlag2 = false;
                    replaceFlag1 = false;
                    replaceFlag3 = false;
                    replaceFlag4 = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent,
                                RESULT_LOAD_IMAGE4);

                    } else {

                        replaceFlag2 = false;
                        replaceFlag1 = false;
                        replaceFlag3 = false;
                        replaceFlag4 = true;
                        opendialog();
                    }
                    btn4click = true;
                }
                break;
        }


    }

    /**
     * Shows a dialog for the slot in ImageEditingMain.ImgID: change picks a new gallery image,
     * edit hands the slot's image to ImageEditingSecond, and cancel only closes it.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView edit = dialog.findViewById(R.id.tvEdit);
        TextView cancel = dialog.findViewById(R.id.tvCancle);
        TextView change = dialog.findViewById(R.id.tvChangeimage);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent=new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The result comes back under REQUEST_CHANGE and is routed to a slot by the
                // replaceFlag fields.
                startActivityForResult(pickIntent,REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent editIntent = null;

                // Publishes the slot's name and its tag as a string through ImageEditingMain
                // statics, which the SELECT_URI branch reads later to decide where the edited
                // image goes.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                startActivityForResult(editIntent, SELECT_URI);
                // changed is reset as the editor starts; the SELECT_URI branch reloads the slot
                // only if it is true when the editor returns.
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
        // Copies the dialog's current window attributes, so only width and height differ when they
        // are set back.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results fill their slot, cancellations clear the slot's click flag, SELECT_URI
        // brings back an edited file, and anything else is taken as a replacement pick.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // A success stores the Uri in three places: the selectedImage field, the static string
            // used to restore the view, and the view's tag read by clicks and drags.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Picasso decodes the image at 700 by 700 pixels and shows the launcher icon while
            // loading and if loading fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(imageView1);
            // The tag is the Uri object itself; readers turn it into text with toString().
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2
                && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(imageView2);
            imageView2.setTag(selectedImage2);

        } else if (requestCode == RESULT_LOAD_IMAGE3
                && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(imageView3);
            imageView3.setTag(selectedImage3);


        } else if (requestCode == RESULT_LOAD_IMAGE4
                && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(imageView4);
            imageView4.setTag(selectedImage4);
        } else if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE2
                && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE3
                && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4
                && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI
                && resultCode == Activity.RESULT_OK) {
            // Here selected_uri is a file path: it is loaded through new File and stored as a
            // String tag, unlike gallery results, which leave a Uri tag.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri))
                            .into(imageView1);
                    imageView1.setTag(ImageEditingMain.selected_uri);
                    // Clearing SelectedImg means a later editor result without a new edit call
                    // matches no slot.
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri))
                            .into(imageView2);
                    imageView2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";
                } else if (ImageEditingMain.SelectedImg.equals("img3")) {

                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri))
                            .into(imageView3);
                    imageView3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri))
                            .into(imageView4);
                    imageView4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;

                }
            }
            // Reset whether or not a slot was reloaded, so a later editor return starts from
            // false.
            ImageEditingMain.changed = false;
        } else {
            // Reached by REQUEST_CHANGE results and any other unmatched code; the first raised
            // flag wins, so after the dialog opens on a filled slot 3 and then on a filled slot 1,
            // flags 1 and 3 are both true and slot 1 is replaced.
            View view = null;
            RequestCreator load=null;
            // The data != null test skips results that carry no Intent, leaving every slot as it
            // was.
            if (replaceFlag1 && data != null) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                view = imageView1;
                load=Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);

            } else if (replaceFlag2 && data != null) {
                selectedImage2 = data.getData();
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                load=Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                view=imageView2;
            } else if (replaceFlag3 && data != null) {
                selectedImage3 = data.getData();
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                load=Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                view=imageView3;
            } else if (replaceFlag4 && data != null) {
                selectedImage4 = data.getData();
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                // Slot 4 loads into its view here and leaves view null, so the shared step below
                // does nothing for it.
                Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher).into(imageView4);
            }
            // Slots 1 to 3 apply their prepared request here; both values stay null when no flag
            // matched or data was null.
            if (view!=null && load!=null){
                load.into((ImageView) view);
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is handled; all other drag events fall through to return true, and the
        // framework delivers ACTION_DROP only to views that returned true for ACTION_DRAG_STARTED.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) v;
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView source = (ImageView) passObject.view;

            // Drawables and tags are swapped together, so each slot's picture stays paired with
            // the reference that clicks and edits read; dropping a slot on itself leaves the same
            // picture and reference.
            Drawable sourceDrawable = source.getDrawable();
            Drawable targetDrawable = target.getDrawable();

            source.setImageDrawable(targetDrawable);
            target.setImageDrawable(sourceDrawable);

            // The target tag is turned into a String before the swap, so a Uri tag moved to the
            // source slot arrives as its text form.
            String targetTag = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(targetTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            // Only a slot emptied by the swap drops its Uri; a slot that gains an image keeps its
            // previous selectedImage value, and when that is null its non-empty tag still sends
            // clicks to the dialog.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Takes a drawable resource id; it works only after onCreateView, since backgroundView is
     * assigned there.
     */
    public void setIvBackground(int backgroundId){
        backgroundView.setImageResource(backgroundId);
    }

    /**
     * Splits px evenly over the four sides, so 30 gives 15 on each; integer division drops the
     * remainder, so 15 gives 7. The cast requires the container's layout params to be
     * FrameLayout.LayoutParams, and the method works only after onCreateView.
     */
    public void setOuterMargin(int px) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        params.setMargins(px/2, px/2, px/2, px/2);
        containerLayout.setLayoutParams(params);
    }

}
