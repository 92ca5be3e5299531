/*
 * Shows a four-slot photo collage whose slots are filled from the device gallery, swapped by drag
 * and drop, and sent to an editing screen. Each slot's image address is kept in its view tag and
 * mirrored into static fields of ImageEditingMain (editImage to editImage4), which onCreateView
 * reads to restore the slots. A tap on an empty slot starts a gallery pick with a slot-specific
 * request code, and a tap on a filled slot opens a dialog to change or edit it. onActivityResult
 * routes each returned result by request code to the right slot and loads the image with Picasso
 * or ImageEditingMain.loadImage. The background and outer margin are set from outside through two
 * public setters.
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

/**
 * The fragment is the click and drag listener for all four slot views, so onClick tells slots
 * apart by view id and onDrag by the view it is handed.
 */
public class Frag_4_6 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request codes for the first gallery pick of each slot are 1 here and 512, 111 and 112 below.
     * onActivityResult compares the incoming code with each of them to choose the slot, so they
     * must stay distinct from each other and from SELECT_URI.
     */
    private static int RESULT_LOAD_IMAGE = 1;

    ImageView imageView1, imageView2, imageView3, imageView4, backgroundView;
    LinearLayout containerLayout;
    private View rootview;
    /**
     * Request code for the ImageEditingSecond screen. Its result is acted on only when it comes
     * back OK.
     */
    public static final int SELECT_URI = 20;
    /**
     * Each is set from a gallery result in this fragment instance. A non-null value makes a tap on
     * that slot open the dialog at once, without looking at the tag. A drop that empties a slot
     * resets the matching field to null.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    /**
     * Never assigned, so it keeps the int default of zero. Zero matches none of the other request
     * codes, so a change-image result falls through to the last branch of onActivityResult.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111, RESULT_LOAD_IMAGE4 = 112;
    /**
     * The selected flags record which slot opened the dialog, so that a change-image result can be
     * written back to that slot.
     */
    boolean selected1 = false, selected2 = false, selected4;
    private boolean btn1click = false, btn2click = false, btn3click, btn4click;
    boolean selected3 = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_6, container, false);
        // The container is the view whose margins setOuterMargin changes, and backgroundView is
        // the view setIvBackground draws into.
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundView = rootview.findViewById(R.id.image_bg);

        imageView1 = rootview.findViewById(R.id.image1);
        // A long press starts a drag, a tap opens the gallery or the dialog, and every slot
        // accepts drops, so any slot can be dragged onto any other. setClipToOutline trims the
        // image to the view's outline shape.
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


        // Every tag starts as an empty string before the restore. onClick, onDrag and the edit
        // dialog all call getTag().toString(), and a null tag would throw there. An empty tag is
        // what onClick reads as a slot with no image.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");


        // Restores each slot from the static ImageEditingMain fields, which outlive this view, so
        // a recreated fragment shows the same images in the same slots.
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

        return rootview;
    }

    /**
     * Starts a drag that carries the pressed view as local state. The clip data is empty because
     * onDrag reads only the local state. Returning true consumes the long press, so the tap
     * handler does not also run.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Wraps the view being dragged so onDrag can cast getLocalState() back and find the source
     * slot.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Returns true for every event, which also answers ACTION_DRAG_STARTED and so keeps each slot
     * eligible for the later drop. Only ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Swaps drawable and tag between the dragged slot and the target. Dropping a slot on
            // itself swaps it with itself and changes nothing. The selectedImage and editImage
            // fields are updated from the swapped tags.
            ImageView dropTarget = (ImageView) v;

            PassObject passObject = (PassObject) event.getLocalState();
            ImageView draggedView = (ImageView) passObject.view;
            // Both drawables are read before either is set. If one were set first, the second set
            // would copy the image that had already been replaced.
            Drawable newDraggedDrawable = dropTarget.getDrawable();
            Drawable newDropTargetDrawable = draggedView.getDrawable();
            draggedView.setImageDrawable(newDraggedDrawable);
            dropTarget.setImageDrawable(newDropTargetDrawable);
            // The target's tag is saved first so it survives being overwritten by the dragged
            // view's tag.
            String tag = v.getTag().toString();
            v.setTag(draggedView.getTag());
            draggedView.setTag(tag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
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
     * Set the background of the current item
     * The ID of the background to set
     */
    public void setIvBackground(int id) {
        //Sets the drawable
        backgroundView.setImageResource(id);
    }

    /**
     * Puts half of outerMargin on each side of the container. For 30, each side gets 15; for 25,
     * integer division gives 12. The cast requires the container's parent to supply
     * FrameLayout.LayoutParams.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        containerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Each case first stores the slot number in ImageEditingMain.ImgID, which the dialog's
        // edit action reads to pick the slot. A slot opens the dialog when it has an image picked
        // here or a non-empty tag. Otherwise it starts a gallery pick under its own request code.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null) {
                    selected1 = true;
                    selected2 = false;
                    opendialog();
                } else {
                    if (imageView1.getTag().toString().equalsIgnoreCase(""))
                        openGallery();
                    else {
                        selected1 = true;
                        selected2 = false;
                        opendialog();
                    }

                    btn1click = true;

                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;

                if (selectedImage2 != null) {
                    selected2 = true;
                    selected1 = false;
                    opendialog();
                } else {

                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {

                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        selected2 = true;
                        selected1 = false;
                        opendialog();
                    }
                    btn2click = true;
                }

                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;

                if (selectedImage3 != null) {
                    selected2 = false;
                    selected1 = false;
                    selected3 = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {

                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        selected2 = false;
                        selected1 = false;
                        selected3 = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {
                    selected2 = false;
                    selected1 = false;
                    selected3 = false;
                    selected4 = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {

                        startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        selected2 = false;
                        selected1 = false;
                        selected3 = false;
                        selected4 = true;
                        opendialog();
                    }

                    btn4click = true;
                }
                break;
        }
    }

    /**
     * Builds a dialog with no title and three actions. Change image starts a gallery pick under
     * REQUEST_CHANGE, whose result lands in the last branch of onActivityResult. Edit hands the
     * slot to ImageEditingSecond, and Cancel only closes the dialog.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView tvChangeimage = dialog.findViewById(R.id.tvChangeimage);
        TextView tvCancle = dialog.findViewById(R.id.tvCancle);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit records the slot name and its tag string in ImageEditingMain. The
                // SELECT_URI handler reads them back to know which view to reload and from which
                // address.
                Intent intent = null;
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
                }
                startActivityForResult(intent, SELECT_URI);
                // changed is cleared before the editor runs. The SELECT_URI handler therefore
                // reloads the slot only if changed is true again by the time the result arrives.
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
        // The full-width, content-height size is applied after show(). It is set on a copy of the
        // window's current attributes, so the other attributes are kept.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Starts the system image picker for slot 1. The result comes back under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        startActivityForResult(new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful first pick stores the returned Uri and mirrors it into editImage so it
        // survives view recreation. It also appends the Uri to ImageEditingMain.ImageList and
        // loads it at 700 by 700, with the launcher icon as placeholder and error image. Slots 2
        // to 4 below do the same with their own fields.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());

            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);

            // The tag is set to the Uri object, not a string. Later readers call toString() on it,
            // so both the string and the Uri form work.
            imageView1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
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
                    ImageEditingMain.SelectedImg = "";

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

                }
                ImageEditingMain.changed = false;
            }
        } else {
            // Reached by the REQUEST_CHANGE result and any other unmatched code. Slots 1 to 3
            // build the request into requestCreator and load once at the end.
            RequestCreator requestCreator = null;
            ImageView imageView=null;
            // The selected flags are checked in the order 1 to 4, and the first true one wins.
            // Example: tapping filled slot 4 sets selected4, then tapping filled slot 1 sets
            // selected1 without clearing selected4. A change picked from that dialog then goes to
            // slot 1. The null checks on data keep a result with no data from changing any slot.
            if (selected1 && (data != null)) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();

                imageView1.setTag(selectedImage);
               requestCreator= Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
                imageView=imageView1;

            } else if (selected2 && (data != null)) {
                selectedImage2 = data.getData();
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();

                imageView2.setTag(selectedImage2);
              requestCreator= Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
              imageView=imageView2;
            } else if (selected3 && (data != null)) {
                selectedImage3 = data.getData();
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();

                imageView3.setTag(selectedImage3);
              requestCreator= Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
                imageView=imageView3;
            } else if (selected4&& (data != null)) {
                selectedImage4 = data.getData();
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();

                imageView4.setTag(selectedImage4);
               // Slot 4 loads immediately instead of through requestCreator, which stays null, so
               // the final into() is skipped for it.
               Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            }
            // into() runs only when one of slots 1 to 3 built a request. imageView was set in that
            // same branch, so the request always goes to its own slot.
            if(requestCreator!=null)requestCreator.into(imageView);
        }
    }
}
