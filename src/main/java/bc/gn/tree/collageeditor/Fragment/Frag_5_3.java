/*
 * Shows a five-slot photo collage over a background image, where the user can fill, edit, replace
 * and rearrange the slots. Slot contents are kept in two places that must agree: each ImageView's
 * tag holds the image's URI (empty string when the slot is blank), and ImageEditingMain's static
 * editImage fields hold the same values, so a freshly created view rebuilds itself from them in
 * onCreateView. A tap either starts the system image picker or opens a dialog offering edit,
 * change or cancel. Picker and editor results come back through onActivityResult, which picks the
 * slot by request code, or by the selectedN flags for a change. A long press drags one slot onto
 * another, and onDrag swaps the two images and tags.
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

/**
 * Acts as the click and drag listener for all five slots; each slot gets its own dragTouchListener
 * for long presses.
 */
public class Frag_5_3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    ImageView imageView1, imageView2, imageView3, imageView4, imageView5;

    /**
     * Gallery request codes, one per slot, so onActivityResult can tell which slot a picked image
     * belongs to. They must stay distinct from each other, from SELECT_URI and from
     * REQUEST_CHANGE, or a result would be routed to the wrong branch.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;

    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * URIs picked in this fragment instance. A non-null value makes a tap on its slot open the
     * dialog directly, and onDrag sets one back to null when its slot ends up empty.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    /**
     * Marks which slot the change-image pick replaces. A tap that opens the dialog for slot N sets
     * selectedN and clears the flags of lower slots. onActivityResult tests the flags in order 1
     * to 5, so the first true flag is the slot last tapped. Example: tap slot 4 then slot 2;
     * selected4 stays true, but selected2 is tested first and wins.
     */
    boolean selected1 = false;
    boolean selected2 = false;

    private View rootview;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;
    boolean selected3 = false;
    boolean selected4 = false;
    boolean selected5 = false;

    /**
     * Inner layout whose margins setOuterMargin adjusts.
     */
    LinearLayout container;
    ImageView backgroundView;
    /**
     * Request code for the dialog's change-image pick. Nothing in this class assigns it, so it
     * holds the int default 0. That value matches none of the explicit request-code tests in
     * onActivityResult, so the result reaches the selectedN branches at the end.
     */
    private int REQUEST_CHANGE;

    /**
     * Request code for the editor screen; on return, onActivityResult reloads the slot named by
     * ImageEditingMain.SelectedImg.
     */
    public static final int SELECT_URI = 20;


    /**
     * Inflates the layout and gives all five slots the same click, drag and long-press handling.
     * It then restores every slot whose stored ImageEditingMain value is non-empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_5_3, container, false);

        this.container = rootview.findViewById(R.id.ll_ContainerFragment);

        backgroundView = rootview.findViewById(R.id.image_bg);

        imageView1 = rootview.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // Keeps the image from drawing outside the view's outline.
        imageView1.setClipToOutline(true);
        imageView2= rootview.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);
        imageView3= rootview.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);
        imageView4= rootview.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new dragTouchListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);
        imageView5= rootview.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new dragTouchListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        // Empty tags mark blank slots. onClick reads the tag to choose between the gallery and the
        // dialog, and every getTag().toString() call here needs the tag to be non-null.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");


        // Each stored value must be non-null, since equalsIgnoreCase is called on it; an empty
        // string leaves the slot blank. The tag gets the same string, so a later tap opens the
        // dialog rather than the gallery.
        if(!ImageEditingMain.editImage.equalsIgnoreCase(""))
        {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage,imageView1);
        }

        if(!ImageEditingMain.editImage2.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if(!ImageEditingMain.editImage3.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if(!ImageEditingMain.editImage4.equalsIgnoreCase(""))
        {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4,imageView4);
        }

        if(!ImageEditingMain.editImage5.equalsIgnoreCase(""))
        {
           imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage5,imageView5);
        }

        return rootview;
    }

    /**
     * Starts the system picker for slot 1; slots 2 to 5 start the same intent inline in onClick
     * with their own request codes.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    /**
     * Dialog for a filled slot. Change starts the picker under REQUEST_CHANGE, Edit hands the
     * slot's URI to ImageEditingSecond under SELECT_URI, and Cancel only closes it. It depends on
     * onClick having just set ImageEditingMain.ImgID and the selectedN flags.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to run before setContentView, or the window rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView btnEdit = dialog.findViewById(R.id.tvEdit);
        final TextView btnCancel = dialog.findViewById(R.id.tvCancle);
        final TextView btnchange = dialog.findViewById(R.id.tvChangeimage);

        btnchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back under REQUEST_CHANGE, and the selectedN flags in
                // onActivityResult decide which slot it replaces.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);

                dialog.dismiss();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ImgID must be 1 to 5 here, otherwise intent stays null when it is started.
                // SelectedImg ("imgN") tells onActivityResult which slot to refresh when the
                // editor returns.
                Intent intent = null;
                if(ImageEditingMain.ImgID == 1)
                {
                    ImageEditingMain.SelectedImg = "img1";
                    // The tag may be a String or a Uri; toString yields the URI text for both.
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                else if(ImageEditingMain.ImgID == 2)
                {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                else if(ImageEditingMain.ImgID == 3)
                {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                else if(ImageEditingMain.ImgID == 4)
                {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                else if(ImageEditingMain.ImgID == 5)
                {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = imageView5.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                startActivityForResult(intent,SELECT_URI);
                // startActivityForResult returns before the editor runs, so this reset happens
                // first. On return the slot is reloaded only if changed is true by then.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Copying the shown window's attributes keeps the other settings and changes only the
        // size: full screen width, with the height fitting the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Routes each result in a fixed order: gallery picks for slots 1 to 5, then cancellations,
     * then editor returns under SELECT_URI. Last come results that matched none of those codes,
     * such as change-image picks, which are placed by the first true selectedN flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK )
        {
            if (data != null) {
                selectedImage = data.getData();
                // Storing the URI in editImage lets onCreateView restore it. Every gallery pick is
                // also appended to ImageList, so picking again for the same slot adds a second
                // entry.
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                ImageEditingMain.ImageList.add(selectedImage.toString());
                Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);
                // The tag becomes a Uri object here rather than a String; readers call toString on
                // it, so both forms work.
                imageView1.setTag(selectedImage);

            }
        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK ) {

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK ) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);
            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK ) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);
            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK ) {

            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);
            imageView5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;
        }  else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;
        }
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if(ImageEditingMain.changed)
            {
                if(ImageEditingMain.SelectedImg.equals("img1"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView1);
                    imageView1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img2"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView2);
                    imageView2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img3"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView3);
                    imageView3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img4"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView4);
                    imageView4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img5"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView5);
                    imageView5.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }

                // Cleared for every slot, including img5, whose branch does not clear it, so a
                // later editor return without a fresh Edit tap matches no slot.
                ImageEditingMain.SelectedImg = "";
                ImageEditingMain.changed = false;
            }
        }
        else if (selected1  && data!=null)  {


            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            imageView1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);}

        else if (selected2  && data!=null) {

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            imageView2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);
        } else if (selected3  && data!=null) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            imageView3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);
        } else if (selected4  && data!=null) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            imageView4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);
        } else if (selected5  && data!=null) {

            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            imageView5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);
        }
    }

    /**
     * ImgID records the tapped slot first, because the dialog's edit button reads it later. A slot
     * picked during this session opens the dialog directly. Otherwise an empty tag opens the
     * gallery and a restored tag opens the dialog with the same flags set.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                // selectedImage is non-null only after a pick in this instance; after the view is
                // recreated, the restored tag decides instead.
                if (selectedImage != null) {
                    selected2 = false;
                    selected1 = true;
                    opendialog();
                } else {
                    // Only an empty tag counts as blank; a Uri or String tag left by a pick, an
                    // edit or a drag opens the dialog.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    }
                    else{
                        selected2 = false;
                        selected1 = true;
                        opendialog();
                    }
                    btn1click = true;
                }break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    selected2 = true;
                    selected1 = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    }
                    else
                    {
                        selected2 = true;
                        selected1 = false;
                        opendialog();
                    }
                    btn2click = true;

                }break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    // Clearing the flags of lower slots makes selected3 the first true flag in
                    // onActivityResult's ordered tests. Flags of higher slots may stay set, but
                    // they are tested later.
                    selected2 = false;
                    selected1 = false;
                    selected3 = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    }
                    else
                    {
                        selected2 = false;
                        selected1 = false;
                        selected3 = true;
                        opendialog();
                    }
                    btn3click = true;
                }break;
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    }
                    else
                    {
                        selected2 = false;
                        selected1 = false;
                        selected3 = false;
                        selected4 = true;
                        opendialog();
                    }
                    btn4click = true;
                }break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null) {
                    selected2 = false;
                    selected1 = false;
                    selected3 = false;
                    selected4 = false;
                    selected5 = true;
                    opendialog();
                } else {
                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    }
                    else
                    {
                        selected2 = false;
                        selected1 = false;
                        selected3 = false;
                        selected4 = false;
                        selected5 = true;
                        opendialog();
                    }   btn5click = true;
                }
                break;
        }
    }

    /**
     * Every slot is a drop target. On ACTION_DROP the source view carried in the PassObject local
     * state trades drawable and tag with the target. All other events return true, which keeps
     * this view receiving the rest of the drag's events.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        if (action == DragEvent.ACTION_DROP) {
            ImageView target = ((ImageView) v);

            // The local state is the PassObject built in dragTouchListener, so the casts hold for
            // drags started from these slots. Dropping a slot on itself swaps it with itself and
            // changes nothing.
            ImageView dropped = ((ImageView) ((PassObject)event.getLocalState()).view);
            Drawable dropped_img = dropped.getDrawable();
            dropped.setImageDrawable(target.getDrawable());
            target.setImageDrawable(dropped_img);
            // The target's tag is saved before it is overwritten so it can move to the source.
            // Swapping a filled slot with a blank one leaves the empty tag on the source.
            String targetTag = v.getTag().toString();
            v.setTag(dropped.getTag());
            dropped.setTag(targetTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            ImageEditingMain.editImage5 = imageView5.getTag().toString();
            // A slot left with an empty tag loses its picked URI, so onClick falls through to the
            // tag check and opens the gallery. A slot that received an image opens the dialog
            // through its non-empty tag.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
            if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
            if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
        }
        return true;
    }


    /**
     * Drag local state holding the view that started the drag; onDrag reads it back to find the
     * slot to swap with the drop target.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Starts a drag from a long-pressed slot. The clip data is only an empty plain-text item; the
     * payload that matters is the view passed as local state, which drop listeners receive only
     * within this same activity.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item = new ClipData.Item("");

            String[] mimeType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData("", mimeType, item);

            // The default shadow draws the dragged view itself under the finger.
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(
                    view);

            // A flags value of 0 keeps the drag inside this app's own window.
            view.startDrag(data, dragShadowBuilder, new PassObject(view), 0);
            // Returning true consumes the long press, so the slot's click handler does not also
            // run.
            return true;
        }
    }

    /**
     * Replaces the background picture with a drawable resource; backgroundView exists only after
     * onCreateView has run.
     */
    public void setIvBackground(int id){
        backgroundView.setImageResource(id);
    }

    /**
     * Applies half the given margin to each side of the inner container, using integer division:
     * 20 gives 10 on every side, 5 gives 2. It must be called after onCreateView, and the
     * container's layout params must be FrameLayout.LayoutParams for the cast to succeed.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(margin/2,margin/2,margin/2,margin/2);
        // Setting the params again requests a new layout so the new margins take effect.
        container.setLayoutParams(layoutParams);
    }
}
