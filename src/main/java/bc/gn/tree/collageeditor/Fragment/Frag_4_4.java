/*
 * Shows a four-slot photo collage and lets the user fill, replace, edit and rearrange the slots. A
 * tap on an empty slot opens the system image picker with a request code for that slot. A tap on a
 * filled slot opens a dialog whose change and edit actions start activities whose results come
 * back through onActivityResult. Each slot's image is recorded in the view's tag, a selectedImage
 * field and a static ImageEditingMain.editImage string, which onCreateView reads to restore the
 * slots. A long press starts a drag, and dropping one slot on another swaps their drawables and
 * tags. The static fields ImgID, SelectedImg, selected_uri and changed carry the slot identity to
 * the editing screen and back.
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
 * Serves as the click and drop listener for all four slot views, while the inner dragTouchListener
 * starts drags on long press.
 */
public class Frag_4_4 extends Fragment implements View.OnClickListener, View.OnDragListener {

    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    /**
     * Background image behind the slots, changed through setIvBackground.
     */
    ImageView backgroundView;
    /**
     * Holds the four slots; setOuterMargin adjusts its margins.
     */
    LinearLayout containerLayout;
    /**
     * Uri last picked for slot 1. When it is non-null, a tap opens the dialog instead of the
     * picker. onDrag clears it when a swap leaves slot 1 empty. selectedImage2 to selectedImage4
     * follow the same pattern for their slots.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    /**
     * Request codes for first-time gallery picks, one per slot, so onActivityResult can route the
     * returned Uri. They must differ from each other, from SELECT_URI and from REQUEST_CHANGE, or
     * a result would land in the wrong branch.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Marks the slot whose dialog was opened. Only the final else branch of onActivityResult reads
     * these flags, to decide which slot a change-image pick replaces.
     */
    boolean slot1Selected = false;
    boolean slot2Selected = false;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    boolean slot3Selected = false;
    boolean slot4Selected = false;
    private View rootview;
    /**
     * Request code for the editing screen; its result reloads a slot only when
     * ImageEditingMain.changed is true on return.
     */
    public static final int SELECT_URI=20;
    /**
     * Never assigned, so it holds 0, which matches none of the other request codes; change-image
     * results therefore fall through to the last else branch of onActivityResult.
     */
    private int REQUEST_CHANGE;

    /**
     * Call only after onCreateView, since backgroundView is null before then; id is a drawable
     * resource id.
     */
    public void setIvBackground(int id) {
        this.backgroundView.setImageResource(id);
    }

