/*
 * Builds a three-slot collage, keeping each slot's image URI in its view tag and in static fields
 * on ImageEditingMain so the slots survive a new view. A tap on an empty slot (tag "") starts a
 * gallery pick. A tap on a filled slot opens a dialog that either picks a replacement or sends the
 * URI to ImageEditingSecond. onActivityResult routes each result by its request code, and routes a
 * replacement pick by the slot flags that onClick sets. A long press drags a slot, and a drop
 * swaps two slots; onCreateView must run first because every other method uses the views it binds.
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
 * One instance serves all three slots, telling them apart by view id in onClick and by the drag's
 * local state in onDrag.
 */
public class Frag_3_2 extends Fragment implements View.OnClickListener,View.OnDragListener {
    /**
     * Each request code differs from the others, because onActivityResult tells the three gallery
     * picks and the edit screen apart only by this value.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2= 512;
    private int RESULT_LOAD_IMAGE3= 111;
    public static final int SELECT_URI=20;
    /**
     * Never assigned here, so it holds 0, which matches none of the codes tested in
     * onActivityResult; a replacement pick therefore falls through to the branches keyed by the
     * slot flags.
     */
    private int REQUEST_CHANGE;
    LinearLayout containerLayout;
    ImageView imageView1,imageView2,imageView3,backgroundImage;
    public Uri selectedImage;
    public Uri selectedImage2,selectedImage3;
    private View rootview;
    /**
     * Set in onClick just before the dialog opens, these flags tell onActivityResult which slot a
     * replacement pick fills.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    private boolean btn1click = false, btn2click = false,btn3click = false;
    boolean image3Selected = false;
    boolean pendingFlag = false;
    /**
     * Android re-creates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public Frag_3_2() {

    }

    /**
     * The result returns with code 1 and fills slot 1; slots 2 and 3 build the same intent inline
     * with their own codes.
     */
    private void openGallery() {
        startActivityForResult
                (new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    //=========================OPEN DIALOG ==========================//

    private void opendialog() {

        // A new dialog is built on each call, and its actions act on the slot in
        // ImageEditingMain.ImgID, which onClick sets before calling here.
        final Dialog dialog=new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit=dialog.findViewById(R.id.tvEdit);
        TextView tvCancle=dialog.findViewById(R.id.tvCancle);
        TextView tvChange=dialog.findViewById(R.id.tvChangeimage);
       tvChange.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The result comes back under REQUEST_CHANGE and is placed by the slot flags, not
               // by ImgID.
               startActivityForResult(new Intent(Intent.ACTION_PICK,
                       MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
               dialog.dismiss();
           }
       });

       tvEdit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // SelectedImg names the slot so the SELECT_URI result knows where the edited image
               // goes; the tag may hold a Uri or a String, so it is passed on through toString.
               // Clearing changed before the editor starts means the SELECT_URI branch reloads a
               // slot only if changed is true again when the result arrives.
               Intent imageEdit=null;
               if(ImageEditingMain.ImgID==1){
                   ImageEditingMain.SelectedImg="img1";
                   ImageEditingMain.selected_uri=imageView1.getTag().toString();
                   imageEdit=new Intent(getActivity(), ImageEditingSecond.class);
               }else if(ImageEditingMain.ImgID==2){
                   ImageEditingMain.SelectedImg="img2";
                   ImageEditingMain.selected_uri=imageView2.getTag().toString();
                   imageEdit=new Intent(getActivity(), ImageEditingSecond.class);
               }else{
                   if(ImageEditingMain.ImgID==3){
                       ImageEditingMain.SelectedImg="img3";
                       ImageEditingMain.selected_uri=imageView3.getTag().toString();
                       imageEdit=new Intent(getActivity(), ImageEditingSecond.class);
                   }
                   ImageEditingMain.changed=false;
                   dialog.dismiss();
               }
               startActivityForResult(imageEdit,SELECT_URI);
               ImageEditingMain.changed=false;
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
        // After show, the window's attributes are copied and widened to the full screen width with
        // a height that fits the content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }


    //====================ACTIVITY RESULT==================//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chain is checked top to bottom, so the request-code branches take priority over the
        // flag branches at the end. For a slot 1 pick, the URI goes into selectedImage, which
        // makes later taps on slot 1 open the dialog. It also goes into editImage, so onCreateView
        // can restore it, and into ImageList. Picasso scales the image to 700 by 700 and shows the
        // launcher icon while loading and on error.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data){
            selectedImage =data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage=selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700 , 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
            imageView1.setTag(selectedImage);
        }else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK){
            selectedImage2=data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700 , 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());


        }else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK){
            selectedImage3=data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString())
                    .resize(700 , 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        }else if(requestCode==RESULT_LOAD_IMAGE&&resultCode==Activity.RESULT_CANCELED&&null!=data){
            btn1click=false;
        }else if(requestCode==RESULT_LOAD_IMAGE2&&resultCode==Activity.RESULT_CANCELED){
            btn2click=false;
        }else if(requestCode==RESULT_LOAD_IMAGE3&&resultCode==Activity.RESULT_CANCELED){
            btn3click=false;
        }else if(requestCode==SELECT_URI&&resultCode==Activity.RESULT_OK){
            if(ImageEditingMain.changed){
                if(ImageEditingMain.SelectedImg.equals("img1")){
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView1);
                    imageView1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img2")){
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView2);
                    imageView2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";
                }
                else if(ImageEditingMain.SelectedImg.equals("img3")){
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, imageView3);
                    imageView3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3= ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed=false;
            }
        } else if(image1Selected && null != data){
            selectedImage =data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage=selectedImage.toString();
            imageView1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700 , 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
        }else if(image2Selected && null != data){
            selectedImage2 =data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            imageView2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
        }else if(image3Selected && null != data){
            selectedImage3 =data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            imageView3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
        }
    }

    //==========================onCLICK LISTENER=================//
    @Override
    public void onClick(View view) {
        // Each case sets ImgID before anything else so the dialog's edit action works on the
        // tapped slot.
        switch (view.getId()){
            case R.id.image1 :
                ImageEditingMain.ImgID=1;
                // A non-null selectedImage means a pick happened in this fragment instance.
                // Otherwise the tag decides: empty opens the gallery, and a restored URI opens the
                // dialog with the same flags set.
                if (null != selectedImage) {
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();
                }
                else {
                    if (imageView1.getTag().toString().equalsIgnoreCase(""))
                        openGallery();
                    else {
                        image1Selected = true;
                        image2Selected = false;
                        opendialog();
                    }
                    btn1click = true;
                }
                break;
            case R.id.image2 :
                ImageEditingMain.ImgID=2;
                if (null != selectedImage2) {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                }  else {
                    if (imageView2.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult
                                (new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    else {
                        image2Selected = true;
                        image1Selected = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3 :
                ImageEditingMain.ImgID=3;
                // Slot 3 also clears the other two flags because image3Selected is tested after
                // them in onActivityResult.
                if (null != selectedImage3) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = true;
                    opendialog();
                }
                else {
                    if (imageView3.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult
                                (new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    else {
                        image2Selected = false;
                        image1Selected = false;
                        image3Selected = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,   Bundle savedInstanceState) {
        // The layout is created anew on each call, so the views and tags below are rebuilt and
        // then refilled from the static fields.
        rootview = inflater.inflate(R.layout.fragment_3_2, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);
        imageView1=rootview.findViewById(R.id.image1);
        // Each slot can start a drag, take a tap and accept a drop; clipping to the outline cuts
        // the image to the view's outline shape.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);
        imageView2=rootview.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);
        imageView3=rootview.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);
        // Tags start as "" because onClick calls getTag().toString() and treats "" as an empty
        // slot.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        // A non-empty stored URI, for example one saved by an earlier pick or swap, fills the slot
        // again and becomes its tag, so a tap on it opens the dialog rather than the gallery.
        if(!ImageEditingMain.editImage.equalsIgnoreCase("")){
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage, imageView1);
        }
        if(!ImageEditingMain.editImage2.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2, imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if(!ImageEditingMain.editImage3.equalsIgnoreCase("")){
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3, imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        return rootview;
    }

    //=================LONG PRESS STARTS A DRAG=======================//

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick (View view){
            // The clip data is empty; the real payload is the PassObject local state, which onDrag
            // reads to find the source view.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject passingObject = new PassObject(view);
            view.startDrag(dragData, shadowBuilder, passingObject, 0);
            return true;
        }
    }

    // On drop, swap the drawables and tags of the dragged view and the drop target
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps each slot receiving
        // the drag, so the ACTION_DROP reaches the target.
        if(event.getAction()==DragEvent.ACTION_DROP){
            ImageView dropTarget=(ImageView)v;
            PassObject passObject=(PassObject)event.getLocalState();
            // dragSource is the view where the drag started, and v is the view it was dropped on.
            // Dropping a slot on itself swaps it with itself and changes nothing.
            ImageView dragSource=(ImageView)passObject.dragView;
            Drawable sourceDrawable=dragSource.getDrawable();
            dragSource.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(sourceDrawable);
            // The target's tag is read before it is overwritten so that the source can receive it.
            String targetTag= v.getTag().toString();
            v.setTag(dragSource.getTag());
            dragSource.setTag(targetTag);
            // The stored values follow the tags, so a new view restores the swapped slots and
            // an emptied slot opens the gallery again.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            // Example: slot 1 holds URI A and slot 2 is empty. Dropping slot 1 on slot 2 leaves
            // editImage as "" and editImage2 as A, so selectedImage becomes null and a tap on slot
            // 1 opens the gallery.
            if (ImageEditingMain.editImage.equals("")) selectedImage = null;
            if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
            if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
        }
        return true;
    }
    /**
     * Carries the view that started the drag so the drop handler can swap its content.
     */
    class PassObject{
        View dragView;
        PassObject(View v){
            dragView=v;
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the image shown behind the slots from a resource id.
     */
    public void setIvBackground(int resID){
        backgroundImage.setImageResource(resID);

    }

    public void setOuterMargin(int margins){
        // The container's parent must use FrameLayout.LayoutParams or the cast fails. Half the
        // value goes on each side, so 30 gives 15 per side and 25 gives 12 through integer
        // division.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)containerLayout.getLayoutParams();
        layoutParams.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        containerLayout.setLayoutParams(layoutParams);
    }
}
