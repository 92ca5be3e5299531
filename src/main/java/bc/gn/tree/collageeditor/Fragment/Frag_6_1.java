/*
 * Runs a six-slot photo collage screen in which each ImageView slot is filled from the device
 * gallery, can trade pictures with another slot by long-press drag, and can be edited or replaced
 * through a small dialog. onCreateView wires every slot and restores pictures from the static
 * editImage fields of ImageEditingMain, which also serve as the shared record of what each slot
 * shows. A tap goes through onClick, which either starts a gallery pick under the slot's own
 * request code or opens opendialog. The chosen picture comes back in onActivityResult, which loads
 * it with Picasso and writes its URI into the view tag and the static fields. The view tag is the
 * per-slot source of truth: "" means empty, and restores, drops and edits all read or rewrite it.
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
 * Acts as the click and drag listener for all six slots; the id switch in onClick and the view
 * passed to onDrag tell the slots apart.
 */
public class Frag_6_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
	private View rootview;
	/**
	 * backgroundImage sits behind the slots and changes only through setIvBackground; image1View
	 * to image6View are the slots, numbered as the ImageEditingMain.ImgID values 1 to 6.
	 */
	ImageView backgroundImage, image1View,image2View,image3View,image4View,image5View,image6View;

	LinearLayout containerLayout;

	/**
	 * Request codes for the gallery picks of slots 1 to 6. onActivityResult matches on them to
	 * find the slot a result belongs to, so they must stay distinct from each other and from
	 * SELECT_URI.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 =114;

    /**
     * The imageNSelected flags (here and below) record which slot last opened the dialog;
     * onActivityResult reads them in order 1 to 6 when a result matches none of the request codes,
     * which is how a Change image pick finds its slot.
     */
    boolean image1Selected = false,image2Selected = false;
    /**
     * Set when a slot without a URI picked in this instance is tapped, and cleared when that
     * slot's gallery pick comes back cancelled.
     */
    private boolean btn1click=false,btn2click=false,btn3click=false,btn4click=false,btn5click=false,btn6click=false;
    /**
     * Request code for the dialog's Change image pick; nothing assigns it, so it stays 0 and its
     * result lands in the final else branch of onActivityResult.
     */
    private int REQUEST_CHANGE;
    boolean image3Selected = false,image4Selected = false,image5Selected = false,image6Selected = false;

    /**
     * Request code for the ImageEditingSecond round trip started by the dialog's Edit option.
     */
    public static final int SELECT_URI = 20;

    /**
     * Uris picked from the gallery in this fragment instance, one per slot; non-null makes onClick
     * go straight to the dialog, and onDrag sets one back to null when its slot ends up empty.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5,selectedImage6;


    public Frag_6_1() {
		super();
	}

	/**
	 * Gallery pick for slot 1 only; the other slots build the same intent inline with their own
	 * request codes.
	 */
	private void openGallery()
	{
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, RESULT_LOAD_IMAGE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		rootview = inflater.inflate(
				R.layout.fragment_6_1, container, false);

		containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);

		backgroundImage = rootview.findViewById(R.id.image_bg);

		// Every slot gets the same wiring: a long press starts a drag, a tap goes to onClick, and
		// as a drop target it receives drag events in onDrag. Clipping to the outline keeps the
		// picture inside the view's outline shape.
		image1View = rootview.findViewById(R.id.image1);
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

		image6View = rootview.findViewById(R.id.image6);
        image6View.setOnLongClickListener(new dragTouchListener());
		image6View.setOnClickListener(this);
		image6View.setOnDragListener(this);
        image6View.setClipToOutline(true);

		// Every tag starts as "" so that getTag().toString() in onClick and onDrag never meets a
		// null tag, and an untouched slot reads as empty.
		image1View.setTag("");
		image2View.setTag("");
		image3View.setTag("");
		image4View.setTag("");
		image5View.setTag("");
		image6View.setTag("");

		// Restores each slot from the static field holding its last URI string, so pictures
		// survive this view being recreated; an empty string leaves the slot empty. Tag and image
		// are set together so the tag matches what is shown.
		if(!ImageEditingMain.editImage.equalsIgnoreCase("")) {
			image1View.setTag(ImageEditingMain.editImage);
			ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage ,image1View);
		}
		if(!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
			ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2,image2View);
			image2View.setTag(ImageEditingMain.editImage2);
		}
		if(!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
			ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3,image3View);
			image3View.setTag(ImageEditingMain.editImage3);
		}
		if(!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
			image4View.setTag(ImageEditingMain.editImage4);
			ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4 ,image4View);
		}
		if(!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
			image5View.setTag(ImageEditingMain.editImage5);
			ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage5 ,image5View);
		}
		if(!ImageEditingMain.editimage6.equalsIgnoreCase("")) {
			image6View.setTag(ImageEditingMain.editimage6);
			ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editimage6 ,image6View);
		}

		return rootview;
	}
    /**
     * A long press begins a system drag. The ClipData is empty; the real payload is the local
     * state, a PassObject wrapping the pressed view, which onDrag reads on ACTION_DROP. Returning
     * true consumes the long press so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            // The shadow is drawn from the pressed view, so the user drags a copy of the slot's
            // picture.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }
    /**
     * Holder for the view being dragged, passed as drag local state so the drop target can find
     * its source slot.
     */
    class PassObject {
        View view;
        PassObject(View v)
        {
            view = v;
        }
    }
	/**
	 * Shows the Edit, Change and Cancel choices for the slot named by ImageEditingMain.ImgID,
	 * which onClick sets before calling here.
	 */
	private void opendialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);

		TextView tvEdit = dialog.findViewById(R.id.tvEdit);
		TextView tvCancel = dialog.findViewById(R.id.tvCancle);
		TextView tvChange = dialog.findViewById(R.id.tvChangeimage);

		// Change starts a new gallery pick under REQUEST_CHANGE. Its result reaches the catch-all
		// branch of onActivityResult, where the imageNSelected flags choose the slot.
		tvChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, REQUEST_CHANGE);
				dialog.dismiss();
			}
		});

		// Edit passes the slot to ImageEditingSecond through static fields: SelectedImg names the
		// slot and selected_uri carries its tag as a string. changed is set to false right after
		// the launch, before any result can arrive. The SELECT_URI branch redraws only if changed
		// is true by the time the result comes back.
		tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				if (ImageEditingMain.ImgID == 1) {
					ImageEditingMain.SelectedImg="img1";
					ImageEditingMain.selected_uri=image1View.getTag().toString();
					intent = new Intent(getActivity(), ImageEditingSecond.class);
				} else if (ImageEditingMain.ImgID == 2) {
					ImageEditingMain.SelectedImg="img2";
					ImageEditingMain.selected_uri=image2View.getTag().toString();
					intent = new Intent(getActivity(), ImageEditingSecond.class);
				} else if (ImageEditingMain.ImgID == 3) {
					ImageEditingMain.SelectedImg="img3";
					ImageEditingMain.selected_uri=image3View.getTag().toString();
					intent = new Intent(getActivity(), ImageEditingSecond.class);
				} else if (ImageEditingMain.ImgID == 4) {
					ImageEditingMain.SelectedImg="img4";
					ImageEditingMain.selected_uri=image4View.getTag().toString();
					intent = new Intent(getActivity(), ImageEditingSecond.class);
				} else if (ImageEditingMain.ImgID == 5) {
					ImageEditingMain.SelectedImg="img5";
					ImageEditingMain.selected_uri=image5View.getTag().toString();
					intent = new Intent(getActivity(), ImageEditingSecond.class);
				} else if (ImageEditingMain.ImgID == 6) {
					ImageEditingMain.SelectedImg="img6";
					ImageEditingMain.selected_uri=image6View.getTag().toString();
					intent = new Intent(getActivity(), ImageEditingSecond.class);
				}
				startActivityForResult(intent, SELECT_URI);
				ImageEditingMain.changed=false;
				dialog.dismiss();
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		// The window is resized after show() so the dialog spans the full screen width and is only
		// as tall as its content.
		dialog.show();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {
			// A successful pick stores the URI in four places: the selectedImage field, the static
			// editImage field used for restore, the shared ImageList, and the view tag. ImgID is
			// also set to this slot. ImageList gains one entry on every successful pick, even when
			// a slot is picked again. skipMemoryCache makes Picasso neither read nor store the
			// bitmap in its memory cache.
			selectedImage = data.getData();
			ImageEditingMain.ImgID=1;
			ImageEditingMain.editImage=selectedImage.toString();
			ImageEditingMain.ImageList.add(selectedImage.toString());
			Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1View);
			// The tag is a Uri here but a String elsewhere. Every reader in this class calls
			// toString() on it, so both forms compare the same.
			image1View.setTag(selectedImage);

		} else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_OK)
        {
            selectedImage2 = data.getData();
			ImageEditingMain.ImgID=2;
			ImageEditingMain.editImage2=selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);
            image2View.setTag(selectedImage2);
			ImageEditingMain.ImageList.add(selectedImage2.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE3  && resultCode == RESULT_OK)
        {
            selectedImage3 = data.getData();
			ImageEditingMain.ImgID=3;
			ImageEditingMain.editImage3=selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);
            image3View.setTag(selectedImage3);
			ImageEditingMain.ImageList.add(selectedImage3.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE4  && resultCode == RESULT_OK)
        {
            selectedImage4 = data.getData();
			ImageEditingMain.ImgID=4;
			ImageEditingMain.editImage4=selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(image4View);
            image4View.setTag(selectedImage4);
			ImageEditingMain.ImageList.add(selectedImage4.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_OK )
        {
            selectedImage5 = data.getData();

			ImageEditingMain.ImgID=5;
		    ImageEditingMain.editImage5=selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(image5View);
            image5View.setTag(selectedImage5);
			ImageEditingMain.ImageList.add(selectedImage5.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE6 && resultCode == RESULT_OK )
        {
            selectedImage6 = data.getData();

			ImageEditingMain.ImgID=6;
		    ImageEditingMain.editimage6=selectedImage6.toString();
		    Picasso.with(getActivity()).load(selectedImage6.toString()).skipMemoryCache().into(image6View);
            image6View.setTag(selectedImage6);
			ImageEditingMain.ImageList.add(selectedImage6.toString());
        }

		else if(requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_CANCELED  && null != data){
			btn1click=false;
		}
		else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_CANCELED)
        {
            btn2click=false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE3  && resultCode == RESULT_CANCELED)
        {
            btn3click=false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE4  && resultCode == RESULT_CANCELED)
        {
            btn4click=false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_CANCELED )
        {
            btn5click=false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE6 && resultCode == RESULT_CANCELED )
        {
            btn6click=false;
        }
		else if (requestCode == SELECT_URI && resultCode == RESULT_OK) {
			if (ImageEditingMain.changed) {

				if (ImageEditingMain.SelectedImg.equals("img1")) {

					ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image1View);
					image1View.setTag(ImageEditingMain.selected_uri);
					ImageEditingMain.SelectedImg="";
					ImageEditingMain.editImage = ImageEditingMain.selected_uri;

				}else if (ImageEditingMain.SelectedImg.equals("img2")) {

					ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image2View);
					image2View.setTag(ImageEditingMain.selected_uri);
					ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;

				}else if (ImageEditingMain.SelectedImg.equals("img3")) {

					ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image3View);
					image3View.setTag(ImageEditingMain.selected_uri);
					ImageEditingMain.SelectedImg="";
					ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;

				}else if (ImageEditingMain.SelectedImg.equals("img4")) {

					ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image4View);
					image4View.setTag(ImageEditingMain.selected_uri);
					ImageEditingMain.SelectedImg="";
					ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;

				}else if (ImageEditingMain.SelectedImg.equals("img5")) {

					ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image5View);
					image5View.setTag(ImageEditingMain.selected_uri);
					ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;

				}else if (ImageEditingMain.SelectedImg.equals("img6")) {

					ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri, image6View);
					image6View.setTag(ImageEditingMain.selected_uri);
					ImageEditingMain.SelectedImg="";
					ImageEditingMain.editimage6 = ImageEditingMain.selected_uri;

				}
				// Cleared after whichever slot branch ran, so a later editor result cannot redraw
				// a slot from old state.
				ImageEditingMain.SelectedImg = "";
				ImageEditingMain.changed = false;
			}

		}
        else {
            // Catch-all, reached by the Change image pick (request code 0) and by any result no
            // earlier branch matched, such as a cancelled SELECT_URI. The first true
            // imageNSelected flag, in order 1 to 6, names the slot, and null data skips every
            // case. Example: tapping filled slot 3 clears flags 1 and 2 and sets flag 3, so a
            // Change result carrying a Uri goes to slot 3.
            RequestCreator picasso = null;
            ImageView imageView = null;
			if(image1Selected && data!= null){
				selectedImage = data.getData();
				ImageEditingMain.ImgID=1;
				ImageEditingMain.editImage=selectedImage.toString();
				image1View.setTag(selectedImage);
				picasso = Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache();
				imageView = image1View;
			} else if(image2Selected && data!= null){
				selectedImage2 = data.getData();
				ImageEditingMain.ImgID=2;
				ImageEditingMain.editImage2=selectedImage2.toString();
				image2View.setTag(selectedImage2);
				picasso = Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache();
				imageView = image2View;
			} else if(image3Selected && data!= null){
				selectedImage3 = data.getData();
				ImageEditingMain.ImgID=3;
				ImageEditingMain.editImage3=selectedImage3.toString();
				image3View.setTag(selectedImage3);
				picasso = Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache();
				imageView = image3View;
			} else if(image4Selected && data!= null){
				selectedImage4 = data.getData();
				ImageEditingMain.ImgID=4;
				ImageEditingMain.editImage4=selectedImage4.toString();
				image4View.setTag(selectedImage4);
				picasso = Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache();
				imageView = image4View ;
			} else if(image5Selected && data!= null){
				selectedImage5 = data.getData();
				ImageEditingMain.ImgID=5;
				ImageEditingMain.editImage5=selectedImage5.toString();
				image5View.setTag(selectedImage5);
				picasso = Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache();
				imageView = image5View;
			} else if(image6Selected && data!= null){
				selectedImage6 = data.getData();
				ImageEditingMain.ImgID=6;
				ImageEditingMain.editimage6=selectedImage6.toString();
				image6View.setTag(selectedImage6);
				// Slot 6 loads straight into its view and leaves picasso null, so the shared
				// into() call below is skipped for it.
				Picasso.with(getActivity()).load(selectedImage6.toString()).skipMemoryCache().into(image6View);
				imageView = null ;
			}
			// A single load for slots 1 to 5, started only after the slot's tag and static field
			// have been updated.
			if(picasso != null )picasso.into(imageView);
		}

	}
	/**
	 * There are three outcomes for a tapped slot. A slot picked in this instance opens the dialog.
	 * An empty slot (tag "") opens the gallery with its own request code. A slot restored from the
	 * static fields (tag set, URI field still null) also opens the dialog, with the same flags set.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

            case R.id.image1:
                // ImgID is set before any branch so that opendialog and its Edit option know which
                // slot they act on.
                ImageEditingMain.ImgID=1;
                if (selectedImage != null) {
                    // Slots 1 and 2 clear each other's flag. Slots 3 to 6 clear the flags of every
                    // lower-numbered slot before setting their own, which matters for the
                    // first-true-flag rule in onActivityResult.
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();
                }else {

                	// A non-empty tag with a null selectedImage comes either from the restore in
                	// onCreateView or from a picture dropped into this slot.
                	if(image1View.getTag().toString().equalsIgnoreCase("")){
						openGallery();
					}else {
						image1Selected = true;
						image2Selected = false;
						opendialog();
					}
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID=2;
                    if (selectedImage2 != null) {
                        image2Selected = true;
                        image1Selected = false;
                        opendialog();
                    }else {
                        if(image2View.getTag().toString().equalsIgnoreCase("")){
							Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, RESULT_LOAD_IMAGE2);
						}else {
							image2Selected = true;
							image1Selected = false;
							opendialog();
						}
                        btn2click = true;
                    }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID=3;
                if (selectedImage3 != null) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected =  true;
                    opendialog();
                }else {
                    if(image3View.getTag().toString().equalsIgnoreCase("")){
						Intent intent = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, RESULT_LOAD_IMAGE3);
					}else {
						image2Selected = false;
						image1Selected = false;
						image3Selected =  true;
						opendialog();
					}
                    btn3click = true;
                }
                break;
                case R.id.image4:
                    ImageEditingMain.ImgID=4;
				    if (selectedImage4 != null) {
                        image2Selected = false;
                        image1Selected = false;
                        image3Selected = false;
                        image4Selected = true;
                        opendialog();
                    }else {
                        if(image4View.getTag().toString().equalsIgnoreCase("")){
							Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, RESULT_LOAD_IMAGE4);
						}else {
							image2Selected = false;
							image1Selected = false;
							image3Selected = false;
							image4Selected = true;
							opendialog();
						}
                        btn4click = true;
                    }
                break;
                case R.id.image5:
                    ImageEditingMain.ImgID=5;
				    if (selectedImage5 != null) {
                        image2Selected = false;
                        image1Selected = false;
                        image3Selected = false;
                        image4Selected = false;
                        image5Selected = true;
                        opendialog();
                    }else {
                        if(image5View.getTag().toString().equalsIgnoreCase("")){
							Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, RESULT_LOAD_IMAGE5);
						}else {
							image2Selected = false;
							image1Selected = false;
							image3Selected = false;
							image4Selected = false;
							image5Selected = true;
							opendialog();
						}
                        btn5click = true;
                    }
                break;
                case R.id.image6:
                    ImageEditingMain.ImgID=6;
				    if (selectedImage6 != null) {
                        image2Selected = false;
                        image1Selected = false;
                        image3Selected = false;
                        image4Selected = false;
                        image5Selected = false;
                        image6Selected = true;
                        opendialog();
                    }else {
                        if(image6View.getTag().toString().equalsIgnoreCase("")){
							Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, RESULT_LOAD_IMAGE6);
						}else {
							image2Selected = false;
							image1Selected = false;
							image3Selected = false;
							image4Selected = false;
							image5Selected = false;
							image6Selected = true;
							opendialog();
						}
                        btn6click = true;
                    }
                break;
		}
	}

	/**
	 * Replaces the picture behind the slots with the given drawable resource.
	 */
	public void setIvBackground(int resID) {
		backgroundImage.setImageResource(resID);
	}
	/**
	 * Halves the given margin and applies it to all four sides. Integer division means 20 gives 10
	 * on each side and 15 gives 7. The cast expects containerLayout's parent to be a FrameLayout.
	 */
	public void setOuterMargin(int margin){

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();

		margin = margin/2;
		layoutParams.setMargins(margin, margin, margin, margin);
		containerLayout.setLayoutParams(layoutParams);

	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {
		// Every drag event returns true. Returning true for ACTION_DRAG_STARTED is what makes
		// Android keep sending events to this view, ACTION_DROP included; only ACTION_DROP does
		// any work.
		switch (event.getAction()) {

			// The drawables and the tags are swapped together so each slot's tag keeps matching
			// the picture it shows. Dropping a slot onto itself leaves it unchanged. The static
			// editImage fields follow the tags, and an emptied slot's selectedImage is cleared.
			case DragEvent.ACTION_DROP:
				// swap the images and their tags between the dragged view and the drop target
				final ImageView destImage = (ImageView) view;
				// The local state is the PassObject from the long press, so the source slot is
				// known without reading the ClipData.
				ImageView sourceImage = (ImageView) ((PassObject) event.getLocalState()).view;
                Drawable image = sourceImage.getDrawable();
                sourceImage.setImageDrawable(destImage.getDrawable());
                destImage.setImageDrawable(image);
				// The target's tag is saved as a string before it is overwritten. A source can
				// receive "" this way, which marks it empty from then on.
				String destTag = view.getTag().toString();
				view.setTag(sourceImage.getTag());
				sourceImage.setTag(destTag);
				// The stored values follow the tags, so a new view restores the swapped slots and
				// an emptied slot opens the gallery again.
				ImageEditingMain.editImage = image1View.getTag().toString();
				ImageEditingMain.editImage2 = image2View.getTag().toString();
				ImageEditingMain.editImage3 = image3View.getTag().toString();
				ImageEditingMain.editImage4 = image4View.getTag().toString();
				ImageEditingMain.editImage5 = image5View.getTag().toString();
				ImageEditingMain.editimage6 = image6View.getTag().toString();
				// Only clearing happens here. A slot that received a picture keeps a null
				// selectedImage, so tapping it takes onClick's non-empty-tag path to the dialog.
				if (ImageEditingMain.editImage.equals("")) selectedImage = null;
				if (ImageEditingMain.editImage2.equals("")) selectedImage2 = null;
				if (ImageEditingMain.editImage3.equals("")) selectedImage3 = null;
				if (ImageEditingMain.editImage4.equals("")) selectedImage4 = null;
				if (ImageEditingMain.editImage5.equals("")) selectedImage5 = null;
				if (ImageEditingMain.editimage6.equals("")) selectedImage6 = null;
		    default:
				break;
		}
		return true;
	}
}
