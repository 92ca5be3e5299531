/*
 * Runs a five-slot photo collage screen. Each slot ImageView is filled from the system gallery,
 * can be replaced or sent to ImageEditingSecond through a small dialog, and can swap its picture
 * with another slot by long-press drag and drop. Slot state lives in two places that have to stay
 * in step: the view tags, which hold the picture's URI or an empty string, and the static fields
 * of ImageEditingMain. onClick chooses between picking and the dialog, and the dialog and pickers
 * start activities whose results onActivityResult routes back to a slot by request code.
 * onCreateView has to run before the click, drag and setter methods, since it finds every view
 * they use and restores slots from the editImage fields.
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

public class Frag_5_2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for slot 1's first gallery pick. Slots 2 to 5 use their own codes below, so
     * onActivityResult can tell which slot a returned image belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Picked URI for slot 1. When it is non-null, onClick treats the slot as filled and opens the
     * dialog. onDrag sets it back to null when a swap leaves the slot empty.
     */
    public Uri selectedImage;
    private View rootview;
    LinearLayout containerLayout;
    ImageView backgroundView, image1View, image2View, image3View, image4View, image5View;
    /**
     * Request code for the editing screen, whose result reloads the slot named in
     * ImageEditingMain.SelectedImg.
     */
    public static final int SELECT_URI = 20;
    /**
     * Never assigned, so it holds 0. The "Change image" pick uses it, and since 0 matches none of
     * the other request codes, that result falls through to the imageNActive branches at the end
     * of onActivityResult.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    public Uri selectedImage2, selectedImage3, selectedImage4, selectedImage5;
    /**
     * Record which slot a "Change image" pick should replace. onClick sets them just before
     * opening the dialog.
     */
    boolean image1Active = false, image2Active = false, image3Active = false, image4Active = false, image5Active = false;
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false;

    /**
     * Starts the first pick for slot 1; the chosen URI comes back in onActivityResult under
     * RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    /**
     * Shows the Edit / Change image / Cancel dialog for the slot in ImageEditingMain.ImgID, which
     * onClick sets before calling this. Every button dismisses the dialog after acting.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView tvchangeImage = dialog.findViewById(R.id.tvChangeimage);
        TextView tvcancel = dialog.findViewById(R.id.tvCancle);

        tvchangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries REQUEST_CHANGE (0), so it is handled by the imageNActive
                // branches, not by the first-pick branches.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent=null;
                // Records the slot name and the slot's current tag in ImageEditingMain, so the
                // editor knows which image to open and the SELECT_URI branch knows which view to
                // reload. For example, ImgID 3 gives SelectedImg "img3" and selected_uri equal to
                // image3View's tag.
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

                } else if (ImageEditingMain.ImgID == 5) {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                startActivityForResult(intent, SELECT_URI);
                // Cleared after launching, so the SELECT_URI branch reloads the slot only if
                // changed is true again when the editor returns.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });

        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Applied after show(): the dialog is widened to the full window width while its height
        // still wraps its content.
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

        // Slot 1 first pick. Only an OK result with data is used.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                // The URI is written to three places: this field, which onClick checks;
                // ImageEditingMain.editImage, which onCreateView restores from; and the view tag,
                // which onDrag swaps.
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                // First picks are appended to ImageEditingMain.ImageList; the change-image
                // branches further down do not append.
                ImageEditingMain.ImageList.add(selectedImage.toString());
                // skipMemoryCache makes Picasso decode the URI again rather than reuse a cached
                // bitmap.
                Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1View);
                // The tag holds the Uri object itself. Every reader calls toString() on it, so a
                // Uri tag and a String tag behave the same.
                image1View.setTag(selectedImage);


            }

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            // Slots 2 to 5 repeat slot 1's steps with their own URI field, editImage field and
            // view; they read data without a null check.
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);
            image2View.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);
            image3View.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(image4View);
            image4View.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());


        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {

            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();

            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(image5View);
            image5View.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());

        }else if(requestCode==RESULT_LOAD_IMAGE && resultCode==Activity.RESULT_CANCELED && data!=null){
            btn1click=false;
        }
        else if(requestCode==RESULT_LOAD_IMAGE2 && resultCode==Activity.RESULT_CANCELED){
            btn2click=false;
        }
        else if(requestCode==RESULT_LOAD_IMAGE3 && resultCode==Activity.RESULT_CANCELED){
            btn3click=false;
        }
        else if(requestCode==RESULT_LOAD_IMAGE4 && resultCode==Activity.RESULT_CANCELED){
            btn4click=false;
        }
        else if(requestCode==RESULT_LOAD_IMAGE5 && resultCode==Activity.RESULT_CANCELED){
            btn5click=false;
        }

        //result from the editing screen
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // Runs only if ImageEditingMain.changed is true, which the Edit button clears before
            // launching the editor. The edited URI then replaces both the drawable and the tag of
            // the slot named by SelectedImg.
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

                } else if (ImageEditingMain.SelectedImg.equals("img5")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image5View);
                    image5View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;

                }

                // Cleared after every slot branch, which also covers slots 2 and 5, whose branches
                // do not clear SelectedImg themselves.
                ImageEditingMain.SelectedImg = "";
                ImageEditingMain.changed=false;
            }

        }
        //change image
        else if (image1Active && data != null) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1View.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1View);

        } else if (image2Active && data != null) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2View.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);

        } else if (image3Active && data != null) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3View.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);

        } else if (image4Active && data != null) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4View.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(image4View);

        } else if (image5Active && data != null) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            image5View.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(image5View);
        }

    }

    @Override
    public void onClick(View v) {
        // ImgID is set first in every case, because opendialog's Edit button reads it to choose
        // the slot.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A non-null URI field means the slot was filled in this view, so the dialog opens
                // straight away.
                if (selectedImage != null) {

                    image1Active = true;
                    image2Active = false;
                    opendialog();
                } else {
                    // If the field is null, the tag decides. An empty tag means nothing was
                    // restored or dropped here, so the gallery opens. A non-empty tag comes from
                    // onCreateView restoring editImage or from onDrag, so the dialog opens
                    // instead.
                    if(image1View.getTag().toString().equalsIgnoreCase("")){
                        openGallery();
                    }
                    else {
                        image1Active = true;
                        image2Active = false;
                        opendialog();
                    }
                    // Set whether the gallery or the dialog was opened; only a cancelled pick
                    // resets it.
                    btn1click=true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {

                    // Same flag rule as slot 1: only the lower-numbered flags are cleared, which
                    // is enough for the ascending test order in onActivityResult.
                    image2Active = true;
                    image1Active = false;
                    opendialog();
                } else {
                    if(image2View.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        image2Active = true;
                        image1Active = false;
                        opendialog();
                    }

                    btn2click=true;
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
                    if(image3View.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        image2Active = false;
                        image1Active = false;
                        image3Active = true;
                        opendialog();
                    }

                    btn3click=true;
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
                    if(image4View.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        image2Active = false;
                        image1Active = false;
                        image3Active = false;
                        image4Active = true;
                        opendialog();
                    }

                    btn4click=true;
                }
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null) {
                    image2Active = false;
                    image1Active = false;
                    image3Active = false;
                    image4Active = false;
                    image5Active = true;
                    opendialog();
                } else {
                    if(image5View.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    } else {
                        image2Active = false;
                        image1Active = false;
                        image3Active = false;
                        image4Active = false;
                        image5Active = true;
                        opendialog();
                    }

                    btn5click=true;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain ll_ContainerFragment, image_bg and image1 to image5, since every
        // later method uses these references.
        rootview = inflater.inflate(R.layout.fragment_5_2, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundView = rootview.findViewById(R.id.image_bg);
        //create listeners for the images
        image1View = rootview.findViewById(R.id.image1);
        // Each slot gets three roles: a long press starts a drag, a tap goes to onClick, and the
        // view itself accepts drops in onDrag.
        image1View.setOnLongClickListener(new dragTouchListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        // Clips drawing to the view's outline, so a picture is trimmed to the shape the view's
        // background defines.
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

        // Every tag starts as "" so the toString() and equalsIgnoreCase checks in onClick and
        // onDrag never see a null tag.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");
        image5View.setTag("");
   // Restores slots from the static editImage fields, so a recreated view shows the earlier
   // pictures. These fields must not be null, or the equalsIgnoreCase call throws. The
   // selectedImage fields stay null here, which is why onClick checks the tag.
   if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
       image1View.setTag(ImageEditingMain.editImage);
       ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage,image1View);
    }

        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {

            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,image2View);
            image2View.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,image3View);
            image3View.setTag(ImageEditingMain.editImage3);
        }

        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            image4View.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4,image4View);

        }

        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            image5View.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage5,image5View);
        }

        return rootview;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is acted on. Returning true for every event, including
        // ACTION_DRAG_STARTED, keeps each slot registered to receive the later drop.
        if(event.getAction() == DragEvent.ACTION_DROP){

            ImageView dropZone = (ImageView)v;

            //handle the dragged view being dropped over a target view
            final ImageView draggedView = (ImageView)((PassObject)event.getLocalState()).dragView;

            //assign drawables

            Drawable drawableDropzone = dropZone.getDrawable();
            Drawable drawableDragzone = draggedView.getDrawable();

            // Pictures are swapped by exchanging drawables. A slot with no picture passes null,
            // which leaves the other slot blank.
            draggedView.setImageDrawable(drawableDropzone);
            dropZone.setImageDrawable(drawableDragzone);


            //assign tags (used for swapspace)

            String zoneTag = v.getTag().toString();

            v.setTag(draggedView.getTag());
            draggedView.setTag(zoneTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = image1View.getTag().toString();
            ImageEditingMain.editImage2 = image2View.getTag().toString();
            ImageEditingMain.editImage3 = image3View.getTag().toString();
            ImageEditingMain.editImage4 = image4View.getTag().toString();
            ImageEditingMain.editImage5 = image5View.getTag().toString();
            // Continuing that example, editImage becomes "" and selectedImage is cleared, so the
            // next tap on slot 1 opens the gallery. selectedImage3 stays null, but its non-empty
            // tag makes onClick open the dialog.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
            if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
        }
        return true;
    }

    //drag and drop listener for images
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, dragShadowBuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire.
            return true;
        }
    }

    /**
     * Wraps the source view so onDrag can reach it through DragEvent.getLocalState().
     */
    class PassObject {
        View dragView;


        PassObject(View v) {
            dragView = v;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Replaces the picture behind the slots with a drawable resource id. It needs onCreateView to
     * have run first.
     */
    public void setIvBackground(int res){
        backgroundView.setImageResource(res);
    }

    /**
     * Splits the given margin in half on every side using integer division: 20 gives 10 per side,
     * and 15 gives 7. The container's parent must be a FrameLayout, or the cast throws.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(margin/2,margin/2,margin/2,margin/2);
        containerLayout.setLayoutParams(layoutParams);
    }

}
