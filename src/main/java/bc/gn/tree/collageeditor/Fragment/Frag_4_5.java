/*
 * Shows a four-slot collage in which each slot is an ImageView that can be filled from the device
 * gallery, opened for editing, or swapped with another slot by dragging. Tapping an empty slot
 * starts a gallery pick whose request code identifies the slot. Tapping a filled slot opens a
 * dialog to change or edit its picture. onActivityResult loads the returned picture with Picasso
 * and stores its URI both in the view's tag and in static fields of ImageEditingMain, which
 * onCreateView reads to refill the slots when the view is rebuilt. Each view's tag is the per-slot
 * record: an empty string marks an empty slot, and that is what onClick and onDrag test.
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
 * Serves as the click listener and drop listener for all four slots; the long click that starts a
 * drag is handled by the inner dragTouchListener.
 */
public class Frag_4_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request codes for the first gallery pick of each slot; onActivityResult maps 1, 512, 111 and
     * 112 back to slots 1 to 4, so the four values must stay distinct from each other and from
     * SELECT_URI.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    LinearLayout containerLayout;
    ImageView backgroundImage;
    ImageView image1View, image2View, image3View, image4View;
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    /**
     * Request code for the editing screen launched from the dialog's edit option.
     */
    public static final int SELECT_URI = 20;

    /**
     * These flags record which slot the dialog was opened for, so a change-image result, which
     * carries no slot-specific request code, can be routed to the right view.
     */
    boolean slot1Active = false;
    boolean slot2Active = false;

    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;


    /**
     * Nothing in this class assigns it, so it keeps the int default of 0. Since 0 matches none of
     * the codes tested in onActivityResult, a change-image result reaches the final else branch
     * and is placed by the slot flags.
     */
    private int REQUEST_CHANGE;
    boolean slot3Active = false;
    boolean slot4Active = false;
    /**
     * Launches the system picker over external images with slot 1's request code; the other slots
     * build the same intent inline with their own codes.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    /**
     * Shows the change/edit/cancel dialog for the slot named by ImageEditingMain.ImgID, which
     * onClick sets before calling this. Change picks a new image through the gallery, and edit
     * hands the slot's tag to ImageEditingSecond.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tv_edit = dialog.findViewById(R.id.tvEdit);
        TextView tv_cancel = dialog.findViewById(R.id.tvCancle);
        TextView changeImage = dialog.findViewById(R.id.tvChangeimage);
        changeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result returns with REQUEST_CHANGE as its request code and is routed in
                // onActivityResult by whichever slot flag onClick set.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();

            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                // Publishes the slot name and its tag as shared state for the editor screen. The
                // tag must be non-null, which onCreateView ensures by giving every slot at least
                // an empty string.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                startActivityForResult(intent, SELECT_URI);
                // changed is cleared at launch, so the SELECT_URI result updates the slot only if
                // changed is true again by the time that result arrives.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Width and height are set after show(). The params first copy the window's current
        // attributes, so only the size changes and the dialog spans the full width while its
        // height fits the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

            // Stores the picked URI in the field, in the static editImage value and in ImageList,
            // then loads it resized to 700x700 with the launcher icon as placeholder and error
            // image. The Uri object itself becomes the tag, so later toString() calls on the tag
            // yield the URI text.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1View);
            image1View.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2View);
            image2View.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3View);
            image3View.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4View);
            image4View.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // Resetting the click flag is the only effect of a cancelled pick; the slot and its
            // tag stay as they were.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // Reloads the edited picture from ImageEditingMain.selected_uri into the slot named by
            // SelectedImg, and updates the tag and editImage so a rebuilt view shows the edited
            // version. SelectedImg is then reset to empty.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image1View);
                    image1View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image2View);
                    image2View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";

                } else if (ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image3View);
                    image3View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image4View);
                    image4View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed = false;
            }
        } else {

            // Change-image path: the first slot whose flag is set receives the new picture. For
            // example, after tapping a filled slot 2 (slot2Active true, slot1Active false), the
            // picture goes into image2View. Unlike first picks, nothing is appended to ImageList
            // here.
            RequestCreator requestCreator = null;
            ImageView imageView = null;
            if (slot1Active && null != data) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                requestCreator = Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
                imageView = image1View;
                image1View.setTag(selectedImage);
            } else if (slot2Active && null != data) {
                selectedImage2 = data.getData();
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                requestCreator = Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
                imageView = image2View;
                image2View.setTag(selectedImage2);
            } else if (slot3Active && null != data) {
                selectedImage3 = data.getData();
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                requestCreator = Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
                imageView = image3View;
                image3View.setTag(selectedImage3);
            } else if (slot4Active && null != data) {
                selectedImage4 = data.getData();
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4View);
                image4View.setTag(selectedImage4);
            }
            // Slots 1 to 3 defer the load to this point. Slot 4 loads directly above and leaves
            // requestCreator null, so this guard skips it.
            if (requestCreator != null
                    && imageView != null) {
                requestCreator.into(imageView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null) {
                    slot1Active = true;
                    slot2Active = false;
                    opendialog();
                } else {
                    if (image1View.getTag().toString().equalsIgnoreCase(""))
                        openGallery();
                    else {
                        slot1Active = true;
                        slot2Active = false;
                        opendialog();
                    }
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    slot2Active = true;
                    slot1Active = false;
                    opendialog();
                } else {
                    if (image2View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        slot2Active = true;
                        slot1Active = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    slot2Active = false;
                    slot1Active = false;
                    slot3Active = true;
                    opendialog();
                } else {

                    if (image3View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        slot2Active = false;
                        slot1Active = false;
                        slot3Active = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {
                    slot2Active = false;
                    slot1Active = false;
                    slot3Active = false;
                    slot4Active = true;
                    opendialog();
                } else {
                    if (image4View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        slot2Active = false;
                        slot1Active = false;
                        slot3Active = false;
                        slot4Active = true;
                        opendialog();
                    }

                    btn4click = true;
                }
                break;
        }
    }

    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must supply ll_ContainerFragment, image_bg and image1 to image4;
        // setOuterMargin and setIvBackground depend on the first two fields being set here.
        rootview = inflater.inflate(R.layout.fragment_4_5, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);


        image1View = rootview.findViewById(R.id.image1);
        // A long click starts a drag, a tap goes to onClick, and the same view is registered as a
        // drop target. Clipping to the outline keeps the picture inside the view's background
        // shape.
        image1View.setOnLongClickListener(new dragTouchListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        image1View.setClipToOutline(true);

        image2View = rootview.findViewById(R.id.image2);
        image2View.setOnLongClickListener(new dragTouchListener());
        image2View.setOnClickListener(this);
        image2View.setOnDragListener(this);
        image2View.setClipToOutline(true);

        image3View = rootview.findViewById(R.id.image3);
        image3View.setOnLongClickListener(new dragTouchListener());
        image3View.setOnClickListener(this);
        image3View.setOnDragListener(this);
        image3View.setClipToOutline(true);


        image4View = rootview.findViewById(R.id.image4);
        image4View.setOnLongClickListener(new dragTouchListener());
        image4View.setOnClickListener(this);
        image4View.setOnDragListener(this);
        image4View.setClipToOutline(true);

        // Every tag is reset to an empty string before the restore, so getTag().toString() in
        // onClick and onDrag never runs on null and unrestored slots read as empty.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");

        // The editImage fields must be non-null strings, since equalsIgnoreCase is called on them.
        // A non-empty value means the slot was filled before, so its image is reloaded and its tag
        // restored.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            image1View.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage, image1View);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2, image2View);
            image2View.setTag(ImageEditingMain.editImage2);

        }
            if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
                ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3, image3View);
                image3View.setTag(ImageEditingMain.editImage3);
            }
            if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
                image4View.setTag(ImageEditingMain.editImage4);
                ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4, image4View);
            }


            return rootview;
        }

@Override
public boolean onDrag (View v, DragEvent event){
        switch (event.getAction()) {
        case DragEvent.ACTION_DRAG_STARTED:
        break;
        case DragEvent.ACTION_DRAG_ENTERED:
        break;
        case DragEvent.ACTION_DRAG_LOCATION:
        break;
        case DragEvent.ACTION_DROP:
        // Swap drawables and tags between the dragged view and the drop target
        ImageView dropview = (ImageView) v;
        // The local state set in onLongClick carries the source view. It is only delivered to drag
        // listeners in the activity where the drag started.
        PassObject passObj = (PassObject) event.getLocalState();
        ImageView dragview = (ImageView) passObj.view;

        Drawable dragDrawable = dragview.getDrawable();
        dragview.setImageDrawable(dropview.getDrawable());
        dropview.setImageDrawable(dragDrawable);

        // Drawables and tags move, and the selectedImage fields and the
        // ImageEditingMain.editImage values are updated from the tags below.
        String dropTag = v.getTag().toString();
        v.setTag(dragview.getTag());
        dragview.setTag(dropTag);
        // The stored values follow the tags, so a new view restores the swapped slots and
        // an emptied slot opens the gallery again.
        ImageEditingMain.editImage = image1View.getTag().toString();
        ImageEditingMain.editImage2 = image2View.getTag().toString();
        ImageEditingMain.editImage3 = image3View.getTag().toString();
        ImageEditingMain.editImage4 = image4View.getTag().toString();
        // Only emptied slots clear their field. A field left non-null keeps onClick opening the
        // dialog for that slot.
        if (ImageEditingMain.editImage.equals("")) selectedImage = null;
        if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
        if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
        if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;

        break;
        case DragEvent.ACTION_DRAG_ENDED:
        break;
        default:
        break;
        }
        return true;
        }

/**
 * Each slot gets its own instance. The drag carries an empty plain-text ClipData because the
 * source view travels as local state instead, and flags 0 keep the drag inside this app's window.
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
 * Wraps the view that started the drag so the drop handler can swap drawables and tags with it.
 */
class PassObject {
    View view;

    PassObject(View v) {
        view = v;
    }
}

@Override
public void onResume() {
        super.onResume();
        }

/**
 * Sets the collage background from a drawable resource id. backgroundImage is assigned only in
 * onCreateView, so this must be called after the view exists.
 */
public void setIvBackground(int selection) {
        backgroundImage.setImageResource(selection);
        }

/**
 * Applies half the given margin to every side of the container, e.g. 20 gives 10 on each side;
 * integer division drops odd remainders, so 15 gives 7. The cast requires the container's layout
 * params to be FrameLayout params.
 */
public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
        containerLayout.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(params);
        }
        }
