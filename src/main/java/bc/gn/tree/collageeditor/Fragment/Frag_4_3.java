/*
 * A four-slot collage fragment in which each ImageView slot opens the system gallery when it is
 * empty and, once filled, opens a dialog to edit or replace its image. Picked URIs are kept in two
 * places: the view tags and ImageEditingMain's static editImage to editImage4 fields. onCreateView
 * reads those fields to restore the slots, and onActivityResult writes them according to the
 * request code. Long-pressing a slot starts a drag that carries a PassObject; dropping it on
 * another slot swaps the two images and tags and re-syncs the static fields. The edit path sets
 * ImgID, SelectedImg and selected_uri on ImageEditingMain before starting ImageEditingSecond, then
 * reads ImageEditingMain.changed when the SELECT_URI result returns.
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
 * One instance serves as the click listener and the drag listener for all four slot views, and it
 * tells them apart by view id or by the view passed in.
 */
public class Frag_4_3 extends Fragment implements View.OnClickListener,View.OnDragListener {
    private View rootview;
    /**
     * Request code for slot 1's first pick. Slots 2 to 4 use 512, 111 and 112. These codes must
     * stay distinct from each other and from SELECT_URI (20), because onActivityResult dispatches
     * on them.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * URI this instance picked for slot 1. When it is non-null, a click goes straight to the
     * dialog. A drop that leaves slot 1 empty sets it back to null.
     */
    public Uri selectedImage;
    public static final int SELECT_URI = 20;
    /**
     * Never assigned here, so it holds the int default 0. The "change image" pick therefore
     * returns with code 0, matches none of the explicit codes, and is handled by the imageNActive
     * branches at the end of onActivityResult.
     */
    private int REQUEST_CHANGE ;

    ImageView backgroundImageView;
    ImageView image2View;
    ImageView image3View;
    ImageView image4View;
    ImageView image1View;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * These flags mark which slot the dialog was opened for. onActivityResult reads them for a
     * change-image result and tests slot 1 first, then 2, 3 and 4.
     */
    boolean image1Active = false;
    boolean image2Active = false;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    public Uri selectedImage2;
    // image 3
    public Uri selectedImage3;
    boolean image3Active = false;
    // image 4
    public Uri selectedImage4;
    boolean image4Active = false;

    /**
     * Target of setOuterMargin. Its layout params must be FrameLayout.LayoutParams for the cast
     * there to succeed.
     */
    LinearLayout containerLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        rootview = inflater.inflate(R.layout.fragment_4_3, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImageView = rootview.findViewById(R.id.image_bg);
        image1View = rootview.findViewById(R.id.image1);

        // Each slot gets its own long-click listener to start a drag, and setOnDragListener(this)
        // makes every slot a possible drop target.
        image1View.setOnLongClickListener(new dragTouchListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);

        // Cuts the drawn image to the view's outline, so the picture follows the slot's shape.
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

        // An empty-string tag marks an empty slot. onClick tests for "" to choose between the
        // gallery and the dialog, and onDrag copies the tags into the editImage fields. The tags
        // must be set before the restore below, which overwrites them for filled slots.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");

        // Restores slots from the static fields, so a re-created view shows the same images. The
        // selectedImage fields stay null here, so restored slots reach the dialog through their
        // tags.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            image1View.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage, image1View);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {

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

    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty on purpose. The dragged view travels as the drag's local
            // state in a PassObject, which onDrag reads back to find the source slot.
            ClipData clipData = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    view);

            view.startDrag(clipData, shadowBuilder, new PassObject(view), 0);

