/*
 * Lays out an eight-slot collage in which each slot is an image view. A slot is filled from the
 * device gallery, and once filled it can be replaced, sent to the ImageEditingSecond screen, or
 * dragged onto another slot so the two trade places. A tap on an empty slot starts a gallery pick
 * with that slot's own request code. A tap on a filled slot opens a dialog whose actions start
 * either another pick or the ImageEditingSecond screen. onActivityResult writes each outcome to
 * the slot view's picture and tag, a per-slot Uri field, and a per-slot static editImage field on
 * ImageEditingMain; those static fields, with ImgID, SelectedImg, selected_uri and changed, are
 * shared with other screens and let onCreateView refill the slots when the view is rebuilt.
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

/**
 * Acts as the click and drop handler for all eight slot views, while the inner listener handles
 * long presses. Each view's tag holds its image location, either as a String or as a Uri, and an
 * empty-string tag marks an empty slot.
 */
public class Frag_8_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the ImageEditingSecond screen launched by the dialog's edit action.
     * onActivityResult tells it apart from the picker codes 1, 512 and 111 to 116.
     */
    public static final int SELECT_URI = 20;
    private static int RESULT_LOAD_IMAGE = 1;
    private View rootview;
    LinearLayout containerLayout;
    ImageView firstImage, secondImage, thirdImage, fourthImage,fifthImage, sixthImage, seventhImage, eighthImage, backgroundImage;
    /**
     * Request code for the dialog's replace action. It is never assigned, so it keeps the int
     * default 0, which matches none of the picker codes. Its result therefore reaches the last
     * branch of onActivityResult, which applies it to whichever slot is flagged as selected.
     */
    private int REQUEST_CHANGE;
    /**
     * One picker request code for each of slots 2 to 8. They must stay distinct from each other,
     * from RESULT_LOAD_IMAGE and from SELECT_URI, so that onActivityResult can route each result
     * to its slot.
     */
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111, RESULT_LOAD_IMAGE4 = 112, RESULT_LOAD_IMAGE5 = 113,RESULT_LOAD_IMAGE6 = 114,RESULT_LOAD_IMAGE7 = 115,RESULT_LOAD_IMAGE8 = 116;
    /**
     * Selection flags read by the replacement branch of onActivityResult. A dialog-opening click
     * on slot k clears flags 1 to k-1 and sets flag k, so the first true flag in that branch's
     * ordered chain is always the clicked slot. For example, clicking slot 3 after slot 5 leaves
     * flag 5 true, yet slot 3 is matched first.
     */
    boolean image1Selected = false, image2Selected = false ;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;
    private boolean btn6click = false;
    private boolean btn7click = false;
    private boolean btn8click = false;
    boolean image3Selected = false, image4Selected = false, image5Selected = false ,image6Selected =false ,image7Selected =false, image8Selected =false;
    /**
     * Uris picked in this fragment instance, one per slot, either as a first pick or as a
     * replacement. Each is null until then, and onDrag resets it to null when a drop leaves that
     * slot's tag empty. onClick treats a non-null value as proof that the slot holds an image.
     */
    public Uri select_Img,select_Img2,select_Img3,select_Img4,select_Img5,select_Img6,select_Img7,select_Img8;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the framework adds the returned view to container
        // itself.
        rootview =inflater.inflate(R.layout.fragment_8_1, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);
        firstImage = rootview.findViewById(R.id.image1);
        // Each slot gets the same three handlers: a long press starts a drag, a tap goes to
        // onClick, and the view itself accepts drops through onDrag. Clipping to the outline makes
        // the picture follow the view's outline shape rather than its full rectangle.
        firstImage.setOnLongClickListener(new dragTouchListener());
        firstImage.setOnClickListener(this);
        firstImage.setOnDragListener(this);
        firstImage.setClipToOutline(true);
        secondImage = rootview.findViewById(R.id.image2);
        secondImage.setOnLongClickListener(new dragTouchListener());
        secondImage.setOnClickListener(this);
        secondImage.setOnDragListener(this);
        secondImage.setClipToOutline(true);
        thirdImage = rootview.findViewById(R.id.image3);
        thirdImage.setOnLongClickListener(new dragTouchListener());
        thirdImage.setOnClickListener(this);
        thirdImage.setOnDragListener(this);
        thirdImage.setClipToOutline(true);
        fourthImage = rootview.findViewById(R.id.image4);
        fourthImage.setOnLongClickListener(new dragTouchListener());
        fourthImage.setOnClickListener(this);
        fourthImage.setOnDragListener(this);
        fourthImage.setClipToOutline(true);
        fifthImage = rootview.findViewById(R.id.image5);
        fifthImage.setOnLongClickListener(new dragTouchListener());
        fifthImage.setOnClickListener(this);
        fifthImage.setOnDragListener(this);
        fifthImage.setClipToOutline(true);
        sixthImage = rootview.findViewById(R.id.image6);
        sixthImage.setOnLongClickListener(new dragTouchListener());
        sixthImage.setOnClickListener(this);
        sixthImage.setOnDragListener(this);
        sixthImage.setClipToOutline(true);
        seventhImage = rootview.findViewById(R.id.image7);
        seventhImage.setOnLongClickListener(new dragTouchListener());
        seventhImage.setOnClickListener(this);
        seventhImage.setOnDragListener(this);
        seventhImage.setClipToOutline(true);
        eighthImage = rootview.findViewById(R.id.image8);
        eighthImage.setOnLongClickListener(new dragTouchListener());
        eighthImage.setOnClickListener(this);
        eighthImage.setOnDragListener(this);
        eighthImage.setClipToOutline(true);
        // Every tag starts as the empty string, which onClick reads as an empty slot. The blocks
        // below overwrite the tag for each slot whose ImageEditingMain field is non-empty, so a
        // recreated view shows the same images.
        firstImage.setTag("");
        secondImage.setTag("");
        thirdImage.setTag("");
        fourthImage.setTag("");
        fifthImage.setTag("");
        sixthImage.setTag("");
        seventhImage.setTag("");
        eighthImage.setTag("");
        // Each editImage field must be non-null here, since equalsIgnoreCase is called on it
        // directly.
        if(!ImageEditingMain.editImage.equalsIgnoreCase(""))
        {
            firstImage.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage,firstImage);
        }
        if(!ImageEditingMain.editImage2.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,secondImage);
            secondImage.setTag(ImageEditingMain.editImage2);
        }
        if(!ImageEditingMain.editImage3.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,thirdImage);
            thirdImage.setTag(ImageEditingMain.editImage3);
        }
        if(!ImageEditingMain.editImage4.equalsIgnoreCase(""))
        {
            fourthImage.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4,fourthImage);
        }
        if(!ImageEditingMain.editImage5.equalsIgnoreCase(""))
        {
            fifthImage.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage5,fifthImage);
        }
        if (!ImageEditingMain.editimage6.equalsIgnoreCase("")){
            sixthImage.setTag(ImageEditingMain.editimage6);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editimage6,sixthImage);
        }
        if (!ImageEditingMain.editImage7.equalsIgnoreCase("")){
            seventhImage.setTag(ImageEditingMain.editImage7);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage7,seventhImage);
        }
        if (!ImageEditingMain.editImage8.equalsIgnoreCase("")){
            eighthImage.setTag(ImageEditingMain.editImage8);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage8,eighthImage);
        }

        return rootview;
    }
    @Override
    public void onClick(View v) {
        // Each case stores the tapped slot number in ImgID, then takes one of three routes. A Uri
        // picked in this instance, or a non-empty tag, opens the action dialog; an empty tag
        // starts the gallery picker with that slot's request code.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1 ;
                // select_Img is set only by a gallery result in this fragment instance. A slot
                // restored from ImageEditingMain has a non-empty tag but a null select_Img, so it
                // opens the dialog through the else branch with the same flags set. The break here
                // also skips setting btn1click.
                if(select_Img != null)
                {
                    image1Selected =true;
                    image2Selected = false;
                    Log.e("onClick Btn",""+image1Selected);
                    opendialog();
                    break;
                }
                else if(firstImage.getTag().toString().equalsIgnoreCase(""))
                {
                    openGallery();
                }
                else
                {
                    image1Selected =true;
                    image2Selected = false;
                    opendialog();
                }
                btn1click = true;
                break;
            // Same routing as slot 1, but with RESULT_LOAD_IMAGE2 as the picker code. The
            // remaining cases repeat the pattern for slots 3 to 8, each with its own code and with
            // one more lower flag cleared.
            case R.id.image2:
                ImageEditingMain.ImgID = 2 ;
                if(select_Img2 != null)
                {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                    break;
                }
                else if(secondImage.getTag().toString().equalsIgnoreCase(""))
                {
                    // Calling startActivityForResult on the fragment sends the result back to this
                    // fragment's onActivityResult.
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                }
                else
                {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                }
                btn2click = true;
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3 ;
                if(select_Img3 != null)
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =true;
                    opendialog();
                    break;
                }
                else if(thirdImage.getTag().toString().equalsIgnoreCase(""))
                {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                }
                else
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =true;
                    opendialog();
                }
                btn3click = true;
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4 ;
                if(select_Img4 != null)
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected = true;
                    opendialog();
                    break;
                }
                else if(fourthImage.getTag().toString().equalsIgnoreCase(""))
                {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                }
                else
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected = true;
                    opendialog();
                }
                btn4click = true;
                break;

            case R.id.image5:
                ImageEditingMain.ImgID = 5 ;
                if(select_Img5 != null)
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = true;
                    opendialog();
                    break;
                }
                else if(fifthImage.getTag().toString().equalsIgnoreCase(""))
                {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                }
                else
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = true;
                    opendialog();
                }
                btn5click = true;
                break;
            case R.id.image6:
                ImageEditingMain.ImgID = 6 ;
                if(select_Img6 != null)
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = false;
                    image6Selected = true;
                    opendialog();
                    break;
                }
                else if(sixthImage.getTag().toString().equalsIgnoreCase(""))
                {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE6);
                }
                else
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = false;
                    image6Selected = true;
                    opendialog();
                }
                btn6click = true;
                break;

            case R.id.image7:
                ImageEditingMain.ImgID = 7 ;
                if(select_Img7 != null)
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = false;
                    image6Selected  =false;
                    image7Selected =true;
                    opendialog();
                    break;
                }
                else if(seventhImage.getTag().toString().equalsIgnoreCase(""))
                {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE7);
                }
                else
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = false;
                    image6Selected  =false;
                    image7Selected =true;
                    opendialog();
                }
                btn7click = true;
                break;

            // Slot 8 clears flags 1 to 7 before setting its own, so every other selection flag is
            // false when its dialog opens.
            case R.id.image8:
                ImageEditingMain.ImgID = 8 ;
                if(select_Img8 != null)
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = false;
                    image6Selected  =false;
                    image7Selected = false;
                    image8Selected =true;
                    opendialog();
                    break;
                }
                else if(eighthImage.getTag().toString().equalsIgnoreCase(""))
                {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE8);
                }
                else
                {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =false;
                    image4Selected =false;
                    image5Selected = false;
                    image6Selected  =false;
                    image7Selected = false;
                    image8Selected =true;
                    opendialog();
                }
                btn8click = true;
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Builds and shows a dialog without a title bar for the slot chosen by the last onClick. Its
     * actions rely on state set there: edit reads ImgID, and replace relies on the selection
     * flags.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = dialog.findViewById(R.id.tvCancle);
        TextView tvreplace = dialog.findViewById(R.id.tvChangeimage);
        // Replace starts the gallery picker with REQUEST_CHANGE. The returned Uri is routed by the
        // selection flags, not by the request code.
        tvreplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit publishes the slot's name and current location through
                // ImageEditingMain.SelectedImg and selected_uri. The SELECT_URI branch of
                // onActivityResult reads them back to know which slot to refresh. For example,
                // with ImgID 4 it sets SelectedImg to img4 and selected_uri to the fourth view's
                // tag text.
                Intent intent = null ;
                // ImgID has to be 1 to 8 here. Any other value leaves intent null.
                if(ImageEditingMain.ImgID == 1)
                {
                    ImageEditingMain.SelectedImg = "img1";
                    // getTag().toString() handles both tag types used here: a String, which is
                    // restored or edited, and a Uri, which comes from the picker.
                    ImageEditingMain.selected_uri = firstImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 2)
                {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = secondImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 3)
                {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = thirdImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 4)
                {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = fourthImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 5)
                {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = fifthImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if (ImageEditingMain.ImgID == 6){
                    ImageEditingMain.SelectedImg = "img6";
                    ImageEditingMain.selected_uri = sixthImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);

                }
                else if (ImageEditingMain.ImgID == 7){
                    ImageEditingMain.SelectedImg = "img7";
                    ImageEditingMain.selected_uri = seventhImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);

                }
                else if (ImageEditingMain.ImgID == 8){
                    ImageEditingMain.SelectedImg = "img8";
                    ImageEditingMain.selected_uri = eighthImage.getTag().toString();
                    intent =  new Intent(getActivity(), ImageEditingSecond.class);

                }
                startActivityForResult(intent, SELECT_URI);
                // Cleared when the screen is launched, so a true value left over from an earlier
                // edit cannot make the SELECT_URI branch apply this result. The flag has to be
                // true again when the result arrives.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is resized after show by copying its current attributes, so only width and
        // height change: full screen width, with height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    /**
     * Picker for slot 1. Its request code is the static RESULT_LOAD_IMAGE, which is 1, so the
     * result lands in the first branch of onActivityResult.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Request Code",""+requestCode);
        Log.e("Result Code",""+resultCode);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            // A first pick for slot 1 is stored in four places that must stay in step. The Uri
            // field and the view's tag serve onClick and onDrag, ImageEditingMain.editImage
            // restores the view when it is rebuilt, and the shared ImageList also gets a copy.
            // Picasso loads the picture while skipping its memory cache.
            select_Img = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = select_Img.toString();
            ImageEditingMain.ImageList.add(select_Img.toString());
            Picasso.with(getActivity()).load(select_Img.toString()).skipMemoryCache().into(firstImage);
            firstImage.setTag(select_Img);
        }else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK){
            // Same storage pattern as slot 1, using slot 2's own Uri field, editImage2 and view,
            // and again appending to ImageList. Slots 3 to 8 below do the same with their own
            // fields.
            select_Img2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2= select_Img2.toString();
            Picasso.with(getActivity()).load(select_Img2.toString()).skipMemoryCache().into(secondImage);
            secondImage.setTag(select_Img2);
            ImageEditingMain.ImageList.add(select_Img2.toString());
        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK){
            select_Img3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = select_Img3.toString();
            Picasso.with(getActivity()).load(select_Img3.toString()).skipMemoryCache().into(thirdImage);
            thirdImage.setTag(select_Img3);
            ImageEditingMain.ImageList.add(select_Img3.toString());
        }else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK){
            select_Img4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = select_Img4.toString();
            Picasso.with(getActivity()).load(select_Img4.toString()).skipMemoryCache().into(fourthImage);
            fourthImage.setTag(select_Img4);
            ImageEditingMain.ImageList.add(select_Img4.toString());
        }else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK){
            select_Img5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = select_Img5.toString();
            Picasso.with(getActivity()).load(select_Img5.toString()).skipMemoryCache().into(fifthImage);
            fifthImage.setTag(select_Img5);
            ImageEditingMain.ImageList.add(select_Img5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK){
            select_Img6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = select_Img6.toString();
            Picasso.with(getActivity()).load(select_Img6.toString()).skipMemoryCache().into(sixthImage);
            sixthImage.setTag(select_Img6);
            ImageEditingMain.ImageList.add(select_Img6.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE7 && resultCode == Activity.RESULT_OK){
            select_Img7 = data.getData();
            ImageEditingMain.ImgID = 7;
            ImageEditingMain.editImage7 = select_Img7.toString();
            Picasso.with(getActivity()).load(select_Img7.toString()).skipMemoryCache().into(seventhImage);
            seventhImage.setTag(select_Img7);
            ImageEditingMain.ImageList.add(select_Img7.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE8 && resultCode == Activity.RESULT_OK){
            select_Img8 = data.getData();
            ImageEditingMain.ImgID = 8;
            ImageEditingMain.editImage8 = select_Img8.toString();
            Picasso.with(getActivity()).load(select_Img8.toString()).skipMemoryCache().into(eighthImage);
            eighthImage.setTag(select_Img8);
            ImageEditingMain.ImageList.add(select_Img8.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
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
        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED) {
            btn6click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE7 && resultCode == Activity.RESULT_CANCELED) {
            btn7click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE8 && resultCode == Activity.RESULT_CANCELED) {
            btn8click = false;
        }
        else {
            Log.e("Button 1 Value",""+image1Selected);
            // Only an OK result from the editor screen is applied here.
            if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
                // Refreshes the slot named by SelectedImg from selected_uri and writes the same
                // string to that slot's tag and editImage field. The names img1 to img8 must match
                // what the dialog's edit action wrote. SelectedImg is then reset to empty, so a
                // later result with no new selection matches no slot.
                if (ImageEditingMain.changed) {
                    if (ImageEditingMain.SelectedImg.equals("img1")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, firstImage);
                        firstImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                    } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, secondImage);
                        secondImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    } else if (ImageEditingMain.SelectedImg.equals("img3")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, thirdImage);
                        thirdImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                    } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, fourthImage);
                        fourthImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                    } else if (ImageEditingMain.SelectedImg.equals("img5")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, fifthImage);
                        fifthImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                    } else if (ImageEditingMain.SelectedImg.equals("img6")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, sixthImage);
                        sixthImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editimage6 = ImageEditingMain.selected_uri;
                    } else if (ImageEditingMain.SelectedImg.equals("img7")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, seventhImage);
                        seventhImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editImage7 = ImageEditingMain.selected_uri;
                    } else if (ImageEditingMain.SelectedImg.equals("img8")) {
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, eighthImage);
                        eighthImage.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";

                        ImageEditingMain.editImage8 = ImageEditingMain.selected_uri;
                    }
                    // Reset after applying, so the next result from ImageEditingSecond is used
                    // only if the flag is set to true again.
                    ImageEditingMain.changed = false;
                }
            } else {
                // Replacement picked from the dialog: update the slot currently flagged as selected
                if (image1Selected && data != null) {
                    select_Img = data.getData();
                    ImageEditingMain.ImgID = 1 ;
                    ImageEditingMain.editImage = select_Img.toString();
                    firstImage.setTag(select_Img);
                    Picasso.with(getActivity()).load(select_Img.toString()).skipMemoryCache().into(firstImage);
                } else if (image2Selected && data != null) {
                    select_Img2 = data.getData();
                    ImageEditingMain.ImgID = 2 ;
                    ImageEditingMain.editImage2= select_Img2.toString();
                    secondImage.setTag(select_Img2);
                    Picasso.with(getActivity()).load(select_Img2.toString()).skipMemoryCache().into(secondImage);
                } else if (image3Selected && data != null){
                    select_Img3 = data.getData();
                    ImageEditingMain.ImgID = 3 ;
                    ImageEditingMain.editImage3 = select_Img3.toString();
                    thirdImage.setTag(select_Img3);
                    Picasso.with(getActivity()).load(select_Img3.toString()).skipMemoryCache().into(thirdImage);
                } else if (image4Selected && data != null){
                    select_Img4 = data.getData();
                    ImageEditingMain.ImgID = 4 ;
                    ImageEditingMain.editImage4 = select_Img4.toString();
                    fourthImage.setTag(select_Img4);
                    Picasso.with(getActivity()).load(select_Img4.toString()).skipMemoryCache().into(fourthImage);
                } else if (image5Selected && data != null){
                    select_Img5 = data.getData();
                    ImageEditingMain.ImgID = 5 ;
                    ImageEditingMain.editImage5 = select_Img5.toString();
                    fifthImage.setTag(select_Img5);
                    Picasso.with(getActivity()).load(select_Img5.toString()).skipMemoryCache().into(fifthImage);
                } else if (image6Selected && data !=null){
                    select_Img6 = data.getData();
                    ImageEditingMain.ImgID = 6 ;
                    ImageEditingMain.editimage6 = select_Img6.toString();
                    sixthImage.setTag(select_Img6);
                    Picasso.with(getActivity()).load(select_Img6.toString()).skipMemoryCache().into(sixthImage);
                } else if (image7Selected && data != null){
                    select_Img7 = data.getData();
                    ImageEditingMain.ImgID = 7 ;
                    ImageEditingMain.editImage7 = select_Img7.toString();
                    seventhImage.setTag(select_Img7);
                    Picasso.with(getActivity()).load(select_Img7.toString()).skipMemoryCache().into(seventhImage);
                } else if (image8Selected && data != null){
                    select_Img8 = data.getData();
                    ImageEditingMain.ImgID = 8 ;
                    ImageEditingMain.editImage8 = select_Img8.toString();
                    eighthImage.setTag(select_Img8);
                    Picasso.with(getActivity()).load(select_Img8.toString()).skipMemoryCache().into(eighthImage);
                }
            }
        }
    }
    /**
     * Carries the dragged view as the drag's local state, and onDrag casts it back to find the
     * source. Local state reaches only views in the same activity, and both the source and the
     * target belong to this fragment.
     */
    class PassObject {
        View view;
        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Returns true for every event; at drag start, this tells the framework the view wants the
     * drop. Example: dragging a filled slot 1 onto an empty slot 3 leaves slot 1's tag empty, so
     * editImage becomes empty and select_Img is cleared. Meanwhile editImage3 and slot 3's tag
     * take slot 1's location, while select_Img3 stays null.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap drawables and tags between the dragged view and the target
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetView = (ImageView) v;
            // The cast relies on every drag having been started by dragTouchListener, which always
            // passes a PassObject. A drop onto the dragged view itself trades the view with itself
            // and leaves everything unchanged.
            ImageView sourceView = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable sourceDrawable = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(sourceDrawable);
            // toString turns a Uri tag into text, so after a swap the target's former tag reaches
            // the source as a String. This class reads both forms only through toString.
            String tag = v.getTag().toString();
            v.setTag(sourceView.getTag());
            sourceView.setTag(tag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = firstImage.getTag().toString();
            ImageEditingMain.editImage2 = secondImage.getTag().toString();
            ImageEditingMain.editImage3 = thirdImage.getTag().toString();
            ImageEditingMain.editImage4 = fourthImage.getTag().toString();
            ImageEditingMain.editImage5 = fifthImage.getTag().toString();
            ImageEditingMain.editimage6 = sixthImage.getTag().toString();
            ImageEditingMain.editImage7 = seventhImage.getTag().toString();
            ImageEditingMain.editImage8 = eighthImage.getTag().toString();
            if (ImageEditingMain.editImage.equals("")) select_Img = null;
            if (ImageEditingMain.editImage2.equals("")) select_Img2 = null;
            if (ImageEditingMain.editImage3.equals("")) select_Img3 = null;
            if (ImageEditingMain.editImage4.equals("")) select_Img4 = null;
            if (ImageEditingMain.editImage5.equals("")) select_Img5 = null;
            if (ImageEditingMain.editimage6.equals("")) select_Img6 = null;
            if (ImageEditingMain.editImage7.equals("")) select_Img7 = null;
            if (ImageEditingMain.editImage8.equals("")) select_Img8 = null;
        }
        return true;
    }

    /**
     * A long press starts a system drag of the pressed view. The drag uses an empty plain-text
     * clip, a shadow drawn from the view itself, and the view wrapped in a PassObject as local
     * state. Returning true consumes the long press, so no click follows it.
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
     * Shows a drawable resource behind the slots. It only works after onCreateView has set
     * backgroundImage.
     */
    public void setIvBackground(int id) {
        backgroundImage.setImageResource(id);
    }

    /**
     * Applies half the given value as the margin on each of the container's four sides, using
     * integer division: 30 gives 15 per side and 7 gives 3. The cast requires the container's
     * parent to be a FrameLayout, and the view must already have been created.
     */
    public void setOuterMargin(int outerMargin) {

        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        int margin = outerMargin / 2;
        containerLayoutParams.setMargins(margin, margin, margin, margin);
        // Setting the params back makes the container lay out again with the new margins.
        containerLayout.setLayoutParams(containerLayoutParams);
    }

}
