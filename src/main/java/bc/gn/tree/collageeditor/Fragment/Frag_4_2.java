/*
 * Fills a four-slot photo collage and keeps each slot's picture in step with the static fields of
 * ImageEditingMain. Tapping an empty slot opens the system gallery; tapping a filled slot shows a
 * dialog to change or edit its picture. Every chosen picture comes back through onActivityResult,
 * which works out the target slot from the request code or from shared flags. Each ImageView's tag
 * holds its image URI, or "" for an empty slot, and the editImage fields copy those tags so a
 * newly created view can restore them. Long-pressing a slot starts a drag, and dropping it on
 * another slot swaps their pictures and tags.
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

public class Frag_4_2 extends Fragment implements View.OnClickListener, View.OnDragListener{
    private View rootview;
    /**
     * Request codes that tell onActivityResult which slot a gallery pick belongs to: 1, 512, 111
     * and 112 map to slots one to four. They must differ from each other and from SELECT_URI, or a
     * result lands in the wrong branch.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Request code for the ImageEditingSecond screen; its result is routed to a slot by
     * ImageEditingMain.SelectedImg, not by this code.
     */
    public static final int SELECT_URI = 20;
    /**
     * Never assigned, so it holds 0. Results with this code match none of the explicit branches in
     * onActivityResult and fall through to the final else, which picks the slot from the
     * pendingReplace flags.
     */
    private int REQUEST_CHANGE;

    /**
     * Set by onClick just before the dialog opens, marking which slot a change-image pick should
     * replace.
     */
    boolean pendingReplace1 = false;
    boolean pendingReplace2 = false;

    /**
     * Set when a slot is tapped and cleared when the matching gallery pick is cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    boolean pendingReplace3 = false;
    boolean pendingReplace4 = false;


    LinearLayout containerLayout;
    ImageView backgroundView;
   /**
    * URIs picked from the gallery for slots one to four; null until a pick succeeds in this
    * instance, and reset to null when a drop leaves the slot empty.
    */
   public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public Frag_4_2() {

    }



    /**
     * Gallery picker for slot one; the other slots build the same intent inline with their own
     * request codes.
     */
    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * Wires each slot for tap, long press and drop, then restores pictures saved in
     * ImageEditingMain.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_4_2, container, false);

        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundView = rootview.findViewById(R.id.image_bg);

        imageView1 = rootview.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // Clips drawing to the view's outline, so a shaped background also shapes the picture.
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

        // Empty tags must be set before any restore, because onClick and onDrag call
        // getTag().toString() and treat "" as an empty slot.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");

        // The four editImage fields must be non-null here, since equalsIgnoreCase is called on
        // them. A non-empty value is both loaded into its slot and copied into the tag, so later
        // taps on that slot open the dialog.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage,imageView1);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);

        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4,imageView4);

        }



        return rootview;
    }

    /**
     * The first branch whose condition matches wins. Gallery picks for the four slots are checked
     * first, then cancellations, then edit results, then the change-image fallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the fallback branch uses these two: it builds the load there and starts it after
        // choosing the slot.
        RequestCreator picasso = null;
        ImageView imageView = null;

        // Slot one only; data must be non-null because getData() is called on it.
        if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == Activity.RESULT_OK
                && null != data) {
            selectedImage = data.getData();


            ImageEditingMain.ImgID = 1;

            ImageEditingMain.editImage = selectedImage.toString();


            // Each fresh pick is appended to ImageList. Picasso scales it to 700 by 700 and shows
            // the launcher icon while loading or on failure.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
            // The tag holds the Uri itself; its toString() gives the same text stored in
            // editImage.
            imageView1.setTag(selectedImage);


        } else if (requestCode == RESULT_LOAD_IMAGE2
                && resultCode == Activity.RESULT_OK) {
            // Slots two to four repeat the slot-one steps, each with its own request code, Uri
            // field, editImage field and view.
            selectedImage2 = data.getData();


            ImageEditingMain.ImgID = 2;

            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);

            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3
                && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();


            ImageEditingMain.ImgID = 3;

            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);

            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4
                && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();


            ImageEditingMain.ImgID = 4;

            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView4);

            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        }
        else if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == Activity.RESULT_CANCELED
                && null != data) {
            // Cancelling only clears the tap flag; the slot keeps its picture and tag.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2
                && resultCode == Activity.RESULT_CANCELED
                ) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3
                && resultCode == Activity.RESULT_CANCELED
                ) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4
                && resultCode == Activity.RESULT_CANCELED
                ) {
            btn4click = false;
        } else if (requestCode == SELECT_URI
                && resultCode == Activity.RESULT_OK
               ) {

            // Acts only if ImageEditingMain.changed is true when this result arrives. The dialog's
            // edit action sets it to false before launching, so an edit screen that returns
            // without setting it leaves the slot untouched.
            if (ImageEditingMain.changed) {


                // Each branch clears SelectedImg after use, so at most one of the four checks can
                // match. For example, "img3" fails the first two checks, updates slot three from
                // selected_uri, and the last check then sees "".
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView1);
                    imageView1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";


                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;


                }

                if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView2);
                    imageView2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";


                }
                if (ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView3);
                    imageView3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;


                }
                if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView4);
                    imageView4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;


                }

                // Reset so that a later SELECT_URI result with no new change does nothing.
                ImageEditingMain.changed = false;

            }

        } else {

            // Reached by the change-image pick (request code 0) and by any other unmatched result.
            // The target is the first of pendingReplace1 to 4 that is set, checked in that order,
            // and nothing happens when data is null.
            if (pendingReplace1 && null != data) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;

                ImageEditingMain.editImage = selectedImage.toString();

                imageView1.setTag(selectedImage);
                picasso = Picasso.with(getActivity())
                        .load(selectedImage.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                imageView = imageView1;
            } else if (pendingReplace2 && null != data) {
                selectedImage2 = data.getData();

                ImageEditingMain.ImgID= 2;

                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                picasso = Picasso.with(getActivity())
                        .load(selectedImage2.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                imageView = imageView2;
            } else if (pendingReplace3 && null != data) {
                selectedImage3 = data.getData();

                ImageEditingMain.ImgID= 3;

                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                picasso = Picasso.with(getActivity())
                        .load(selectedImage3.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                imageView = imageView3;
            } else if (pendingReplace4 && null != data) {
                selectedImage4 = data.getData();

                ImageEditingMain.ImgID= 4;

                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity())
                        .load(selectedImage4.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView4);
            }

            // picasso stays null when no flag matched, so no load starts; slot four loads directly
            // above and leaves it null.
            if (picasso != null)
                picasso.into(imageView);
        }

    }


    /**
     * Every tap first stores the slot number in ImgID, because the dialog's edit action reads it
     * to choose the slot.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A slot counts as empty only if nothing was picked here and its tag is "". A slot
                // restored from ImageEditingMain has a null Uri but a non-empty tag, so tapping it
                // opens the dialog.
                if (selectedImage == null) {
                    if (imageView1.getTag().toString().equalsIgnoreCase(""))
                        openGallery();
                    else {
                        // Sets this slot's replace flag and clears the others named here, so the
                        // fallback branch in onActivityResult targets this slot.
                        pendingReplace1 = true;
                        pendingReplace2 = false;
                        opendialog();
                    }
                    btn1click = true;
                } else {
                    pendingReplace1 = true;
                    pendingReplace2 = false;
                    opendialog();

                }

                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 == null) {
                    if (imageView2.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    else {
                        pendingReplace2 = true;
                        pendingReplace1 = false;
                        opendialog();
                    }
                    btn2click = true;
                } else {
                    pendingReplace2 = true;
                    pendingReplace1 = false;
                    opendialog();

                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 == null) {
                    if (imageView3.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    else {
                        pendingReplace2 = false;
                        pendingReplace1 = false;
                        pendingReplace3 = true;
                        opendialog();
                    }
                    btn3click = true;
                } else {
                    pendingReplace2 = false;
                    pendingReplace1 = false;
                    pendingReplace3 = true;
                    opendialog();

                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 == null) {
                    if (imageView4.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    else {
                        pendingReplace2 = false;
                        pendingReplace1 = false;
                        pendingReplace3 = false;
                        pendingReplace4 = true;
                        opendialog();
                    }
                    btn4click = true;
                } else {
                    pendingReplace2 = false;
                    pendingReplace1 = false;
                    pendingReplace3 = false;
                    pendingReplace4 = true;
                    opendialog();

                }
                break;


        }

    }

    /**
     * Builds a title-less dialog from custom_dialog with change, edit and cancel actions; each
     * action dismisses it.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView tvCancel = dialog.findViewById(R.id.tvCancle);

        TextView tvChangeimage = dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pick returns with REQUEST_CHANGE and reaches the pendingReplace fallback in
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();

            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps ImgID 1 to 4 onto "img1" to "img4" and copies that slot's tag text into
                // selected_uri. The SELECT_URI branch later writes the result back to the same
                // slot.
                Intent editIntent = null;
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    editIntent = new Intent(getActivity(), ImageEditingSecond.class);
                }

                // Started with SELECT_URI, so its result is matched by the edit branch rather than
                // a slot-specific gallery branch.
                startActivityForResult(editIntent, SELECT_URI);

                // Cleared before the edit screen runs, so only a change recorded during this visit
                // is applied on return.
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
        // The window's attributes are copied after show() and widened to full screen width, with
        // the height wrapping the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Returns true for every event. A listener that does not accept ACTION_DRAG_STARTED receives
     * no later events for that drag, including the drop.
     */
    @Override
    public boolean onDrag(View layoutview, DragEvent dragevent) {


        int action = dragevent.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // The listener is attached only to the four slot ImageViews, so this cast holds.
                ImageView dropTarget = (ImageView) layoutview;

                // The local state is the PassObject created in dragTouchListener, and its view is
                // the slot being dragged.
                ImageView dragSource = (ImageView) ((PassObject) dragevent.getLocalState()).dragView;

                // swap the images and their tags between the drop target and the dragged view
                Drawable targetDrawable= dropTarget.getDrawable();
                dropTarget.setImageDrawable(dragSource.getDrawable());
                dragSource.setImageDrawable(targetDrawable);

                // Tags are swapped the same way as drawables; dropping a slot onto itself leaves
                // both unchanged.
                String targetTag = "";
                targetTag= dropTarget.getTag().toString();
                dropTarget.setTag(dragSource.getTag());
                dragSource.setTag(targetTag);
                // The stored values follow the tags, so a new view restores the swapped slots and
                // an emptied slot opens the gallery again.
                ImageEditingMain.editImage = imageView1.getTag().toString();
                ImageEditingMain.editImage2 = imageView2.getTag().toString();
                ImageEditingMain.editImage3 = imageView3.getTag().toString();
                ImageEditingMain.editImage4 = imageView4.getTag().toString();
                // Example: slot one, tagged with a URI, dropped onto empty slot three. Slot three
                // gets the URI and slot one gets "", so editImage becomes "" and selectedImage
                // becomes null, and the next tap on slot one opens the gallery. selectedImage3
                // stays null, but slot three's new tag now leads to the dialog.
                if (ImageEditingMain.editImage.equals("")) selectedImage = null;
                if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
                if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
                if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
                break;

            default:
                break;
        }


        return true;
    }

    /**
     * A long press starts a drag of the pressed slot; returning true consumes the press, so the
     * tap listener does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty, because the dragged view travels in the local state instead,
            // which only drop listeners in this app can see.
            ClipData dragData = ClipData.newPlainText("", "");


            View.DragShadowBuilder myshadow = new View.DragShadowBuilder(view);


            // The shadow copies the slot's current look. Flags 0 keep the drag inside this window.
            view.startDrag(dragData, myshadow, new PassObject(view), 0);

            return true;
        }
    }

    /**
     * Carries the dragged view from onLongClick to onDrag through the drag's local state.
     */
    class PassObject {
        View dragView;

        PassObject(View view) {
            dragView = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Works only after onCreateView, since backgroundView is null before then.
     */
    public void setIvBackground(int id) {
        backgroundView.setImageResource(id);
    }
    /**
     * Also needs the view created, and the container's parent must use FrameLayout params, or the
     * cast fails.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        // Each side gets half the margin, using integer division: 30 gives 15, and 31 also gives
        // 15.
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(lp);
    }

}
