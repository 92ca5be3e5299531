/*
 * Holds a three-slot collage: three ImageViews over a background image, each filled from the
 * gallery, edited in ImageEditingSecond or swapped with another slot by dragging. State is shared
 * through ImageEditingMain's static fields: editImage, editImage2 and editImage3 restore the slots
 * when the view is built, and ImgID marks the slot a click or the dialog acts on. Results come
 * back through onActivityResult and are told apart by request code. Each view's tag carries its
 * image as a URI string or Uri, and an empty tag marks an empty slot. setImg_Background and
 * setOuterMargin need onCreateView to have run first.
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
import android.util.Log;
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

public class Frag_3_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request codes for the first pick into slots 1, 2 and 3. onActivityResult tells the slots
     * apart by these values, so they must stay distinct from each other, from SELECT_URI and from
     * REQUEST_CHANGE.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    /**
     * Set by onClick so that a result matching no request code in onActivityResult is applied to
     * the clicked slot.
     */
    boolean replaceImage1 = false;
    boolean replaceImage2 = false;
    boolean replaceImage3 = false;

    /**
     * Never assigned, so it holds 0. The dialog's change option uses it, and since 0 matches no
     * other request code, its result falls through to the replace branches.
     */
    private int REQUEST_CHANGE;
    /**
     * Set by picks and replaces here and cleared when a drop leaves its slot empty. A non-null
     * value makes a click open the dialog instead of the gallery.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;

    ImageView backgroundImage;
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;
    private View rootview;
    LinearLayout containerLayout;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    boolean replacePending = false;
    /**
     * Request code for the ImageEditingSecond round trip started by the dialog's edit option.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment3_1, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);
        image1View = rootview.findViewById(R.id.image1);
        // Clipping to the outline keeps each image drawn inside its view's outline shape.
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
        // Tags start empty so every later getTag().toString() has a value, and an empty tag means
        // the slot has no image yet.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");

        // Restores slots from values saved in ImageEditingMain, for example by a drop or an edit,
        // so a rebuilt view shows the same images.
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
        return rootview;
    }

    /**
     * Three-option dialog for a filled slot. Change re-picks from the gallery, and edit hands the
     * slot's tag to ImageEditingSecond through ImageEditingMain.selected_uri and SelectedImg.
     * Cancel only closes the dialog.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView editDialogOpt = dialog.findViewById(R.id.tvEdit);
        TextView CancleOpt = dialog.findViewById(R.id.tvCancle);
        TextView changeOpt = dialog.findViewById(R.id.tvChangeimage);

        changeOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);

                dialog.dismiss();
            }
        });
        editDialogOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = null;
                // ImgID was set by onClick before the dialog opened, so it names the slot whose
                // tag is sent for editing.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1View.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2View.getTag().toString();

                    i = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3View.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                }
                // changed is cleared around the launch, so the SELECT_URI result reloads a slot
                // only if changed is true again by the time that result arrives.
                ImageEditingMain.changed = false;
                startActivityForResult(i, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        CancleOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Layout params are applied after show(), widening the dialog to the full window width
        // while copyFrom keeps its other attributes.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }


    /**
     * A long press starts a drag whose empty ClipData is only a placeholder. The source view
     * travels as local state in a PassObject, which onDrag reads on the drop target.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject object = new PassObject(v);
            v.startDrag(data, shadowBuilder, object, 0);
            return true;
        }

    }

    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, keeps each image view
     * receiving events for the drag, so any of the three can take the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:

                // swap the dragged image and its tag with the drop target's
                final ImageView viewDest = (ImageView) v;
                // Local state is the PassObject built by dragTouchListener, holding the slot view
                // that was long-pressed.
                PassObject object = (PassObject) event.getLocalState();
                ImageView viewSrc = (ImageView) object.view;
                final Drawable srcDrawable = viewSrc.getDrawable();
                Drawable destDrawable = viewDest.getDrawable();
                viewSrc.setImageDrawable(destDrawable);
                viewDest.setImageDrawable(srcDrawable);
                // Tags move with the drawables. For example, dragging a filled slot 1 onto an
                // empty slot 3 leaves slot 1 tagged "" and slot 3 tagged with the image. Dropping
                // a view on itself changes nothing.
                String destTag = v.getTag().toString();
                v.setTag(viewSrc.getTag());
                viewSrc.setTag(destTag);
                // The stored values follow the tags, so a new view restores the swapped slots and
                // an emptied slot opens the gallery again.
                ImageEditingMain.editImage = image1View.getTag().toString();
                ImageEditingMain.editImage2 = image2View.getTag().toString();
                ImageEditingMain.editImage3 = image3View.getTag().toString();
                // Only empty slots are cleared here. A non-null selectedImage is not swapped, so
                // it stays with its slot number rather than with the image.
                if (ImageEditingMain.editImage.equals("")) selectedImage = null;
                if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
                if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
                break;
            case DragEvent.ACTION_DRAG_ENDED:
            default:
                break;
        }
        return true;
    }

    /**
     * Pick for slot 1; slots 2 and 3 start their picks inline in onClick with their own request
     * codes.
     */
    private void openGallery() {

        startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RESULT_LOAD_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First pick into slot 1: the URI is stored as editImage, added to
        // ImageEditingMain.ImageList and set as the tag. Picasso's cached copy is invalidated and
        // the memory cache is skipped, so picking the same URI again reloads it.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {

            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).invalidate(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1View);
            image1View.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).invalidate(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);
            image2View.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).invalidate(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);
            image3View.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else {
            // A cancelled pick clears that slot's click flag; for slot 1, only when data came back
            // as well.
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    btn1click = false;

                }
            } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
                btn2click = false;
            } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {

                btn3click = false;
            } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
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
                    }

                    ImageEditingMain.changed = false;
                }
            } else if (replaceImage1 && data != null) {
                Uri img = data.getData();
                selectedImage = img;
                Log.e("change image", "" + img);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();

                image1View.setTag(img);
                Picasso.with(getActivity()).load(img.toString()).skipMemoryCache().into(image1View);

            } else if (replaceImage2 && data != null) {

                Uri img = data.getData();
                selectedImage2 = img;

                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                image2View.setTag(img);
                Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);
            } else if (replaceImage3 && data != null) {
                Uri img = data.getData();
                selectedImage3 = img;
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                image3View.setTag(img);
                Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);
            }

        }
    }

    /**
     * A slot already filled by a pick here opens the dialog with its replace flag set. Otherwise
     * an empty tag opens the gallery, and a tag restored from ImageEditingMain opens the dialog
     * with the same flags set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null) {

                    replaceImage1 = true;
                    replaceImage2 = false;
                    opendialog();
                } else {
                    if (image1View.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        replaceImage1 = true;
                        replaceImage2 = false;
                        opendialog();
                    }
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    replaceImage2 = true;
                    replaceImage1 = false;
                    opendialog();
                } else {
                    if (image2View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE2);
                    } else {
                        replaceImage2 = true;
                        replaceImage1 = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    replaceImage3 = true;
                    replaceImage1 = replaceImage2 = false;
                    opendialog();
                } else {
                    if (image3View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE3);
                    } else {
                        replaceImage3 = true;
                        replaceImage1 = replaceImage2 = false;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs onCreateView to have run, since backgroundImage is set there.
     */
    public void setImg_Background(int img) {
        backgroundImage.setImageResource(img);
    }

    /**
     * Splits the value over all four sides with integer division, so 10 gives 5 per side and 7
     * gives 3. The cast requires containerLayout's parent to be a FrameLayout, and onCreateView
     * must have run first.
     */
    public void setOuterMargin(int mOptmargines) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout
                .getLayoutParams();
        params.setMargins(mOptmargines / 2, mOptmargines / 2, mOptmargines / 2, mOptmargines / 2);
        containerLayout.setLayoutParams(params);
    }


}
