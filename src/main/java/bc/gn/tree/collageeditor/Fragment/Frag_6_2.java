/*
 * Shows a collage page of six image slots over a background, lets the user fill each slot from the
 * system gallery, open a filled slot in an edit screen, and swap two slots by long-press drag. A
 * click records the slot in ImageEditingMain.ImgID, then either starts a gallery pick with that
 * slot's request code or opens a dialog offering change, edit or cancel. onActivityResult sends
 * each returned image to its slot by request code and loads it with Picasso or
 * ImageEditingMain.loadImage. It also mirrors the image into ImageEditingMain's static strings and
 * into the view's tag, where an empty string marks an empty slot. The static strings outlive this
 * view, so onCreateView reloads the slots from them, and a drop rewrites them to match the swapped
 * tags.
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

public class Frag_6_2 extends Fragment implements View.OnClickListener,View.OnDragListener
{
    /**
     * Request code for the edit screen started from the dialog; on its return, onActivityResult
     * puts the result into the slot named by ImageEditingMain.SelectedImg.
     */
    public static final int SELECT_URI = 20;
    /**
     * Never assigned, so it holds Java's default 0; a "change image" pick returns with code 0,
     * which matches none of the numbered codes and so reaches the imageNSelected branches at the
     * end of onActivityResult.
     */
    private int REQUEST_CHANGE;


      /**
       * Request codes for gallery picks into slots 1 to 6 (1, 512, then 111 to 114); they must
       * differ from each other and from SELECT_URI and 0, because onActivityResult tells slots
       * apart only by this code.
       */
      private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;

    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;

    /**
     * backgroundImage lies behind the six slots and is changed through setIvBackground.
     */
    ImageView imageView1 , imageView2 , imageView3 , imageView4, imageView5 , imageView6 , backgroundImage;
    LinearLayout containerLayout;
    private View rootview;
    /**
     * Mark the slot the dialog was last opened for. Each click sets its own flag and clears the
     * flags of lower-numbered slots, and onActivityResult tests them in order 1 to 6, so the
     * clicked slot is always the first true flag. For example, after clicking slot 6 and then slot
     * 3, flags 3 and 6 are both true, and the chain stops at 3.
     */
    boolean image1Selected = false , image2Selected = false;


    /**
     * A slot's flag is set when it is clicked while it has no picked Uri, and cleared when that
     * slot's gallery pick comes back cancelled.
     */
    private boolean btn1click = false , btn2click = false , btn3click = false , btn4click = false ,btn5click = false,btn6click = false ;
     boolean image3Selected = false ,image4Selected = false,image5Selected = false,image6Selected = false;

    /**
     * Uris picked from the gallery in this fragment, one per slot; a non-null value sends the next
     * click on that slot straight to the dialog.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5,selectedImage6;

    public Frag_6_2()
    {

    }

     /**
      * Wraps the view a drag started from, passed as the drag's local state so the drop handler
      * can find the source slot.
      */
     class PassObject{
        View view;
        PassObject(View v){
            view = v;
        }
    }

    /**
     * Starts a drag when a slot is long-pressed. The ClipData is empty because the drop reads only
     * the PassObject local state. Returning true marks the long press as consumed, so no click is
     * sent for it.
     */
    private final class dragTouchListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder myDragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,myDragShadowBuilder,new PassObject(v),0);

            return true;
        }
    }


    /**
     * Builds and shows a title-less dialog for the current slot with change, edit and cancel
     * actions; it reads ImageEditingMain.ImgID, so onClick must set that before calling here.
     */
    private void opendialog()
    {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit= dialog.findViewById(R.id.tvEdit);
        TextView tvCancle= dialog.findViewById(R.id.tvCancle);
        TextView tvchangeimage= dialog.findViewById(R.id.tvChangeimage);
        tvchangeimage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Picks a replacement from the gallery; the result returns with REQUEST_CHANGE and
                // is placed by the slot flags set in onClick.
                Intent changeintent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(changeintent, REQUEST_CHANGE);
                dialog.dismiss();

            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // For the slot in ImgID, copies its tag into ImageEditingMain.selected_uri and its
                // name ("img1" to "img6") into SelectedImg, which onActivityResult uses to put the
                // edited image back into the same slot.
                Intent intent = null;
                if (ImageEditingMain.ImgID == 1)
                {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 2)
                {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 3)
                {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri =imageView3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 4)
                {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 5)
                {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = imageView5.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else
                {
                    if (ImageEditingMain.ImgID == 6)
                    {
                        ImageEditingMain.SelectedImg = "img6";
                        ImageEditingMain.selected_uri = imageView6.getTag().toString();
                        intent = new Intent(getActivity(), ImageEditingSecond.class);

                    }

                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }

                startActivityForResult(intent, SELECT_URI);
                // startActivityForResult returns before the edit screen can finish, so clearing
                // changed here means a true value on return was set after launch.
                ImageEditingMain.changed = false;

                dialog.dismiss();

            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();

            }
        });
        // The size is set after show(): the window's current attributes are copied, then the width
        // is widened to the full screen and the height fits the content.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Branch order matters. First come the six gallery codes with RESULT_OK, then the six
        // cancels, then the edit screen's return. Last, any other code is handled by whichever
        // slot flag is set first.
        super.onActivityResult(requestCode, resultCode, data);

        // Example for a slot 1 pick returning code 1 with RESULT_OK: the Uri is kept in
        // selectedImage, ImgID becomes 1, editImage and ImageList get its string, and Picasso
        // loads it without using its memory cache. The tag here holds the Uri object rather than a
        // string; later reads call toString, so both forms work.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);
            imageView1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK )
        {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);
            imageView2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK )
        {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);
            imageView3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK )
        {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);
            imageView4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK )
        {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);
            imageView5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());

        }
        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK )
        {
            selectedImage6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();
            Picasso.with(getActivity()).load(selectedImage6.toString()).skipMemoryCache().into(imageView6);
            imageView6.setTag(selectedImage6);
            ImageEditingMain.ImageList.add(selectedImage6.toString());

        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data)
        {
            // A cancelled pick only clears that slot's click flag; the slot's tag stays empty, so
            // the next click opens the gallery again.
            btn1click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED)
        {
            btn2click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED)
        {
            btn3click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED)
        {
            btn4click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED)
        {
            btn5click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED)
        {
            btn6click = false;
        }
       else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // The edit screen's result is applied only when ImageEditingMain.changed is true. In
            // that case selected_uri is loaded into the named slot and copied into its tag and
            // static string.
            if (ImageEditingMain.changed)
            {
                if (ImageEditingMain.SelectedImg.equals("img1"))
                {
                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView1);
                    imageView1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else
                {
                    if (ImageEditingMain.SelectedImg.equals("img2"))
                    {
                        ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView2);
                        imageView2.setTag(ImageEditingMain.selected_uri);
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

                    else if(ImageEditingMain.SelectedImg.equals("img6"))
                    {
                        ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri,imageView6);
                        imageView6.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg = "";
                        ImageEditingMain.editimage6 = ImageEditingMain.selected_uri;
                    }
                    // Clears SelectedImg after each branch other than img1, which clears it
                    // itself, so a stale name cannot redirect a later edit.
                    ImageEditingMain.SelectedImg = "";
             }
                // Reset so a later return from the edit screen with no new change does not apply
                // the same Uri again.
                ImageEditingMain.changed = false;
            }
        }
        else if (image1Selected && data != null)
        {
            // Reached by any other request code, including REQUEST_CHANGE's 0. It replaces the
            // first flagged slot's image and static string, and unlike a first pick it does not
            // append to ImageEditingMain.ImageList.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            imageView1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);
        }

        else if (image2Selected && data != null)
        {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            imageView2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);
        }
        else if (image3Selected && data != null)
        {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            imageView3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);
        }
        else if (image4Selected && data != null)
        {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            imageView4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);
        }
        else if (image5Selected && data != null)
        {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            imageView5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);
        }
        else if (image6Selected && data != null)
        {
            selectedImage6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();
            imageView6.setTag(selectedImage6);
            Picasso.with(getActivity()).load(selectedImage6.toString()).skipMemoryCache().into(imageView6);
        }

    }

    private void openGallery() {
        // Gallery pick for slot 1 only; the other slots build the same intent inline with their
        // own request codes.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);

    }


    @Override
    public void onClick(View view)
    {
        // Each case sets ImgID first because opendialog reads it. A slot opens the dialog when it
        // has a picked Uri or a non-empty tag, and opens the gallery when its tag is empty. The
        // tag check covers slots restored in onCreateView, whose Uri field is still null.
        switch (view.getId())
        {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                if (selectedImage != null)
                {
                    image1Selected = true;
                    image2Selected = false;

                    opendialog();
                } else {

                    // getTag() is non-null here because onCreateView sets every tag to "" before
                    // any click can arrive.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        image1Selected = true;
                        image2Selected = false;
                        opendialog();
                    }
                    btn1click = true;
                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {

                    image2Selected = true;
                    image1Selected = false;

                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent2, RESULT_LOAD_IMAGE2);
                    } else {
                        image2Selected = true;
                        image1Selected = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {

                    image3Selected = true;
                    image1Selected = false;
                    image2Selected = false;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent3 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent3, RESULT_LOAD_IMAGE3);
                    } else {
                        image3Selected = true;
                        image1Selected = false;
                        image2Selected = false;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null) {

                    image4Selected = true;
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = false;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent4 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent4, RESULT_LOAD_IMAGE4);
                    } else {
                        image4Selected = true;
                        image1Selected = false;
                        image2Selected = false;
                        image3Selected = false;
                        opendialog();
                    }
                    btn4click = true;

                }
                break;

            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null) {

                    image5Selected = true;
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = false;
                    image4Selected = false;

                    opendialog();
                } else {
                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent5 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent5, RESULT_LOAD_IMAGE5);
                    } else {
                        image5Selected = true;
                        image1Selected = false;
                        image2Selected = false;
                        image3Selected = false;
                        image4Selected = false;
                        opendialog();
                    }
                    btn5click = true;

                }
                break;

            case R.id.image6:
                ImageEditingMain.ImgID = 6;
                if (selectedImage6 != null) {

                    image6Selected = true;
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = false;

                    opendialog();
                } else {
                    if (imageView6.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent6 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent6, RESULT_LOAD_IMAGE6);
                    } else {
                        image6Selected = true;
                        image1Selected = false;
                        image2Selected = false;
                        image3Selected = false;
                        image4Selected = false;
                        image5Selected = false;
                        opendialog();
                    }
                    btn6click = true;

                }
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    )
    {

        // Inflates the six-slot layout and keeps the container and background views for
        // setOuterMargin and setIvBackground.
        rootview = inflater.inflate(R.layout.fragment_6_2, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);

        /*draging coding*/
        imageView1 = rootview.findViewById(R.id.image1);
        // Each slot gets the same three roles: a long press starts a drag, a click goes to
        // onClick, and it accepts drops through onDrag. setClipToOutline crops its image to the
        // view's outline.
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


        // Every slot starts empty, marked by an empty tag. The restore below must run after this,
        // since it overwrites the tags of slots that have stored images.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");
        imageView6.setTag("");




      /*end code of darging*/

        // load previously edited images
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            // Slots with a non-empty static string get back their earlier image and tag, so the
            // page survives the view being recreated; these static strings must be non-null, since
            // equalsIgnoreCase is called on them.
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage, imageView1);
        }

        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2, imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);

        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3, imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase(""))
        {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4, imageView4);
        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase(""))
        {
            imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5, imageView5);
        }

        if (!ImageEditingMain.editimage6.equalsIgnoreCase(""))
        {
            imageView6.setTag(ImageEditingMain.editimage6);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editimage6, imageView6);
        }




        return rootview;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent)
    {
        // Every slot is a drop target, but only ACTION_DROP changes anything. Returning true for
        // every event, including ACTION_DRAG_STARTED, keeps this view receiving the rest of the
        // drag's events.
        switch (dragEvent.getAction())
        {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:

                ImageView targetView = (ImageView)view; // Dropped View
                PassObject passObject = (PassObject)dragEvent.getLocalState(); // Drag View wrapper
                ImageView sourceView = (ImageView)passObject.view; // Drag View

                // The source drawable is saved before it is overwritten, and the same is done with
                // the target's tag. Example: dragging slot 2 onto slot 5 swaps both their images
                // and their tags. Dropping a slot onto itself leaves it as it was.
                Drawable sourceImage = sourceView.getDrawable();
                sourceView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(sourceImage);

                String tagTarget = view.getTag().toString();

                view.setTag(sourceView.getTag());
                sourceView.setTag(tagTarget);
                // The stored values follow the tags, so a new view restores the swapped slots and
                // an emptied slot opens the gallery again.
                ImageEditingMain.editImage = imageView1.getTag().toString();
                ImageEditingMain.editImage2 = imageView2.getTag().toString();
                ImageEditingMain.editImage3 = imageView3.getTag().toString();
                ImageEditingMain.editImage4 = imageView4.getTag().toString();
                ImageEditingMain.editImage5 = imageView5.getTag().toString();
                ImageEditingMain.editimage6 = imageView6.getTag().toString();
                // The Uri fields are not swapped. They are nulled where the slot is now empty, and
                // a slot that gained an image still reaches the dialog through its non-empty tag.
                if (ImageEditingMain.editImage.equals("")) selectedImage = null;
                if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
                if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
                if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
                if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
                if (ImageEditingMain.editimage6.equals("")) selectedImage6 = null;
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;

        }

        return true;
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Works only after onCreateView, which assigns backgroundImage.
     */
    public void setIvBackground(int resId) {
        backgroundImage.setImageResource(resId);
    }

    /**
     * Splits the margin in half for each side of the container, using integer division: 10 gives 5
     * on every side, and 7 gives 3. The cast requires the container's parent to give it
     * FrameLayout params, and containerLayout is set only in onCreateView.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        int halfMargin = margin / 2;
        lp.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        containerLayout.setLayoutParams(lp);

    }
}
