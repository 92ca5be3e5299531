/*
 * Shows a five-slot collage over a background image and lets the user fill, replace, edit and
 * rearrange the slot images. Each slot keeps its image source as its view tag and mirrors it into
 * the static editImage fields of ImageEditingMain, which onCreateView reads back so a rebuilt view
 * shows the same images. A tap on an empty slot starts a gallery pick under that slot's own
 * request code. A tap on a filled slot opens a dialog whose Change and Edit choices start other
 * activities, and onActivityResult routes each result to a slot by request code, by the slot flags
 * or by ImageEditingMain.SelectedImg. A long press starts a drag, and a drop on another slot swaps
 * the two slots' images and tags.
 */
package bc.gn.tree.collageeditor.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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

public class Frag_5_1 extends Fragment implements View.OnClickListener,View.OnDragListener {
    /**
     * Request code for slot 1's gallery pick. The codes for slots 2 to 5 follow, and all six codes
     * tested in onActivityResult, SELECT_URI included, differ, so each result can match only one
     * branch.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Never assigned, so it holds Java's default 0, which none of the explicit branches in
     * onActivityResult tests. A Change pick therefore falls through to the slotNSelected branches,
     * which choose the target slot.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Set by onClick just before the dialog opens, so that a Change pick, which has no
     * slot-specific request code, can still find its slot in onActivityResult.
     */
    boolean slot1Selected = false;
    boolean slot2Selected = false;
    /**
     * Set true when a click goes down the path where the slot's selectedImage is null, and set
     * false again when that slot's gallery pick is cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;
    boolean slot3Selected = false;
    boolean slot4Selected = false;
    boolean slot5Selected = false;
    private View rootview;
    ImageView backgroundImage;
    ImageView imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5;
    /**
     * Non-null once the slot has been filled from the gallery in this fragment instance. onClick
     * then opens the dialog without checking the tag, and a drop that empties the slot resets it
     * to null.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4,selectedImage5;
    LinearLayout containerLayout;


    /**
     * Request code for the ImageEditingSecond launch from the dialog's Edit choice; the SELECT_URI
     * branch of onActivityResult handles its result.
     */
    public static final int SELECT_URI = 20;

    /**
     * Long-press handler given to all five slots. It starts a drag whose local state carries the
     * pressed view, so onDrag can find the drop source.
     */
    private final class dragTouchListener implements View.OnLongClickListener
    {

