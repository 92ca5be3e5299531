/*
 * Shows a collage of four image slots over a background image and keeps each slot's picture in
 * step with the static fields of ImageEditingMain. onCreateView wires every slot for click,
 * long-click drag and drop, and restores slots from ImageEditingMain.editImage to editImage4. A
 * click on an empty slot starts a gallery pick with that slot's own request code. A click on a
 * filled slot opens a dialog to change, edit or cancel, and onActivityResult routes the returned
 * URI to a slot by request code or, for a change, by the imageNActive flags. Dragging one slot
 * onto another swaps their drawables and tags and rewrites the stored values; setIvBackground and
 * setOuterMargin touch views found in onCreateView, so they need it to have run.
 */
package bc.gn.tree.collageeditor.Fragment;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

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
import com.squareup.picasso.RequestCreator;

/**
 * A simple {@link Fragment} subclass.
 */
public class Frag_4_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for a gallery pick into slot 1; slots 2 to 4 use 512, 111 and 112 below, and
     * all four differ from SELECT_URI (20), so onActivityResult can tell them apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the ImageEditingSecond activity; its result reloads
     * ImageEditingMain.selected_uri into the slot named by ImageEditingMain.SelectedImg.
     */
    public static final int SELECT_URI = 20;

    LinearLayout containerLayout;
    /**
     * Request code for the dialog's change option. Nothing assigns it, so it keeps Java's default
     * 0, which matches none of the codes tested in onActivityResult, and a change result therefore
     * falls to the final else branch.
     */
    private int REQUEST_CHANGE;
    /**
     * URIs picked in this fragment for slots 1 to 4. They start null on every new instance, and
     * onDrag sets one back to null when its slot's tag becomes empty; a non-null value makes a
     * click open the dialog rather than the gallery.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;

    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;

    /**
     * Each slot's tag holds its image as a String or a Uri, with "" meaning the slot is empty.
     */
    ImageView imageView1, imageView2, imageView3, imageView4, backgroundImage;

    /**
     * Which slot the dialog was opened for. onClick for slot k sets its flag and clears those of
     * every lower slot, and onActivityResult tests them in order 1 to 4, so the first true flag is
     * the last slot clicked; e.g. clicking slot 4 then slot 1 leaves flags 1 and 4 true, and slot
     * 1 wins.
     */
    boolean image1Active = false;
    boolean image2Active = false;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;

    boolean image3Active = false;
    boolean image4Active = false;

    private View rootview;


    public Frag_4_7() {
        // Required empty public constructor
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code: the four slot picks, their cancellations, the edit return
        // (SELECT_URI), and finally everything else, which includes the dialog's change pick. Each
        // successful pick stores the URI in a field, in ImageEditingMain.editImageN and on the
        // view's tag.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            selectedImage = data.getData();
            // ImgID names the slot that the dialog's edit option reads to choose which view's tag
            // to send to the editor.
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // ImageList grows by one on every successful slot pick, so picking the same slot again
            // appends a second entry rather than replacing the first.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso decodes the picked image at 700 by 700 and shows the launcher icon while
            // loading and on failure.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
            // The tag is the Uri object itself; every reader calls toString() on it, so String and
            // Uri tags are handled alike.
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_OK) {
            // This and the next two branches mirror slot 1 for slots 2 to 4, writing editImage2 to
            // editImage4.
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView4);
            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_CANCELED && null != data) {
            // A cancelled pick only clears the slot's click flag; the view, tag and stored value
            // stay as they were.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == RESULT_OK) {
            // The slot is chosen by the SelectedImg string set in the dialog's edit handler, not
            // by the active flags, and nothing is loaded unless ImageEditingMain.changed is true.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView1);
                    imageView1.setTag(ImageEditingMain.selected_uri);
                    // Clearing SelectedImg means a later SELECT_URI return matches no slot until
                    // the edit handler names one again.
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

                // changed is reset here and again before each edit starts, so one editor result is
                // applied at most once.
                ImageEditingMain.changed = false;
            }

        } else {
            // resultCode is not tested on this path, so only the data != null checks decide
            // whether anything is stored; target and creator stay null when no flag is set, and
            // the guard below then skips loading. Unlike the slot picks, this path does not add to
            // ImageList.
            ImageView target = null;
            RequestCreator creator = null;

            if (image1Active && data != null) {
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                target = imageView1;

                // The request is built here and applied once below, after the branch has chosen
                // the target view.
                creator = Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);

            } else if (image2Active && data != null) {
                selectedImage2 = data.getData();
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                target = imageView2;
                creator = Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);

            } else if (image3Active && data != null) {
                selectedImage3 = data.getData();
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                target = imageView3;
                creator = Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);

            } else if (image4Active && data != null) {
                selectedImage4 = data.getData();
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                target = imageView4;
                creator = Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);

            }

            if (creator != null && target != null) {
                creator.into(target);
            }


        }
    }

    /**
     * Starts the system image picker over external storage images with request code 1, so its
     * result lands in the slot 1 branch.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    @Override
    public void onClick(View view) {

        // ImgID is set before either path so the dialog's edit option opens the right slot. When
        // the URI field is null the tag decides: an empty tag starts a gallery pick for this slot,
        // while a non-empty one, such as a value restored in onCreateView, still opens the dialog.
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null) {

                    image1Active = true;
                    image2Active = false;

                    opendialog();

                } else {

                    // getTag() is non-null here because onCreateView tags every slot with ""
                    // before any click can arrive.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        image1Active = true;
                        image2Active = false;
                        opendialog();

                    }

                    btn1click = true;
                }
                break;
            case R.id.image2:

                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {

                    image2Active = true;
                    image1Active = false;
                    opendialog();

                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        image2Active = true;
                        image1Active = false;
                        opendialog();

                    }

                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {

                    // Slot 3 clears flags 1 and 2 but leaves flag 4; since 3 is tested before 4 in
                    // onActivityResult, slot 3 still wins.
                    image2Active = image1Active = false;
                    image3Active = true;

                    opendialog();

                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        image2Active = image1Active = false;
                        image3Active = true;
                        opendialog();

                    }

                    btn3click = true;
                }
                break;
            case R.id.image4:

                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {

                    image2Active = image1Active = image3Active = false;
                    image4Active = true;

                    opendialog();

                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        image2Active = image1Active = image3Active = false;
                        image4Active = true;
                        opendialog();

                    }

                    btn4click = true;
                }
                break;
        }

    }

    /**
     * Finds the views, gives each slot the same handlers, then restores pictures stored in
     * ImageEditingMain so a rebuilt view shows the same collage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_4_7, container, false);

        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);

        backgroundImage = rootview.findViewById(R.id.image_bg);
        imageView1 = rootview.findViewById(R.id.image1);
        imageView2 = rootview.findViewById(R.id.image2);
        imageView3 = rootview.findViewById(R.id.image3);
        imageView4 = rootview.findViewById(R.id.image4);
        // Each slot gets its own long-click listener instance but shares this fragment as click
        // and drag listener, so onClick tells slots apart by id and onDrag by the view passed in.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
            imageView2.setClipToOutline(true);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
           imageView3.setClipToOutline(true);
        imageView4.setOnLongClickListener(new dragTouchListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
           imageView4.setClipToOutline(true);

        // Every tag starts as "", the value onClick and onDrag read as an empty slot; the restore
        // below overwrites it only for slots with a stored value.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");


        // A stored value of "" leaves the slot empty; any other value is loaded through
        // ImageEditingMain.loadImage and becomes the tag, while selectedImage stays null.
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
     * Builds a title-less dialog from custom_dialog with three actions: change starts a gallery
     * pick with REQUEST_CHANGE, edit hands the slot's tag to ImageEditingSecond, and cancel just
     * closes; each action dismisses the dialog itself.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView tvCancel = dialog.findViewById(R.id.tvCancle);
        TextView tvChange = dialog.findViewById(R.id.tvChangeimage);

        tvChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The result goes through the final else branch of onActivityResult, which uses
                // the imageNActive flags set by onClick to pick the slot.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = null;
                // onClick sets ImgID to the clicked slot, 1 to 4, before opening this dialog, so
                // one of these branches fills intent.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    // selected_uri is the slot's tag as text, either a String or a Uri's string
                    // form.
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
                // changed is cleared as the editor starts, so the SELECT_URI branch reloads only
                // if it becomes true again meanwhile.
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

        // After show(), the window is widened to full width and sized to its content in height;
        // copyFrom keeps the window's other attributes.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // The local state is expected to be the PassObject from dragTouchListener, which
                // carries the view being dragged.
                View view = ((PassObject) event.getLocalState()).view;

                ImageView destView = (ImageView) v;
                ImageView sourceView = (ImageView) view;

                // This swaps the drawables and tags of the two slots, so a later click or edit
                // follows the image. Dropping a view on itself leaves it unchanged. The
                // selectedImage fields and ImageEditingMain.editImage* follow the tags below.
                Drawable sourceDrawable = sourceView.getDrawable();
                sourceView.setImageDrawable(destView.getDrawable());
                destView.setImageDrawable(sourceDrawable);

                // Tags are swapped as objects, so a Uri tag stays a Uri; e.g. dropping slot 2 (tag
                // "") on slot 1 (a Uri tag) leaves slot 1 with "" and slot 2 with the Uri.
                String destTag= v.getTag().toString();
                 v.setTag(sourceView.getTag());
                sourceView.setTag(destTag);
                // The stored values follow the tags, so a new view restores the swapped slots and
                // an emptied slot opens the gallery again.
                ImageEditingMain.editImage = imageView1.getTag().toString();
                ImageEditingMain.editImage2 = imageView2.getTag().toString();
                ImageEditingMain.editImage3 = imageView3.getTag().toString();
                ImageEditingMain.editImage4 = imageView4.getTag().toString();
                // Filled slots keep their selectedImage value; only the tags, which the dialog's
                // edit option reads, follow the swap.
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
     * A long press starts a system drag of the pressed slot with a shadow drawn from the view;
     * returning true consumes the long press, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip payload is empty because onDrag reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // the dragged view travels as local state so the drop target can swap with it
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);

            return true;
        }
    }

    /**
     * Carries the dragged view from startDrag to onDrag as the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }

    }


    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Takes a drawable resource id; backgroundImage is found in onCreateView, so this must come
     * after it.
     */
    public void setIvBackground(int background) {
        backgroundImage.setImageResource(background);
    }

    /**
     * Applies half the given margin to each side of the container, using integer division; e.g. 20
     * gives 10 on each side and 15 gives 7. The cast needs the container's layout params to be
     * FrameLayout params, so its parent in fragment_4_7 must be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(lp);
    }
}
