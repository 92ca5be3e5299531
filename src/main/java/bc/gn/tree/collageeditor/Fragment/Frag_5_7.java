/*
 * Runs a five-slot photo collage screen: each slot is an ImageView whose tag holds its image URI
 * string, or "" while empty. Tapping an empty slot starts a gallery pick with that slot's own
 * request code, while tapping a filled slot opens a dialog to replace or edit the image.
 * onActivityResult loads the returned image with Picasso, retags the view and copies the URI into
 * the static editImage fields of ImageEditingMain, which onCreateView reads back to refill the
 * slots. Long-press drags a slot, and dropping it on another swaps drawables, tags and stored
 * URIs.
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
 * One instance serves as click and drag listener for all five slots, so both callbacks tell the
 * slots apart by view id or by the view passed in.
 */
public class Frag_5_7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Root container of the collage, resized only by setOuterMargin.
     */
    LinearLayout containerLayout;
    ImageView backgroundImage;

    private View rootview;
    /**
     * Slot views, filled in onCreateView; each tag is "" or a URI, and onClick and onDrag call
     * getTag().toString() on it.
     */
    ImageView image1View, image2View, image3View, image4View, image5View;
    /**
     * Gallery request codes, one per slot, so onActivityResult can tell which slot a picked image
     * belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private  int RESULT_LOAD_IMAGE2 = 512;
    private  int RESULT_LOAD_IMAGE3 =111;
    private  int RESULT_LOAD_IMAGE4 =112;
    private  int RESULT_LOAD_IMAGE5 =113;

    /**
     * Never assigned, so it stays 0 and matches none of the codes tested in onActivityResult, so a
     * "change image" result falls through to the trailing branches that use the imageNSelected
     * flags.
     */
    private  int REQUEST_CHANGE;
    /**
     * Mark the slot last opened through the dialog; onActivityResult tests them in slot order 1 to
     * 5 and the first true flag wins.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    /**
     * Set after a tap on a slot with no URI field yet, and cleared when that slot's gallery pick
     * comes back cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;
    /**
     * URI of the image picked for each slot during this fragment instance; null until then, and
     * set back to null by onDrag when a swap empties the slot.
     */
    public Uri selectedImage;
    public Uri selectedImage2;

    public Uri selectedImage3;
    public Uri selectedImage4;
    boolean image3Selected = false;
    public Uri selectedImage5;
    boolean image4Selected = false;
    boolean image5Selected = false;
    /**
     * Request code for the editor screen, handled in the SELECT_URI branch of onActivityResult.
     */
    public static final int SELECT_URI = 20;



    public Frag_5_7() {


    }


    /**
     * Gallery pick for slot 1; the other slots build the same intent inline with their own codes.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }
    private void opendialog() {
        // Slot action dialog with three choices: change image, edit and cancel.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with REQUEST_CHANGE, so the result is routed by the imageNSelected flags
                // set in onClick, not by the request code.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the chosen slot's name and current URI to the editor through static fields
                // of ImageEditingMain, since the intent itself carries no extras.
                Intent intent = null;
                // ImgID was set by onClick for the tapped slot, so it picks which view's tag is
                // read here.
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

                }
                else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else {
                    // Slot 5 is nested in the final else, so that branch also clears changed and
                    // dismisses the dialog before the shared lines below run.
                    if (ImageEditingMain.ImgID == 5) {
                        ImageEditingMain.SelectedImg = "img5";
                        ImageEditingMain.selected_uri = image5View.getTag().toString();
                        intent = new Intent(getActivity(), ImageEditingSecond.class);

                    }
                    ImageEditingMain.changed = false;
                    dialog.dismiss();

                }
                // Launched for SELECT_URI; changed is reset right after, so on return only a value
                // set while editing decides whether the slot reloads.
                startActivityForResult(intent, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is resized after show() and starts from a copy of its current attributes, so
        // only width and height differ: full width, height fitted to the content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

    }
    /**
     * The branches are one first-match chain: gallery results for each slot code, then cancels,
     * then the editor result, then any other result with data for the slot flagged as selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful pick sets ImgID, stores the URI string for restoring later, appends it to
        // ImageList and tags the view so later taps open the dialog.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null!=data) {
             selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage=selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // skipMemoryCache makes Picasso not serve this load from its memory cache, so a
            // changed file at the same URI is read again.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1View);
            // The tag is stored as a Uri, but every reader calls toString(), so it compares the
            // same way as the String tags set elsewhere.
            image1View.setTag(selectedImage);
       } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
             this.selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);
            image2View.setTag(selectedImage2);
           ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK){
           this.selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);
            image3View.setTag(selectedImage3);
           ImageEditingMain.ImageList.add(selectedImage3.toString());
        }else if(requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK){
           this.selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4=selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(image4View);
            image4View.setTag(selectedImage4);
           ImageEditingMain.ImageList.add(selectedImage4.toString());
        }else if(requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK){
           this.selectedImage5 = data.getData();
            ImageEditingMain.ImgID=5;
            ImageEditingMain.editImage5=selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(image5View);
            image5View.setTag(selectedImage5);
           ImageEditingMain.ImageList.add(selectedImage5.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click=false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click=false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED){
            btn3click=false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED){
            btn4click=false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED){
            btn5click=false;
        }else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (ImageEditingMain.changed) {


                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    // Example: an edit opened on slot 3 leaves SelectedImg as "img3", so the new
                    // URI lands in image3View and editImage3.
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image1View);
                    image1View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage=ImageEditingMain.selected_uri;

                } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image2View);
                    image2View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2=ImageEditingMain.selected_uri;

                } else if (ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image3View);
                    image3View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3=ImageEditingMain.selected_uri;
                }else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image4View);
                    image4View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4=ImageEditingMain.selected_uri;
                }else if (ImageEditingMain.SelectedImg.equals("img5")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image5View);
                    image5View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                // Cleared after every branch, so a later result cannot match a slot name left from
                // an earlier edit.
                ImageEditingMain.SelectedImg = "";
                ImageEditingMain.changed = false;
            }
        }
        // Any other result with data replaces the image of the slot picked last
        else if (image1Selected && null != data) {

             // Handles the "change image" pick; these updates skip ImageList, unlike the
             // first-time picks above.
             selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage=selectedImage.toString();
            image1View.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1View);
        }else if (image2Selected && null != data) {
             selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            image2View.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);
        }else if (image3Selected && null != data) {
           this.selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            image3View.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);
        }else if (image4Selected && null != data) {
           this.selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4=selectedImage4.toString();
            image4View.setTag(selectedImage4);
            // Slots 4 and 5 load at a fixed 700 by 700 size with the launcher icon as placeholder
            // and error image, instead of skipping the memory cache.
            Picasso.with(getActivity()).load(selectedImage4.toString()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(700,700).into(image4View);

        }else if(image5Selected && null != data){
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID=5;
            ImageEditingMain.editImage5=selectedImage5.toString();
            image5View.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(700,700).into(image5View);
        }
    }
    /**
     * Sets ImgID first because the dialog's Edit handler reads it to choose the slot.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A URI picked in this instance, or a non-empty tag restored from ImageEditingMain
                // in onCreateView, means the slot is filled, so the dialog opens instead of the
                // gallery.
                if (selectedImage != null) {
                    image1Selected = true;
                    image2Selected = false;
                  opendialog();
                } else {
                  // The tag is "" only while the slot is empty; onCreateView sets every tag before
                  // the first click, so getTag() is not null here.
                  if (image1View.getTag().toString().equalsIgnoreCase("")) {
                   openGallery();
               } else {
                 image1Selected = true;
                 image2Selected = false;
                 opendialog();
                }
                    // Recorded whether the gallery or the dialog was opened.
                    btn1click=true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Slots 2 to 5 repeat slot 1's logic with their own request codes, each clearing
                // the selection flags of the lower-numbered slots.
                if (selectedImage2 != null) {
                   image2Selected = true;
                   image1Selected=false;
                    opendialog();
                } else {
                    if (image2View.getTag().toString().equalsIgnoreCase("")){
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                      startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE2);
                } else {
                        image2Selected = true;
                        image1Selected=false;
                        opendialog();
                 }
                    btn2click=true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    image2Selected = false;
                    image1Selected=false;
                    image3Selected=true;
                    opendialog();
                } else {
                    if (image3View.getTag().toString().equalsIgnoreCase("")){
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                       startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE3);
                    } else {
                        image2Selected = false;
                        image1Selected=false;
                        image3Selected=true;
                        opendialog();

                  }
                    btn3click=true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {
                    image2Selected = false;
                    image1Selected=false;
                    image3Selected=false;
                    image4Selected=true;
                    opendialog();
                } else {
                    if (image4View.getTag().toString().equalsIgnoreCase("")){
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                     startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE4);
                    } else {
                       image2Selected = false;
                       image1Selected=false;
                       image3Selected=false;
                       image4Selected=true;
                       opendialog();
                 }
                    btn4click=true;
                }
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null) {
                    image2Selected = false;
                    image1Selected=false;
                    image3Selected=false;
                    image4Selected=false;
                    image5Selected=true;
                    opendialog();
                }else{
                    if (image5View.getTag().toString().equalsIgnoreCase("")){
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE5);
                    } else {
                        image2Selected = false;
                        image1Selected=false;
                        image3Selected=false;
                        image4Selected=false;
                        image5Selected=true;
                        opendialog();
                 }
                    btn5click=true;
                }
                break;
         }
 }

    /**
     * Builds the collage, wires every slot the same way, then fills slots whose stored editImage
     * value is non-empty, so images survive the view being recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_7, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);

        image1View = rootview.findViewById(R.id.image1);
        // Long-press starts a drag, tap opens gallery or dialog, and the drag listener lets every
        // slot accept a drop.
        image1View.setOnLongClickListener(new dragTouchListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        // Clips each slot's content to its outline, so the shape of the layout's background is
        // kept.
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

        image5View = rootview.findViewById(R.id.image5);
        image5View.setOnLongClickListener(new dragTouchListener());
        image5View.setOnClickListener(this);
        image5View.setOnDragListener(this);
        image5View.setClipToOutline(true);

        // Tags start as "" so onClick and onDrag can call toString() on them before any image is
        // chosen.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");
        image5View.setTag("");

        // Restored slots get only their tag, not a selectedImage value; onClick's tag check still
        // treats them as filled.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")){
            image1View.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage, image1View);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2, image2View);

            image2View.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3, image3View);
            image3View.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")){
            image4View.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4, image4View);

        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")){
            image5View.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5, image5View);
        }
        return rootview;
    }

    /**
     * Returns true for every event so each slot keeps getting events after ACTION_DRAG_STARTED;
     * only ACTION_DROP does anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetView = (ImageView) v;
            // The dragged view travels as local state in a PassObject built by dragTouchListener;
            // dropping a slot on itself swaps it with itself and changes nothing.
            ImageView sourceView = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable sourceDrawable = sourceView.getDrawable();
            Drawable targetDrawable = targetView.getDrawable();
            // Example: dragging filled slot 2 onto empty slot 4 gives slot 4 the drawable and tag
            // of slot 2, while slot 2 gets slot 4's empty drawable and tag "".
            sourceView.setImageDrawable(targetDrawable);
            targetView.setImageDrawable(sourceDrawable);
            // The target tag is saved before being overwritten so it can move to the source view.
            String targetTag = v.getTag().toString();
            v.setTag(sourceView.getTag());
            sourceView.setTag(targetTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = image1View.getTag().toString();
            ImageEditingMain.editImage2 = image2View.getTag().toString();
            ImageEditingMain.editImage3 = image3View.getTag().toString();
            ImageEditingMain.editImage4 = image4View.getTag().toString();
            ImageEditingMain.editImage5 = image5View.getTag().toString();
            // Continuing the example, editImage2 becomes "" and selectedImage2 null, so tapping
            // slot 2 opens the gallery again.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
            if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Long-press handler that starts a drag whose shadow is the pressed view.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data carries no content; the drop handler reads the source view from the
            // local state instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Returns true so the long-press counts as handled and no click follows.
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }


    /**
     * Holder for the dragged view, passed as drag local state and cast back in onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }


    /**
     * Replaces the collage background with a drawable resource id.
     */
    public void setIvBackground(int id) {
        backgroundImage.setImageResource(id);
    }

    /**
     * Splits the margin evenly over all four sides with integer division, e.g. 10 gives 5 per side
     * and 7 gives 3; the cast needs the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(params);

    }




}
