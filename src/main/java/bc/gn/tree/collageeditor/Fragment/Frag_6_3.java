/*
 * Shows a collage layout of six image slots whose pictures are picked from the gallery, edited
 * through a second screen and swapped by drag and drop. A click on a slot either starts a gallery
 * pick or opens a dialog with change, edit and cancel actions. Results come back through
 * onActivityResult, which routes them by request code to one slot or, for the change action, to
 * the slot marked pending. State is shared with other screens through static fields of
 * ImageEditingMain (ImgID, editImage..editimage6, SelectedImg, selected_uri, changed, ImageList).
 * The editImage values are what onCreateView reads to restore the slots, so every path that
 * changes a slot's picture also rewrites its stored value. All view fields are assigned in
 * onCreateView, so every other method assumes the view has been created.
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
 * The fragment is its own click and drag listener for all six slots; the long-click listener that
 * starts a drag is the inner dragTouchListener class.
 */
public class Frag_6_3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Parent view whose margins setOuterMargin changes; its layout params must be FrameLayout
     * params for that cast to work.
     */
    LinearLayout containerLayout;
    ImageView backgroundImage;
    /**
     * Each slot's tag is "" while the slot is empty, and otherwise holds its image as a Uri after
     * a gallery pick or as a String after a restore, an edit or a swap; code reads it through
     * toString() so both forms work.
     */
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    private View rootview;
    /**
     * The request codes 1, 512, 111, 112, 113, 114, 20 and 0 (REQUEST_CHANGE) are all different,
     * so each result matches at most one slot-specific branch in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * REQUEST_CHANGE is never assigned, so it is 0; no branch tests it, and its results fall
     * through to the final else branch of onActivityResult.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;
    /**
     * The pending flags mark the slot that a change-image result should replace. A click sets its
     * own flag and clears only the lower-numbered ones, and the final else branch tests them from
     * slot 1 upward, so the most recent click wins: after clicking slot 5 and then slot 2, flags 2
     * and 5 are both true, but slot 2 is tested first and is the one replaced.
     */
    boolean slot1Pending=false;
    boolean slot2Pending=false;

    /**
     * Set to true when a slot with no picked Uri is clicked, and reset to false when the gallery
     * pick for that slot is cancelled.
     */
    private boolean btn1click=false;
    private boolean btn2click=false;
    private boolean btn3click=false;
    private boolean btn4click=false;
    private boolean btn5click=false;
    private boolean btn6click=false;


    boolean slot3Pending=false;
    boolean slot4Pending=false;
    boolean slot5Pending=false;
    boolean slot6Pending=false;

    /**
     * Non-null only after a gallery pick for that slot was delivered to this instance; onClick
     * uses it to go straight to the dialog, and onDrag sets it back to null when a swap empties
     * the slot.
     */
    public Uri selectedImage;
    public Uri selectedImage2;

    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    public Uri selectedImage6;

    /**
     * Only slot 1 uses this helper; slots 2 to 6 build the same pick intent inline with their own
     * request codes.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Request code for the editing screen; its result reloads the slot named by
     * ImageEditingMain.SelectedImg.
     */
    public static final int SELECT_URI = 20;


    /**
     * Builds the slot action dialog; it must only be opened after ImgID and the pending flags for
     * the clicked slot have been set, because both the change and edit actions read them.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView edit=dialog.findViewById(R.id.tvEdit);
        TextView cancel=dialog.findViewById(R.id.tvCancle);

        TextView tvchangeimage=dialog.findViewById(R.id.tvChangeimage);

        tvchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The result for this code (0) is applied by the pending-flag branch of
                // onActivityResult, which is why the click handlers set those flags before opening
                // the dialog.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();

            }
        });


        // Copies the chosen slot's tag into selected_uri and names the slot in SelectedImg, so the
        // SELECT_URI result can be written back to the same slot; ImgID was set by onClick just
        // before the dialog opened.
        edit.setOnClickListener(view -> {

            Intent intent = null;
            if (ImageEditingMain.ImgID==1)
            {
                ImageEditingMain.SelectedImg="img1";

                // toString() turns either a Uri tag or a String tag into the same path text.
                ImageEditingMain.selected_uri=imageView1.getTag().toString();

                intent = new Intent(getActivity(), ImageEditingSecond.class);

            }
            else if (ImageEditingMain.ImgID==2)
            {
                ImageEditingMain.SelectedImg="img2";

                ImageEditingMain.selected_uri=imageView2.getTag().toString();

                intent = new Intent(getActivity(), ImageEditingSecond.class);

            }
            else if (ImageEditingMain.ImgID==3) {
                ImageEditingMain.SelectedImg="img3";

                ImageEditingMain.selected_uri = imageView3.getTag().toString();
                intent = new Intent(getActivity(), ImageEditingSecond.class);

            }
            else if (ImageEditingMain.ImgID==4) {

                ImageEditingMain.SelectedImg="img4";

                ImageEditingMain.selected_uri =imageView4.getTag().toString();
                intent = new Intent(getActivity(), ImageEditingSecond.class);

            }
            else if (ImageEditingMain.ImgID==5) {
                ImageEditingMain.SelectedImg="img5";
                ImageEditingMain.selected_uri =imageView5.getTag().toString();
                intent = new Intent(getActivity(), ImageEditingSecond.class);

            }


            else if (ImageEditingMain.ImgID==6) {
                ImageEditingMain.SelectedImg="img6";
                ImageEditingMain.selected_uri =imageView6.getTag().toString();
                intent = new Intent(getActivity(), ImageEditingSecond.class);

            }
            // startActivityForResult returns at once, so both assignments run before the editing
            // screen finishes; the SELECT_URI branch reloads the slot only if changed is true by
            // the time the result arrives.
            ImageEditingMain.changed=false;
            startActivityForResult(intent, SELECT_URI);
            ImageEditingMain.changed=false;


            dialog.dismiss();


        });

        cancel.setOnClickListener(view -> {
            dialog.dismiss();

        });



        dialog.show();
        // Copying the current attributes first means only width and height are overridden; they
        // are applied after show() on the dialog's live window.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the slot 1 pick branch also requires non-null data; for the other slots a null data
        // with RESULT_OK would fail at getData().
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && data != null) {
            selectedImage = data.getData();
            // ImgID records the slot that was last filled, the same value onClick sets when that
            // slot is clicked.
            ImageEditingMain.ImgID=1;

             // The stored path lets onCreateView restore the slot later; ImageList is appended
             // only on these first-pick branches, not when the change action replaces an image.
             ImageEditingMain.editImage=selectedImage.toString();
              ImageEditingMain.ImageList.add(selectedImage.toString());

            // skipMemoryCache makes Picasso read the image again instead of serving it from its
            // in-memory cache.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);
            // A non-empty tag is what later clicks and drag swaps read as the slot's image.
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2
                && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
              ImageEditingMain.editImage2=selectedImage2.toString();

            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);

            imageView2.setTag(selectedImage2);

                ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);
            imageView3.setTag(selectedImage3);

                ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4=selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);
            imageView4.setTag(selectedImage4);

                ImageEditingMain.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID=5;
            ImageEditingMain.editImage5=selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);
            imageView5.setTag(selectedImage5);

                ImageEditingMain.ImageList.add(selectedImage5.toString());

        }

        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {
            selectedImage6 = data.getData();
            ImageEditingMain.ImgID=6;
            ImageEditingMain.editimage6=selectedImage6.toString();
            Picasso.with(getActivity()).load(selectedImage6.toString()).skipMemoryCache().into(imageView6);
            imageView6.setTag(selectedImage6);

                ImageEditingMain.ImageList.add(selectedImage6.toString());

        }

        else if ((requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && data != null))
        {
            // For slot 1 a cancel with null data does not match this branch and falls through to
            // the final else branch, where every test needs non-null data, so nothing changes.
            btn1click=false;
        }

        else if ((requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED))
        {
            btn2click=false;
        }
        else if ((requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED))
        {
            btn3click=false;
        }
        else if ((requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED))
        {
            btn4click=false;
        }
        else if ((requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED))
        {
            btn5click=false;
        }

        else if ((requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED))
        {
            btn6click=false;
        }

        else if (requestCode == SELECT_URI && (resultCode == Activity.RESULT_OK)) {

            // Without changed set to true, an OK result from the editor leaves the slot as it was
            // and only clears the flag below.
            if (ImageEditingMain.changed) {
                // equals() on SelectedImg assumes it is non-null; the edit action always sets it
                // before launching the editor.
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView1);
                    // The edited path is stored both as the tag and in editImage, so a later swap
                    // or recreation uses the edited image.
                    imageView1.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg="";


                    ImageEditingMain.editImage=ImageEditingMain.selected_uri;


                }
                else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView2);
                    imageView2.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.editImage2=ImageEditingMain.selected_uri;

                } else if (ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView3);
                    imageView3.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg="";


                    ImageEditingMain.editImage3=ImageEditingMain.selected_uri;


                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView4);
                    imageView4.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg="";


                    ImageEditingMain.editImage4=ImageEditingMain.selected_uri;


                } else if (ImageEditingMain.SelectedImg.equals("img5")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView5);
                    imageView5.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;

                }


                else if (ImageEditingMain.SelectedImg.equals("img6")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView6);
                    imageView6.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg="";


                    ImageEditingMain.editimage6=ImageEditingMain.selected_uri;


                }

                // SelectedImg is cleared here for every slot, including slots 2 and 5 whose
                // branches do not clear it themselves.
                ImageEditingMain.SelectedImg = "";
            }
            ImageEditingMain.changed=false;

        }

        // Any other result replaces the image of the slot marked as pending
        else {
            // Reached by the change-image result (code 0) and by any result no branch above
            // handles; the flags are tested from slot 1 upward, and nothing is done when data is
            // null or no flag is set.
            if (slot1Pending && data!= null) {


                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage=selectedImage.toString();

                // Unlike a first pick, this replacement does not add the new path to ImageList.
                imageView1.setTag(selectedImage);
                Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);
             }

             else if ((slot2Pending && data!= null)) {

                 selectedImage2 = data.getData();
                 ImageEditingMain.ImgID=2;
                 ImageEditingMain.editImage2=selectedImage2.toString();

                 imageView2.setTag(selectedImage2);

                 Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);

             }

            else   if ((slot3Pending && data!= null)) {

                ImageEditingMain.ImgID = 3;

                selectedImage3 = data.getData();

                ImageEditingMain.editImage3=selectedImage3.toString();

                imageView3.setTag(selectedImage3);

                Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);

            }

            else   if ((slot4Pending && data!= null)) {
                selectedImage4 = data.getData();
                ImageEditingMain.ImgID=4;
                ImageEditingMain.editImage4=selectedImage4.toString();

                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);

            }

            else   if ((slot5Pending && data!= null)) {
                selectedImage5 = data.getData();
                ImageEditingMain.ImgID=5;
                ImageEditingMain.editImage5=selectedImage5.toString();

                imageView5.setTag(selectedImage5);
                Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);

            }

            else   if ((slot6Pending && data!= null)) {
                selectedImage6 = data.getData();
                ImageEditingMain.ImgID = 6;
                ImageEditingMain.editimage6=selectedImage6.toString();
                imageView6.setTag(selectedImage6);
                Picasso.with(getActivity()).load(selectedImage6.toString()).skipMemoryCache().into(imageView6);

            }

        }


    }

    @Override
    public void onClick(View view) {
        // Each case records the slot in ImgID and then opens the dialog for a filled slot or the
        // gallery for an empty one; a slot counts as filled if it has a picked Uri or a non-empty
        // tag.
        switch (view.getId()) {
            case (R.id.image1):
                ImageEditingMain.ImgID=1;
                // A non-null selectedImage means a pick was delivered in this instance, so the tag
                // check is skipped.
                if (selectedImage!=null)
                {
                    // Setting slot 1 and clearing slot 2 is enough for slot 1 to win, since it is
                    // tested first in the pending-flag branch.
                    slot1Pending=true;
                    slot2Pending=false;
                    opendialog();
                }
                else
                {
                    // Reached for a slot restored from editImage or filled by a drag swap; the tag
                    // was set to "" in onCreateView, so toString() never meets a null tag.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        slot1Pending=true;
                        slot2Pending=false;
                        opendialog();
                    }

                    // The flag is set whether the gallery or the dialog was opened.
                    btn1click=true;
                }

                break;

            case (R.id.image2):

                ImageEditingMain.ImgID=2;


                // Same logic as slot 1, but the gallery pick uses RESULT_LOAD_IMAGE2 (512).
                if (selectedImage2!=null)
                {
                     slot2Pending=true;
                      slot1Pending=false;
                     opendialog();
                }
                else
                {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE2);
                    } else {
                        slot2Pending=true;
                        slot1Pending=false;
                        opendialog();
                    }

                    btn2click=true;
                }

                break;

            case (R.id.image3):

                ImageEditingMain.ImgID=3;


                // Slot 3 clears the flags for slots 1 and 2 only; a stale flag for slots 4 to 6
                // does no harm because slot 3 is tested before them.
                if (selectedImage3!=null)
                {
                    slot2Pending=false;
                    slot1Pending=false;
                    slot3Pending=true;
                    opendialog();
                }
                else
                {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE3);
                    } else {
                        slot2Pending=false;
                        slot1Pending=false;
                        slot3Pending=true;
                        opendialog();
                    }
                    btn3click=true;
                }

                break;

            case (R.id.image4):

                ImageEditingMain.ImgID=4;


                // Slot 4 clears the flags for slots 1 to 3, and its gallery pick uses code 112.
                if (selectedImage4!=null)
                {
                    slot2Pending=false;
                    slot1Pending=false;
                    slot3Pending=false;
                    slot4Pending=true;
                    opendialog();
                }

                else
                {

                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE4);
                    } else {
                        slot2Pending=false;
                        slot1Pending=false;
                        slot3Pending=false;
                        slot4Pending=true;
                        opendialog();
                    }
                    btn4click=true;
                }

                break;

            case (R.id.image5):

                ImageEditingMain.ImgID=5;


                // Slot 5 clears the flags for slots 1 to 4, and its gallery pick uses code 113.
                if (selectedImage5!=null)
                {
                    slot2Pending=false;
                    slot1Pending=false;
                    slot3Pending=false;
                    slot4Pending=false;
                    slot5Pending=true;
                    opendialog();
                }

                else
                {

                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE5);
                    } else {
                        slot2Pending=false;
                        slot1Pending=false;
                        slot3Pending=false;
                        slot4Pending=false;
                        slot5Pending=true;
                        opendialog();
                    }
                    btn5click=true;
                }

                break;


            case (R.id.image6):

                ImageEditingMain.ImgID=6;


                // Slot 6 clears every other flag, since it is the last one tested in the
                // pending-flag branch; its gallery pick uses code 114.
                if (selectedImage6!=null)
                {
                    slot2Pending=false;
                    slot1Pending=false;
                    slot3Pending=false;
                    slot4Pending=false;
                    slot5Pending=false;
                    slot6Pending=true;
                    opendialog();
                }

                else
                {
                    if (imageView6.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE6);
                    } else {
                        slot2Pending=false;
                        slot1Pending=false;
                        slot3Pending=false;
                        slot4Pending=false;
                        slot5Pending=false;
                        slot6Pending=true;
                        opendialog();

                    }

                    btn6click=true;
                }

                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the returned view is attached by the fragment
        // framework.
        rootview = inflater.inflate(R.layout.fragment_6_3, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);
        imageView1 = rootview.findViewById(R.id.image1);
        // Each slot gets a long-click listener that starts a drag, the fragment as click and drop
        // target, and clipping to its outline.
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

        imageView6 = rootview.findViewById(R.id.image6);
        imageView6.setOnLongClickListener(new dragTouchListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setClipToOutline(true);

        // Every tag starts as "" so the click and drag code can call toString() on it; the restore
        // below overwrites it only for slots whose stored path is non-empty.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");
        imageView6.setTag("");


        // Restores slots from the static paths in ImageEditingMain, so images survive recreation
        // of this fragment. A restored slot has a tag but a null selectedImageN, so clicking it
        // opens the dialog with the same pending flags set as for a picked slot.
        if (!ImageEditingMain.editImage.equalsIgnoreCase(""))
        {

            imageView1.setTag(ImageEditingMain.editImage);
            // Restored slots get a String tag but leave selectedImage null, which is why onClick
            // also checks the tag.
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage,imageView1);
        }

        if (!ImageEditingMain.editImage2.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }


        if (!ImageEditingMain.editImage3.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase(""))
        {
            imageView4.setTag(ImageEditingMain.editImage4);

            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4,imageView4);
        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase(""))

        {
            imageView5.setTag(ImageEditingMain.editImage5);

            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage5,imageView5);
        }

        if (!ImageEditingMain.editimage6.equalsIgnoreCase("")){
            imageView6.setTag(ImageEditingMain.editimage6);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editimage6,imageView6);
        }

        return rootview;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // The drawables and tags are exchanged, the ImageEditingMain.editImage values follow the
        // tags and an emptied slot's selectedImageN is cleared. Dropping a view onto itself swaps
        // it with itself and changes nothing.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // The event's local state is the PassObject built by dragTouchListener, so the source
            // is always one of these slots.
            ImageView targetView = (ImageView) v;
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView sourceView = (ImageView) passObject.view;
            // The source drawable is kept in a local variable before the source view is
            // overwritten, so the two images trade places instead of both showing the target
            // image.
            Drawable sourceDrawable = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(sourceDrawable);

            // The target tag is read before setTag overwrites it; for example, dropping slot 1
            // holding "a" on empty slot 3 leaves slot 3 tagged "a" and slot 1 tagged "".
            String targetTag=v.getTag().toString();
            v.setTag(sourceView.getTag());
            sourceView.setTag(targetTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            ImageEditingMain.editImage5 = imageView5.getTag().toString();
            ImageEditingMain.editimage6 = imageView6.getTag().toString();
            // Clearing the picked Uri of an emptied slot makes its next click open the gallery
            // instead of the dialog.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
            if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
            if (ImageEditingMain.editimage6.equals("")) selectedImage6 = null;
        }

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot
        // registered to receive the later ACTION_DROP.
        return true;
    }
    @Override

    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a drawable resource id and shows it behind the slots.
     */
    public void setIvBackground(int id) {
        backgroundImage.setImageResource(id);
    }

    /**
     * Half of the value goes on each side, so the space between container edges is shared; for
     * example, 20 gives 10 on every side, and 15 gives 7 through integer division.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins((margin/2),(margin/2),(margin/2),(margin/2));
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * A long press starts a drag of the pressed slot; returning true consumes the long press, so
     * no click is sent for it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);

            // The clip data carries nothing; the dropped slot is found through the local-state
            // object instead, which is only passed within this app.
            ClipData data = ClipData.newPlainText("", "");
            view.startDrag(data, shadow, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so that onDrag can read it back from the drag event's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