    /**
     * Splits the margin over the four sides: margin 20 gives 10 on each side, and integer division
     * turns 15 into 7. The cast requires the container's layout params to be FrameLayout params,
     * otherwise it throws ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) this.containerLayout.getLayoutParams();
        int halfMargin = margin / 2;
        linearParams.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.containerLayout.setLayoutParams(linearParams);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_4_4, container, false);


        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundView = rootview.findViewById(R.id.image_bg);

        imageView1 = rootview.findViewById(R.id.image1);
        // Every slot gets the same three listeners: a long press starts a drag, a tap picks
        // between gallery and dialog, and a drop swaps with the dragged slot.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // Clipping to the outline keeps the loaded image inside the view's outline shape.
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

        // Tags start as empty strings so onClick and onDrag can call getTag().toString() without a
        // null check; an empty tag means the slot holds no image.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");


        // Restores slots from the static editImage strings, which outlive this view, so rebuilding
        // the fragment view keeps the collage. These strings must be non-null because
        // equalsIgnoreCase is called on them, and an empty one leaves the slot empty.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage,imageView1);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);

        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4,imageView4);
        }



        return rootview;

    }

    @Override
    public void onClick(View v) {
        // Each case first stores the slot number in ImageEditingMain.ImgID, which the dialog's
        // edit action reads. A slot counts as filled if its selectedImage is set or its tag is
        // non-empty. A filled slot opens the dialog, and an empty one launches the picker with
        // that slot's request code.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID=1;
                if (selectedImage != null) {
                    slot1Selected = true;
                    slot2Selected = false;
                    opendialog();
                } else {
                    // The tag check covers slots restored in onCreateView or filled by a drag,
                    // where selectedImage is still null.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        slot1Selected = true;
                        slot2Selected = false;
                        opendialog();
                    }
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID=2;
                if (selectedImage2 != null) {
                    slot2Selected = true;
                    slot1Selected = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        slot2Selected = true;
                        slot1Selected = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID=3;
                // onActivityResult tests the slotSelected flags from 1 to 4 and takes the first
                // one that is true. Tapping slot 3 clears flags 1 and 2, so a later change-image
                // pick lands in slot 3.
                if (selectedImage3 != null) {
                    slot3Selected = true;
                    slot1Selected = false;
                    slot2Selected = false;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        slot3Selected = true;
                        slot1Selected = false;
                        slot2Selected = false;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID= 4;

                if (selectedImage4 != null) {
                    slot3Selected = false;
                    slot1Selected = false;
                    slot2Selected = false;
                    slot4Selected = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        slot3Selected = false;
                        slot1Selected = false;
                        slot2Selected = false;
                        slot4Selected = true;
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

        }
    }

    /**
     * Shows the menu for a filled slot. The slot it acts on is not passed in. It is read from
     * ImageEditingMain.ImgID and from the slotSelected flags set just before the call.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView edit = dialog.findViewById(R.id.tvEdit);
        TextView cancel = dialog.findViewById(R.id.tvCancle);
        TextView change = dialog.findViewById(R.id.tvChangeimage);



        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Uri returned for this request replaces the slot chosen by the slotSelected
                // flags and, unlike a first pick, is not appended to ImageEditingMain.ImageList.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();


            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=null;
                // Hands the slot's current tag to the editing screen through static fields.
                // SelectedImg names the slot ("img1" to "img4") and selected_uri holds the image
                // string, and the SELECT_URI branch reads both back.
                if(ImageEditingMain.ImgID==1)
                {
                    ImageEditingMain.SelectedImg ="img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID==2)
                {
                    ImageEditingMain.SelectedImg ="img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID==3)
                {
                    ImageEditingMain.SelectedImg ="img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID==4)
                {
                    ImageEditingMain.SelectedImg ="img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                // changed is cleared before launching, so the SELECT_URI branch reloads a slot
                // only if changed is set true again before the result arrives.
                ImageEditingMain.changed=false;
                startActivityForResult(intent,SELECT_URI);
                ImageEditingMain.changed=false;
                dialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copying the current attributes keeps the window's other settings, so only width and
        // height are replaced after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    private void openGallery() {
        // Picker for slot 1 with RESULT_LOAD_IMAGE; slots 2 to 4 start the same intent inline with
        // their own codes.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order: first-time picks, then cancellations, then edit results.
        // Any other request code, including REQUEST_CHANGE, reaches the final else.
        super.onActivityResult(requestCode, resultCode, data);
        // A first pick stores the Uri, sets ImgID and the slot's editImage string, and appends the
        // string to ImageList. It then loads the image through Picasso, resized to 700 by 700
        // pixels, with the launcher icon as placeholder and error image. Setting the tag to the
        // Uri makes onClick treat the slot as filled.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

            selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage=selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2=selectedImage2.toString();

            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            imageView3.setTag(selectedImage3);

            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4=selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        }

        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data){
            // Cancellation only resets the matching btnclick flag; the slot's image and tag stay
            // as they were.
            btn1click = false;//if user select cancel
        }else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED ){
            btn2click = false;
        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED ){
            btn3click = false;
        }else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED ){
            btn4click = false;
        }else if (requestCode == SELECT_URI  && resultCode == Activity.RESULT_OK){
            // Only when changed is true is the slot named by SelectedImg reloaded from
            // selected_uri, with its tag and editImage string updated. SelectedImg is then cleared
            // so a stale name is not reused, and changed is reset.
            if(ImageEditingMain.changed){

                if (ImageEditingMain.SelectedImg.equals("img1"))
                {
                ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView1);
                imageView1.setTag(ImageEditingMain.selected_uri);
                ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage=ImageEditingMain.selected_uri;
            }
                else if (ImageEditingMain.SelectedImg.equals("img2"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView2);
                    imageView2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2=ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg="";}
                else if (ImageEditingMain.SelectedImg.equals("img3"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView3);
                    imageView3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage3=ImageEditingMain.selected_uri;
                }
                else if (ImageEditingMain.SelectedImg.equals("img4"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView4);
                    imageView4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage4=ImageEditingMain.selected_uri;
                    }
                ImageEditingMain.changed=false;
            }

        }
        else{
            // Reached by change-image picks and by any other unmatched request code, provided data
            // is present. The Uri goes to the first slot whose slotSelected flag is true, testing
            // slot 1 first. Unlike a first pick, it is not appended to ImageList.
            if (slot1Selected && (data != null)) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID=1;
                ImageEditingMain.editImage=selectedImage.toString();
                imageView1.setTag(selectedImage);
                Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            } else
                if (slot2Selected && (data != null)) {
                    selectedImage2 = data.getData();
                    ImageEditingMain.ImgID=2;
                    ImageEditingMain.editImage2=selectedImage2.toString();
                    imageView2.setTag(selectedImage2);
                    Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
                } else
                    if (slot3Selected && (data != null)) {
                        selectedImage3 = data.getData();
                        ImageEditingMain.ImgID=3;
                        ImageEditingMain.editImage3=selectedImage3.toString();
                        imageView3.setTag(selectedImage3);
                        Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
                    } else
                        if (slot4Selected && (data != null)) {
                            selectedImage4 = data.getData();
                            ImageEditingMain.ImgID=4;
                            ImageEditingMain.editImage4=selectedImage4.toString();
                            imageView4.setTag(selectedImage4);
                            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
                        }
        }
    }

    /**
     * Wraps the dragged view so it can travel as the drag's local state; onDrag casts it back to
     * find the source slot.
     */
    class PassObject {