        @Override
        public boolean onLongClick(View v) {
            // The clip holds only an empty plain-text item, because the drop handler reads the
            // source view from the local state, not from the clip data.
            String clipString = "";

            ClipData.Item item = new ClipData.Item(clipString);
            ClipData dragData = new ClipData(clipString, new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);

            // Local state is delivered only to views in the same activity, which holds because
            // every slot is in this fragment's layout. Returning true consumes the long press, so
            // a click does not also fire.
            v.startDrag(dragData, shadow, new PassObject(v), 0);
            return true;
        }
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_5_1, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);
        imageSlot1 = rootview.findViewById(R.id.image1);
        imageSlot1.setOnLongClickListener(new dragTouchListener());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        // Clips drawing to the view's outline, so the image follows the slot's shape instead of
        // spilling past it.
        imageSlot1.setClipToOutline(true);
        imageSlot2 = rootview.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new dragTouchListener());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);
        imageSlot3 = rootview.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new dragTouchListener());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);
        imageSlot4 = rootview.findViewById(R.id.image4);
        imageSlot4.setOnLongClickListener(new dragTouchListener());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setClipToOutline(true);
        imageSlot5 = rootview.findViewById(R.id.image5);
        imageSlot5.setOnLongClickListener(new dragTouchListener());
        imageSlot5.setOnClickListener(this);
        imageSlot5.setOnDragListener(this);
        imageSlot5.setClipToOutline(true);

        // Every tag starts as an empty string, which click and drop code read as an empty slot.
        // The later getTag().toString() calls rely on a tag being present.
        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        imageSlot4.setTag("");
        imageSlot5.setTag("");


        // A non-empty stored value means the slot held an image before the view was rebuilt, so it
        // is loaded again and kept as the tag. Such a slot has a tag but a null selectedImage, so
        // a click on it reaches the dialog through the tag check.
        if(!ImageEditingMain.editImage.equalsIgnoreCase("")){
            imageSlot1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage, imageSlot1);

        }
        if(!ImageEditingMain.editImage2.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,imageSlot2);
            imageSlot2.setTag(ImageEditingMain.editImage2);
        }
        if(!ImageEditingMain.editImage3.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,imageSlot3);
            imageSlot3.setTag(ImageEditingMain.editImage3);
        }
        if(!ImageEditingMain.editImage4.equalsIgnoreCase("")){
            imageSlot4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4, imageSlot4);
        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")){
            imageSlot5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5, imageSlot5);
        }


        return rootview;
    }

    /**
     * Wraps the dragged view for DragEvent.getLocalState, so onDrag can cast back to the source
     * slot.
     */
    class PassObject {
        View view;
        PassObject(View view) {
            this.view = view;
        }
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP changes anything. Returning true for every action, ACTION_DRAG_STARTED
        // included, keeps each slot receiving events for the rest of the drag; without it no drop
        // would arrive.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP: {
                // swap the images and tags of the dragged and the receiving slot
                ImageView receiveView = (ImageView) v;
                // If a slot is dropped on itself, source and receiver are the same view and both
                // swaps leave it unchanged.
                ImageView sourceView = (ImageView) ((PassObject) event.getLocalState()).view;

                // The source drawable is saved first because the next line overwrites it.
                Drawable sourceDrawable = sourceView.getDrawable();

                sourceView.setImageDrawable(receiveView.getDrawable());
                receiveView.setImageDrawable(sourceDrawable);

                // Example: slot 1 holds a gallery image with its Uri tag and slot 2 is empty.
                // Dragging slot 1 onto slot 2 leaves slot 2 with the image and tag, and leaves
                // slot 1 with tag "" and slot 2's old drawable. The lines below then set editImage
                // to "" and selectedImage to null.
                String receiveTag = v.getTag().toString();
                v.setTag(sourceView.getTag());
                sourceView.setTag(receiveTag);
                // The stored values follow the tags, so a new view restores the swapped slots and
                // an emptied slot opens the gallery again.
                ImageEditingMain.editImage = imageSlot1.getTag().toString();
                ImageEditingMain.editImage2 = imageSlot2.getTag().toString();
                ImageEditingMain.editImage3 = imageSlot3.getTag().toString();
                ImageEditingMain.editImage4 = imageSlot4.getTag().toString();
                ImageEditingMain.editImage5 = imageSlot5.getTag().toString();
                // Only emptied slots are reset. A slot that receives an image keeps its
                // selectedImage value, and if that value is null, its non-empty tag still routes
                // clicks to the dialog.
                if (ImageEditingMain.editImage.equals("")) selectedImage = null;
                if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
                if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
                if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
                if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
                break;
            }
        }
        return true;
    }

    /**
     * Picks from the shared image store under request code 1, so the result fills slot 1.
     */
    private void openGallery(){
        startActivityForResult(new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    private void opendialog() {
        // Built anew on each call. The target slot is not passed in but read from
        // ImageEditingMain.ImgID, which onClick sets before calling here.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit= dialog.findViewById(R.id.tvEdit);
        TextView tvCancel = dialog.findViewById(R.id.tvCancle);
        TextView tvChange = dialog.findViewById(R.id.tvChangeimage);
        tvChange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The pick runs under REQUEST_CHANGE, so its result is placed by the slotNSelected
                // flags, not by a slot request code.
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();

            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Copies the clicked slot's tag into selected_uri and records the slot name in
                // SelectedImg, which the SELECT_URI branch later compares to choose the slot to
                // reload. Example: after a tap on slot 3, ImgID is 3, so SelectedImg becomes
                // "img3" and selected_uri becomes slot 3's tag.
                Intent intent = null;
                if(ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageSlot1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if(ImageEditingMain.ImgID == 2){
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageSlot2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if(ImageEditingMain.ImgID == 3){
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageSlot3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if(ImageEditingMain.ImgID == 4){
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageSlot4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else {
                    if(ImageEditingMain.ImgID == 5){
                        ImageEditingMain.SelectedImg = "img5";
                        ImageEditingMain.selected_uri = imageSlot5.getTag().toString();
                        intent = new Intent(getActivity(), ImageEditingSecond.class);
                    }
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }
                // changed is cleared right after the launch. The reload in onActivityResult
                // therefore happens only if changed is true by the time the result comes back.
                startActivityForResult(intent,SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        //for dialog box to match screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps the window's other settings, so only width
        // and height change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tried in order and at most one runs: gallery codes with RESULT_OK, then
        // cancellations, then SELECT_URI, and last the slot flags. The slot flags take any
        // remaining result with non-null data, REQUEST_CHANGE picks included.
        super.onActivityResult(requestCode, resultCode, data);


        // this will be called when a image is selected from GALLERY
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && data != null) {
            // Example: a pick for slot 1 stores the content Uri in selectedImage, its string in
            // editImage and ImageList, and the Uri object itself as the tag. Later toString calls
            // on the tag return the same string. skipMemoryCache makes Picasso decode the image
            // again instead of reusing a cached bitmap.
            selectedImage = data.getData();
            ImageEditingMain.ImgID  = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageSlot1);
            imageSlot1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK )  {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID  = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageSlot2);
            imageSlot2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK)  {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID  = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageSlot3);
            imageSlot3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK)  {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID  = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageSlot4);
            imageSlot4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());


        }  else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK)  {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID  = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageSlot5);
            imageSlot5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click =false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click =false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED ) {
            btn3click =false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click =false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click =false;
        }else if(requestCode == SELECT_URI && resultCode == Activity.RESULT_OK){
            // The slot is reloaded only when changed is true on return, and SelectedImg, set by
            // the Edit choice, picks the slot. Both are cleared afterwards, so a later SELECT_URI
            // result matches no slot unless Edit runs again.
            if (ImageEditingMain.changed) {
                if(ImageEditingMain.SelectedImg.equals("img1")){
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageSlot1);
                    imageSlot1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    // The new source goes into both the tag and editImage, so a later drag and a
                    // rebuilt view both use the edited image.
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else if(ImageEditingMain.SelectedImg.equals("img2")){
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageSlot2);
                    imageSlot2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;

                } else if(ImageEditingMain.SelectedImg.equals("img3")){
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageSlot3);
                    imageSlot3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                } else if(ImageEditingMain.SelectedImg.equals("img4")){
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageSlot4);
                    imageSlot4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                } else if(ImageEditingMain.SelectedImg.equals("img5")){
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageSlot5);
                    imageSlot5.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                ImageEditingMain.SelectedImg = "";

                ImageEditingMain.changed = false;

            }
        }

        else if (slot1Selected && data != null) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID  = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            imageSlot1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageSlot1);
        } else if (slot2Selected && data != null) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID  = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            imageSlot2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageSlot2);
        } else if (slot3Selected && data != null) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID  = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            imageSlot3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageSlot3);
        } else if (slot4Selected && data != null) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID  = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            imageSlot4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageSlot4);
        } else if (slot5Selected && data != null) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID  = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            imageSlot5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageSlot5);
        }
    }
    @Override
    public void onClick(View v) {
        // Every case first stores the slot number in ImgID for the dialog's Edit choice. A slot
        // with a non-null selectedImage or a non-empty tag opens the dialog. An empty slot starts
        // a gallery pick under its own request code.
        switch(v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID  = 1;
                if (selectedImage != null) {
                    // Each click clears every lower-numbered flag and sets its own, so the clicked
                    // slot is always the first true flag that onActivityResult finds. Higher flags
                    // may stay true, but they are checked later.
                    slot1Selected = true;
                    slot2Selected = false;
                    opendialog();
                }
                else{
                    if(imageSlot1.getTag().toString().equalsIgnoreCase("")){
                        openGallery();
                    } else {
                        slot1Selected = true;
                        slot2Selected = false;
                        opendialog();
                    }
                    btn1click =true;
                }

                break;

            case R.id.image2:
                ImageEditingMain.ImgID  = 2;
                if(selectedImage2 != null){
                    slot1Selected = false;
                    slot2Selected = true;
                    opendialog();
                }else{
                    if(imageSlot2.getTag().toString().equalsIgnoreCase("")){
                        // Slot 2's pick uses RESULT_LOAD_IMAGE2, so its result reaches the slot 2
                        // branch whatever the flags hold; slots 3 to 5 below follow the same
                        // pattern with their own codes.
                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        slot1Selected = false;
                        slot2Selected = true;
                        opendialog();
                    }
                    btn2click =true;
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID  = 3;
                if(selectedImage3 != null){
                    slot1Selected = false;
                    slot2Selected = false;
                    slot3Selected = true;
                    opendialog();
                }else{
                    if(imageSlot3.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        slot1Selected = false;
                        slot2Selected = false;
                        slot3Selected = true;
                        opendialog();
                    }
                    btn3click =true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID  = 4;
                if(selectedImage4 != null){
                    slot1Selected = false;
                    slot2Selected = false;
                    slot3Selected = false;
                    slot4Selected = true;
                    opendialog();
                }else{
                    if(imageSlot4.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        slot1Selected = false;
                        slot2Selected = false;
                        slot3Selected = false;
                        slot4Selected = true;
                        opendialog();
                    }
                    btn4click =true;
                }
                break;

            case R.id.image5:
                ImageEditingMain.ImgID  = 5;
                if(selectedImage5 != null){
                    slot1Selected = false;
                    slot2Selected = false;
                    slot3Selected = false;
                    slot4Selected = false;
                    slot5Selected = true;
                    opendialog();
                }else{
                    if(imageSlot5.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    } else {
                        slot1Selected = false;
                        slot2Selected = false;
                        slot3Selected = false;
                        slot4Selected = false;
                        slot5Selected = true;
                        opendialog();
                    }
                    btn5click =true;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a drawable resource id. onCreateView must have run first, since it assigns
     * backgroundImage.
     */
    public void setIvBackground(int drawable) {
        backgroundImage.setImageResource(drawable);

    }

    /**
     * Half the margin goes on each side. For example, margin 40 gives a margin of 20 on every
     * edge. Integer division drops the odd unit, so margin 5 gives 2. The container's parent
     * must be a FrameLayout for the cast to succeed.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Setting the changed params back on the container makes it lay out again with the new
        // margins.
        containerLayout.setLayoutParams(params);
    }
}
