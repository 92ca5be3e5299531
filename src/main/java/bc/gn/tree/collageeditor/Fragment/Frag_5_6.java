/*
 * Shows a collage layout of five image slots over a background image, each filled from the gallery
 * and editable in another activity. Tapping an empty slot starts a gallery pick under that slot's
 * request code, while tapping a filled slot opens a dialog to change or edit the image, and
 * onActivityResult routes each result back to its slot by request code and the active-slot flags.
 * Slot contents are mirrored into static fields of ImageEditingMain (ImgID, editImage to
 * editImage5, SelectedImg, selected_uri, changed, ImageList), which onCreateView reads to restore
 * the slots. Long-pressing a slot starts a drag, and dropping it on another slot swaps their
 * pictures and tags. onCreateView must run before setIvBackground or setOuterMargin, since those
 * use views it looks up.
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
 * The fragment itself is the click and drag listener for all five slot views, so onClick and
 * onDrag tell slots apart by view id or by the view passed in.
 */
public class Frag_5_6 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the edit activity; its result only reloads a slot when
     * ImageEditingMain.changed has been set to true by then.
     */
    public static final int SELECT_URI = 20;
    /**
     * Request code for slot 1's gallery pick, handled by the first branch of onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout containerLayout;
    ImageView image1View, image2View, image3View, image4View, image5View, backgroundView;
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    /**
     * Request codes for slots 2 to 5; each value differs from 1, 20 and 0, so every gallery result
     * reaches only its own slot's branch.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * The slotNActive flags pick which slot a change-image result replaces. Tapping slot k sets
     * its flag and clears every lower one, and the result chain tests slot 1 first, so the lowest
     * set flag is always the slot tapped last, even if higher flags stay set.
     */
    boolean slot1Active = false;
    boolean slot2Active = false;
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false;
    boolean slot3Active = false;
    boolean slot4Active = false;
    boolean slot5Active = false;
    /**
     * Never assigned, so it holds 0; no named branch of onActivityResult matches 0, which sends
     * the change-image pick to the final else branch.
     */
    private int REQUEST_CHANGE;
    private View rootview;

    /**
     * Used only for slot 1; slots 2 to 5 build the same pick intent inline with their own request
     * codes.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Dialog for a slot that already holds an image. It relies on ImageEditingMain.ImgID and the
     * slotNActive flags having been set by onClick before it opens.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView cancle = dialog.findViewById(R.id.tvCancle);
        TextView change = dialog.findViewById(R.id.tvChangeimage);
        // Starts a new pick whose result replaces the image of the active slot.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        // Sends the tapped slot's image to ImageEditingSecond through the static fields, since the
        // intent carries no extras.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // ImgID was set by onClick for the tapped slot; for example ImgID 3 sets
                // SelectedImg to "img3" and reads the URI text from image3View's tag.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    // The tag may hold a Uri from a pick or a String from a restore or edit;
                    // toString yields the URI text in both cases.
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
                // changed is reset after the launch and before any result, so the SELECT_URI
                // branch reloads only if the editor sets it to true again.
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
        // The dialog window is widened to the full screen width, while its height wraps the
        // dialog's content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Results are matched in order: successful gallery picks for slots 1 to 5, then cancelled
     * picks, then the edit result, and everything else falls to the last branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick sets ImgID to its slot, stores the URI string in the matching
        // editImage field so onCreateView can restore it, and tags the view so later taps treat
        // the slot as filled.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Every successful first pick for a slot appends its URI string to ImageList;
            // change-image picks and edits do not.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // skipMemoryCache makes Picasso skip its memory cache, so the image is loaded from the
            // URI again.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .skipMemoryCache()
                    .into(image1View);

            image1View.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .skipMemoryCache()
                    .into(image2View);
            image2View.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .skipMemoryCache()
                    .into(image3View);

            image3View.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .skipMemoryCache()
                    .into(image4View);
            image4View.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity())
                    .load(selectedImage5.toString()).skipMemoryCache()
                    .into(image5View);
            image5View.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {

            // For example, if the user edited slot 2, SelectedImg is "img2", so image2View reloads
            // from selected_uri and editImage2 takes the edited URI.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image1View);
                    image1View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image2View);
                    image2View.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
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
                // Cleared here for every slot, including slot 5, whose branch does not clear it
                // itself.
                ImageEditingMain.SelectedImg = "";
                ImageEditingMain.changed = false;
            }
        } else {
            // Any other result (e.g. the change-image pick) replaces the image of the active slot
            RequestCreator creator = null;
            ImageView currentView = null;
            // The else-if order makes the lowest set flag win, which by the rule kept in onClick
            // is the slot tapped last.
            if (slot1Active && data != null) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                image1View.setTag(selectedImage);

                creator = Picasso.with(getActivity())
                        .load(selectedImage.toString())
                        .skipMemoryCache();
                currentView = image1View;
            } else if (slot2Active && data != null) {
                selectedImage2 = data.getData();
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                image2View.setTag(selectedImage2);
                creator = Picasso.with(getActivity())
                        .load(selectedImage2.toString())
                        .skipMemoryCache();
                currentView = image2View;
            } else if (slot3Active && data != null) {
                selectedImage3 = data.getData();
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                image3View.setTag(selectedImage3);
                creator = Picasso.with(getActivity())
                        .load(selectedImage3.toString())
                        .skipMemoryCache();
                currentView = image3View;
            } else if (slot4Active && data != null) {
                selectedImage4 = data.getData();
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                image4View.setTag(selectedImage4);
                creator = Picasso.with(getActivity())
                        .load(selectedImage4.toString())
                        .skipMemoryCache();
                currentView = image4View;
            } else if (slot5Active && data != null) {
                selectedImage5 = data.getData();
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = selectedImage5.toString();
                image5View.setTag(selectedImage5);
                // This slot loads directly, so creator stays null for it and the creator.into call
                // below is skipped.
                Picasso.with(getActivity())
                        .load(selectedImage5.toString())
                        .skipMemoryCache()
                        .into(image5View);
                currentView = image5View;
            }
            // creator is null when no flag matched or data is null, and for slot 5, which already
            // loaded its image above.
            if (creator != null)
                creator.into(currentView);
        }
    }

    /**
     * Each case sets ImgID first so the dialog's edit action knows the slot. A slot counts as
     * filled if its selectedImage was set by a pick in this instance or its tag is non-empty, for
     * example after a restore from editImage.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // Setting this slot's flag and clearing the lower ones keeps the rule the final
                // result branch relies on.
                if (selectedImage != null) {
                    slot1Active = true;
                    slot2Active = false;
                    opendialog();
                } else {
                    // The empty-string tag set in onCreateView marks an empty slot, and the tag is
                    // never null after that, so toString is safe to call here.
                    if (image1View.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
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
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE2);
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
                    slot3Active = true;
                    slot2Active = false;
                    slot1Active = false;
                    opendialog();
                } else {
                    if (image3View.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE3);
                    } else {
                        slot3Active = true;
                        slot2Active = false;
                        slot1Active = false;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {
                    slot4Active = true;
                    slot3Active = false;
                    slot2Active = false;
                    slot1Active = false;
                    opendialog();
                } else {
                    if (image4View.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE4);
                    } else {
                        slot4Active = true;
                        slot3Active = false;
                        slot2Active = false;
                        slot1Active = false;
                        opendialog();
                    }
                    btn4click = true;
                }
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null) {
                    slot5Active = true;
                    slot4Active = false;
                    slot3Active = false;
                    slot2Active = false;
                    slot1Active = false;
                    opendialog();
                } else {
                    if (image5View.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE5);
                    } else {
                        slot5Active = true;
                        slot4Active = false;
                        slot3Active = false;
                        slot2Active = false;
                        slot1Active = false;
                        opendialog();
                    }
                    btn5click = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout, wires each slot for tap, long-press drag and drop, then restores slot
     * images from the static editImage fields. This lets the collage survive the view being
     * recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_6, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundView = rootview.findViewById(R.id.image_bg);
        image1View = rootview.findViewById(R.id.image1);
        // Long-press starts the drag, so a plain tap still reaches onClick.
        image1View.setOnLongClickListener(new dragTouchListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        // Clips the drawn image to the view's outline, so a shaped background also shapes the
        // picture.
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

        // Every tag starts as "" so the empty-slot test in onClick and the tag swap in onDrag have
        // a value to read.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");
        image5View.setTag("");
        // The editImage fields must be non-null here, since equalsIgnoreCase is called on them; a
        // non-empty value refills the slot and its tag.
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
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            image5View.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5, image5View);
        }
        return rootview;
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, is what lets each slot keep
     * receiving the drag and get ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Swap drawables and tags between the dragged view and the drop target
            ImageView dropTarget = ((ImageView) v);
            // The local state is the PassObject built in onLongClick, holding the view where the
            // drag began.
            ImageView draggedView = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable dragDrawable = draggedView.getDrawable();
            draggedView.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(dragDrawable);
            // Tags are swapped along with drawables so the slot-to-URI mapping follows what is
            // shown; dropping a view on itself swaps it with itself and changes nothing.
            String dropTag = v.getTag().toString();
            v.setTag(draggedView.getTag());
            draggedView.setTag(dropTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = image1View.getTag().toString();
            ImageEditingMain.editImage2 = image2View.getTag().toString();
            ImageEditingMain.editImage3 = image3View.getTag().toString();
            ImageEditingMain.editImage4 = image4View.getTag().toString();
            ImageEditingMain.editImage5 = image5View.getTag().toString();
            // Non-empty slots keep their selectedImage value even if their URI changed in the
            // swap; only the "" check matters to onClick.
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
     * Sets the image behind the slots; backgroundView only exists after onCreateView.
     */
    public void setIvBackground(int resId) {
        backgroundView.setImageResource(resId);
    }

    /**
     * Splits the margin in half on each side, for example 20 gives 10 per side and 5 gives 2 by
     * integer division. The cast requires the container's layout params to be
     * FrameLayout.LayoutParams.
     */
    public void setOuterMargin(int containerMargin) {
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParam.setMargins(containerMargin / 2,
                containerMargin / 2,
                containerMargin / 2,
                containerMargin / 2);
        containerLayout.setLayoutParams(layoutParam);
    }

    /**
     * Carries the dragged view as drag local state, so onDrag can find the source view to swap
     * with.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Long-press handler that starts a drag from the pressed slot, with the view itself as the
     * shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The drag data is empty text; the drop handler uses only the local state, not the
            // clip data.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            // Flags 0 keep the drag within this window, where the local state is delivered to
            // onDrag.
            v.startDrag(dragData, myShadow, new PassObject(v), 0);
            // Returning true consumes the long press, so releasing it does not also fire onClick.
            return true;
        }
    }
}