            // Returning true consumes the long press, so no ordinary click also fires and opens
            // the gallery or the dialog.
            return true;
        }
    }

    private void openGallery() {
        // The picked image comes back in onActivityResult under RESULT_LOAD_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    private void opendialog() {
        final Dialog dialog = new Dialog(this.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//no header
        dialog.setContentView(R.layout.custom_dialog);

        TextView edit = dialog.findViewById(R.id.tvEdit);
        TextView cancle = dialog.findViewById(R.id.tvCancle);
        TextView change = dialog.findViewById(R.id.tvChangeimage);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImgID was set by onClick before the dialog opened, and it decides which slot's
                // tag becomes selected_uri. SelectedImg records the slot, so the SELECT_URI branch
                // knows which view to update.
                Intent intent = null;
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }  else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }  else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                startActivityForResult(intent, SELECT_URI);
                // Cleared right after launching, so the SELECT_URI branch replaces the slot only
                // if changed is true again by the time the result arrives.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // The window attributes are changed after show(). Copying the current attributes first
        // means only the width (full screen) and height (wrap content) differ.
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

        // First pick for slot 1. The URI is stored in selectedImage, editImage and ImageList, then
        // loaded at 700x700 with the launcher icon as placeholder and error image. The tag holds
        // the Uri object, and its toString() gives the same string.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1View);
            image1View.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2View);
            image2View.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3View);
            image3View.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4View);
            image4View.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // check that image is changed
            if (ImageEditingMain.changed) {
                // now that image is changed, we'll check which image is selected and replace with new one
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image1View);
                    image1View.setTag(ImageEditingMain.selected_uri);
                    // Clearing SelectedImg means a later result cannot update this slot again by
                    // mistake.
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
                // Reset the change flag
                ImageEditingMain.changed = false;
            }
        } else if (image1Active && (data != null)) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1View.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image1View);
        } else if (image2Active && (data != null)) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2View.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image2View);
        } else if (image3Active && (data != null)) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3View.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image3View);
        } else if (image4Active && (data != null)) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4View.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image4View);
        }

    }

    @Override
    public void onClick(View v) {
        // Each case sets ImgID first so the dialog's edit action reads the right tag. For example,
        // if slot 2 has tag "" and selectedImage2 is null, a click starts the picker with 512. The
        // result fills selectedImage2, so the next click opens the dialog.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // selectedImage is only non-null once this fragment instance has picked an image
                // for the slot. Slots restored in onCreateView leave it null and reach the dialog
                // through their tag instead, with the same flags set.
                if (selectedImage != null) {
                    image1Active = true;
                    image2Active = false;
                    opendialog();
                } else {
                    if (image1View.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        image1Active = true;
                        image2Active = false;
                        opendialog();
                    }
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    image2Active = true;
                    image1Active = false;
                    opendialog();
                } else {
                    if (image2View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        image2Active = true;
                        image1Active = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    image2Active = false;
                    image1Active = false;
                    image3Active = true;
                    opendialog();
                } else {
                    if (image3View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        image2Active = false;
                        image1Active = false;
                        image3Active = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {
                    image2Active = false;
                    image1Active = false;
                    image3Active = false;
                    image4Active = true;
                    opendialog();
                } else {
                    if (image4View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        image2Active = false;
                        image1Active = false;
                        image3Active = false;
                        image4Active = true;
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

        }
    }



    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only ACTION_DROP changes anything. Returning true for every event, including
        // ACTION_DRAG_STARTED, keeps this view receiving the later drag events.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            // Assumes the drop target is one of the four ImageViews and the local state is the
            // PassObject built in dragTouchListener.
            ImageView dropImage = (ImageView) view;
            ImageView dragImage = (ImageView) ((PassObject) dragEvent
                    .getLocalState()).view;

            // swap the drawables and tags of the dragged and the drop view
            Drawable dragDrawable = dragImage.getDrawable();
            dragImage.setImageDrawable(dropImage.getDrawable());
            dropImage.setImageDrawable(dragDrawable);

            String dropTag = view.getTag().toString();
            view.setTag(dragImage.getTag());
            dragImage.setTag(dropTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = image1View.getTag().toString();
            ImageEditingMain.editImage2 = image2View.getTag().toString();
            ImageEditingMain.editImage3 = image3View.getTag().toString();
            ImageEditingMain.editImage4 = image4View.getTag().toString();
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
        }
        return true;
    }

    /**
     * Holder for the dragged view, passed as the drag's local state and cast back in onDrag.
     */
    class PassObject {
        View view;
        PassObject(View view) {
            this.view = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Uses backgroundImageView, which is set only in onCreateView, so callers must wait until the
     * view exists.
     */
    public void setIvBackground(int resId) {
        backgroundImageView.setImageResource(resId);
    }

    /**
     * The margin is split evenly across all four sides using integer division. For example, 15
     * gives 7 on each side, and 1 gives 0. Like the background setter, it needs the view to have
     * been created.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        int halfMargin = margin / 2;
        params.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        containerLayout.setLayoutParams(params);
    }
}