        View view;

        PassObject(View v) {
            view = v;

        }
    }

    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip data carries nothing that is read. onDrag finds the source through the
            // PassObject local state, which only views in the same activity receive.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            // Starts the drag
            view.startDrag(dragData,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    new PassObject(view),      // the view being dragged, as local state
                    0          // flags
            );


            // Returning true consumes the long press, so no click fires when the finger lifts.
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps the view registered
        // for the later ACTION_DROP; all other actions are otherwise ignored.
        if (event.getAction() == DragEvent.ACTION_DROP) {

            // The cast holds because this listener is registered only on the four slot ImageViews.
            ImageView targetImgView = (ImageView) v;

            PassObject passObject = (PassObject) event.getLocalState();
            ImageView sourceImgView = (ImageView) passObject.view;

            // Drawables and tags are swapped together, so an image and its stored string move as a
            // pair. Example: slot 1 showing image A dropped on empty slot 4 leaves slot 4 showing
            // A with A's tag and slot 1 with an empty tag. Dropping a slot on itself changes
            // nothing.
            Drawable sourceDrawable = sourceImgView.getDrawable();

            sourceImgView.setImageDrawable(targetImgView.getDrawable());
            targetImgView.setImageDrawable(sourceDrawable);

            String tag = v.getTag().toString();

            v.setTag(sourceImgView.getTag());
            sourceImgView.setTag(tag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            // Only emptied slots lose their selectedImage. A slot that gains an image keeps a null
            // selectedImage, but its non-empty tag still makes onClick open the dialog.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;

        }
        return true;
    }
}
