/*
 * Runs the first step of the ad form: title, description, ad scope, roof light, document type and
 * pictures, each saved to the "AdFragmentData" prefs store as it changes so that a later visit
 * restores it. onCreateView binds views and restores values. It enters edit mode when the
 * "OpenActivity" store names MyAdsDetailsActivity, and then loads the ad's pictures from the saved
 * "_Pictures" JSON. Each picked image is compressed by its own ImageCompressTask, whose result is
 * appended to galleryPaths and pictureArray and saved again. Nested bottom sheets write their
 * choices into static labels and prefs, and the next button checks required fields before
 * advancing NewAdActivity's navigator.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import config.ApiConfig;
import files.ImageFile;
import imaging.ImageSizeCalculator;
import model.ImageItem;
import prefs.PrefsHelper;
import app.util.AppUtils;
import app.util.FrescoSetup;

import ir.a2020.amlak.MultipleImagesSelector.ImagesSelectorActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.SelectLimitedAreaActivity;
import ir.a2020.amlak.Utils.Adapter.ImageListRecyclerAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter reports a tapped close icon through onImageClose with the item's adapter position,
 * which this class maps onto its own lists.
 */
public class NewAd1Fragment extends Fragment implements ImageListRecyclerAdapter.OnImageCloseListener {

    /**
     * ButterKnife fills these fields in onCreateView; the fields below without the annotation are
     * found by hand in bindViews.
     */
    @BindView(R.id.frg0__ETextTitle)
    EditText _ETextTitle;
    @BindView(R.id.frg0__LblTitle)
    TextView _LblTitle;
    @BindView(R.id.frg0__LblDescription)
    TextView _LblDescription;
    @BindView(R.id.frg0__ETextDescription)
    EditText _ETextDescription;
    @BindView(R.id.frg0__RelRoofLight)
    RelativeLayout _RelRoofLight;
    @BindView(R.id.divider_RelRoofLight)
    View divider__RelRoofLight;
    @BindView(R.id.frg0__LblErrorRoofLight)
    TextView _LblErrorRoofLight;
    @BindView(R.id.frg0__LblErrorAdScope)
    TextView _LblErrorAdScope;
    @BindView(R.id.frg0__RelDocumentType)
    RelativeLayout _RelDocumentType;
    @BindView(R.id.divider_RelDocumentType)
    View divider_RelDocumentType;

    /**
     * Created in onCreateView; each compression task asks it for the decode sample size.
     */
    private ImageSizeCalculator imageSizeCalculator;

    private ImageView pickImageButton;
    private Button nextButton;
    RecyclerView imageRecycler;
    ImageListRecyclerAdapter imageAdapter;
    /**
     * Static so the nested static sheet classes can write their choices into the labels directly.
     * bindViews reassigns them on each call, so they refer to the views of the newest fragment
     * view.
     */
    static TextView documentTypeLabel;
    static TextView roofLightLabel;
    static TextView adScopeLabel;
    /**
     * Each holds the sheet shown last; the sheet dismisses itself through this field rather than
     * through its own reference.
     */
    static BottomSheetFragmentAdType documentTypeSheet;
    static BottomSheetFragmentAdvertiser roofLightSheet;
    /**
     * Category as a numeric string from prefs, or "" when none is saved. It picks the title hint,
     * the hidden rows and whether roof light is required.
     */
    String adCategory;
    RelativeLayout loadingLayout;
    /**
     * Requested under code 10 by the permission dialog; onRequestPermissionsResult handles only
     * that code.
     */
    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Create mode's grid items, added together with selectedPaths so both share pick order and
     * positions.
     */
    ArrayList<ImageItem> localImages = new ArrayList<>();

    /**
     * Edit mode's grid items, built in pictureArray's order: server pictures sit below
     * pictureCount, and new picks come after them.
     */
    ArrayList<ImageItem> adImages = new ArrayList<>();
    boolean editMode = false;
    /**
     * The picture list kept as "_Pictures". Server entries carry PictureUrl, PictureId and Title;
     * a new pick carries its compressed file path as PictureUrl and PictureId 0.
     */
    JSONArray pictureArray = new JSONArray();
    /**
     * How many entries at the front of pictureArray and adImages are server pictures, so a
     * position below it is a server picture. It falls by one for each removed server picture and
     * for each id-0 entry met on load.
     */
    int pictureCount = 0;
    /**
     * Server pictures the user removed, saved as "DeletedImage"; deletedPicturesArray keeps the
     * same pictures as picid and pic_name objects under "DeletedImageJsonArray".
     */
    List<String> deletedImageIds = new ArrayList<>();
    private JSONObject pictureObject;
    JSONArray deletedPicturesArray = new JSONArray();

    /**
     * Paths from the picker's last result; the next picker launch receives them. After a restore
     * from prefs it is the same list object as galleryPaths.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Paths of the compressed copies, saved as "ImageGallery", in the order the tasks finish.
     */
    private ArrayList<String> galleryPaths = new ArrayList<>();
    /**
     * Compression tasks still running; the loading overlay shown for a batch is hidden when this
     * reaches zero.
     */
    int pendingCompressions = 0;


    public NewAd1Fragment() {
        // Required empty public constructor
    }



    /**
     * Must run before setupViews, which uses every view found here. initImageLoader at the end
     * sets up the image loader before the grid's adapter is built.
     */
    private void bindViews(View view) {
        nextButton = view.findViewById(R.id.goNextButton2);
        pickImageButton = view.findViewById(R.id.frg_PickImage);
        imageRecycler = view.findViewById(R.id.frg_RecyclerView);
        documentTypeLabel = view.findViewById(R.id.frg0_LblDocumentType);
        roofLightLabel = view.findViewById(R.id.frg0_LblRoofLight);
        adScopeLabel = view.findViewById(R.id.frg0_LblADScope);
        loadingLayout = view.findViewById(R.id.frg1_RelLoadingA);
        initImageLoader();

    }

    /**
     * Restores the saved form state and hides the fields that the saved category does not use. Any
     * exception here clears the whole "AdFragmentData" store, so one corrupt value drops every
     * saved field.
     */
    private void setupViews() {
        try {
            adCategory = "";
            Fresco.initialize(getActivity());
            if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdCategory")) {

                adCategory = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdCategory");

            }

            // adCategory is "" when nothing is saved, and the hint then stays as it is.
            if (!adCategory.equals("") && Integer.parseInt(adCategory) > 6) {

                _ETextTitle.setHint("نمونه: اجاره ملک 200 متری در قصردشت");

            }

        // Every check below runs even after an earlier one fails, so one tap updates all the error
        // labels; the step advances only when toProceed is still true at the end.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean toProceed = true;

                if (_ETextTitle.getText().toString().trim().equals("")) {

                    _LblTitle.setText("وارد کردن این فیلد اجباری است.");
                    _LblTitle.setVisibility(View.VISIBLE);
                    toProceed = false;

                } else if (_ETextTitle.getText().toString().trim().length() <= 50) {

                    _LblTitle.setVisibility(View.GONE);
                    toProceed = true;

                } else {

                    _LblTitle.setText("طول متن بیش از حد مجاز بوده و باید کمتر از 50 کاراکتر باشد.");
                    _LblTitle.setVisibility(View.VISIBLE);
                    toProceed = false;
                }


                if (_ETextDescription.getText().toString().trim().equals("")) {
                    _LblDescription.setText("وارد کردن این فیلد اجباری است.");
                    _LblDescription.setVisibility(View.VISIBLE);
                    toProceed = false;

                } else if (_ETextDescription.getText().toString().trim().length() >= 10) {

                    _LblDescription.setVisibility(View.GONE);

                } else {

                    _LblDescription.setText("طول متن باید بیشتر از 10 حرف باشد.");
                    _LblDescription.setVisibility(View.VISIBLE);
                    toProceed = false;
                }


                // The label keeps the placeholder until an area is chosen in
                // SelectLimitedAreaActivity or restored from prefs.
                if (adScopeLabel.getText().toString().equals("انتخاب")) {
                    _LblErrorAdScope.setText("وارد کردن این فیلد اجباری است.");
                    _LblErrorAdScope.setVisibility(View.VISIBLE);
                    toProceed = false;
                } else {
                    _LblErrorAdScope.setVisibility(View.GONE);
                }

                // Roof light is required only for category "2". In categories where the row stays
                // visible, such as 8 and 9, it may be left unset.
                if (adCategory.equals("2")) {
                    if (roofLightLabel.getText().toString().equals("انتخاب")) {
                        _LblErrorRoofLight.setText("وارد کردن این فیلد اجباری است.");
                        _LblErrorRoofLight.setVisibility(View.VISIBLE);
                        toProceed = false;
                    } else {
                        _LblErrorRoofLight.setVisibility(View.GONE);
                    }
                }

                // getActivity() must be a NewAdActivity; any other host makes the cast below
                // throw.
                if (toProceed) {
                    ((NewAdActivity) getActivity()).getNavigator().next();
                }

            }
        });

        // Opening the picker goes through the permission check in openImagePicker.
        pickImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openImagePicker();

            }
        });


        // Three pictures per row; nested scrolling is off so the grid moves with the page instead
        // of scrolling by itself.
        imageRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Passing this fragment makes it the adapter's close listener.
        imageAdapter = new ImageListRecyclerAdapter(getActivity(),this);
        imageAdapter.setShowDivider(false);
        imageRecycler.setAdapter(imageAdapter);
        imageRecycler.setNestedScrollingEnabled(false);

        // A restored choice gets the dark text color used for chosen values; a missing key leaves
        // the label as the layout set it.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_LblRoofLight")) {

            roofLightLabel.setText(PrefsHelper.getInstance("AdFragmentData").getString("_LblRoofLight"));
            roofLightLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));

        }


        if (PrefsHelper.getInstance("AdFragmentData").contains("_LinOoghafi")) {

            documentTypeLabel.setText(PrefsHelper.getInstance("AdFragmentData").getString("_LinOoghafi"));
            documentTypeLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
        }

        if (PrefsHelper.getInstance("AdFragmentData").contains("_ETextDescription")) {

            Log.d("NewAd1Fragment", "init: " + PrefsHelper.getInstance("AdFragmentData").getString("_ETextDescription"));
            _ETextDescription.setText(PrefsHelper.getInstance("AdFragmentData").getString("_ETextDescription"));
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_ETextTitle")) {
            _ETextTitle.setText(PrefsHelper.getInstance("AdFragmentData").getString("_ETextTitle"));
        }

        if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdScope")) {
            adScopeLabel.setText(PrefsHelper.getInstance("AdFragmentData").getString("_LinAdScope"));
            adScopeLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));


        }

        // The roof-light row is hidden for every category from 1 to 19 except 2, 8 and 9. Its
        // saved choice is removed too, so a value picked under an earlier category does not stay.
        if (adCategory.equals("1") || adCategory.equals("3") || adCategory.equals("6") ||
                adCategory.equals("4") || adCategory.equals("5") || adCategory.equals("7")
        || adCategory.equals("10") || adCategory.equals("11") || adCategory.equals("12")
        || adCategory.equals("13") || adCategory.equals("14") || adCategory.equals("15")
                    || adCategory.equals("16") || adCategory.equals("17") || adCategory.equals("18")
        || adCategory.equals("19")) {

                _RelRoofLight.setVisibility(View.GONE);
                divider__RelRoofLight.setVisibility(View.GONE);
                PrefsHelper.getInstance("AdFragmentData").remove("_LblRoofLight");
            }

            // The document-type row is hidden for every category from 7 to 19, and its saved
            // choice is removed with it.
            if (adCategory.equals("7") |adCategory.equals("10") |adCategory.equals("8")
                    || adCategory.equals("11") || adCategory.equals("9") || adCategory.equals("12")
                    || adCategory.equals("13") || adCategory.equals("14") || adCategory.equals("15")
                    || adCategory.equals("16") || adCategory.equals("17") || adCategory.equals("18")
                    || adCategory.equals("19")) {

                _RelDocumentType.setVisibility(View.GONE);
                divider_RelDocumentType.setVisibility(View.GONE);
                PrefsHelper.getInstance("AdFragmentData").remove("_LinOoghafi");

            }
        }catch (Exception e)
      {
         PrefsHelper.getInstance("AdFragmentData").clear();
      }
    }

    /**
     * On API 23 and above the picker opens only when WRITE_EXTERNAL_STORAGE is granted. Otherwise
     * the explanation dialog asks, and a granted read permission brings the call back here. The
     * result returns to onActivityResult under request code 123.
     */
    private void openImagePicker() {
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!AppUtils.isPermissionGranted((AppCompatActivity) getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                showPermissionDialog();

            } else {
                // This branch asks for a 15000 minimum image size and the pre-M branch below for
                // 10000; the other extras match.
                intent = new Intent(getActivity(), ImagesSelectorActivity.class);
                // max image number
                intent.putExtra("selector_max_image_number", 10);
                // min image size
                intent.putExtra("selector_min_image_size", 15000);
                // show camera or not
                intent.putExtra("selector_show_camera", false);
                // pass current selected images as the init images
                intent.putStringArrayListExtra("selector_initial_selected_list", selectedPaths);

                startActivityForResult(intent, 123);

            }
        } else {
            intent = new Intent(getActivity(), ImagesSelectorActivity.class);
            // max image number
            intent.putExtra("selector_max_image_number", 10);
            // min image size
            intent.putExtra("selector_min_image_size", 10000);
            // show camera or not
            intent.putExtra("selector_show_camera", false);
            // pass current selected images as the init images
            intent.putStringArrayListExtra("selector_initial_selected_list", selectedPaths);
            startActivityForResult(intent, 123);
        }


    }

    /**
     * Home is consumed with no action, so it goes no further; other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            case android.R.id.home:
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //permission result
        if (requestCode == 10 && grantResults.length > 0) {
            // Only the READ_EXTERNAL_STORAGE entry decides. openImagePicker then checks
            // WRITE_EXTERNAL_STORAGE itself, so if that one was refused the dialog appears again.
            for (int i=0; i < grantResults.length; i++ ) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {

                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        openImagePicker();

                    } else {

                        Toast.makeText(getActivity(), "کاربر گرامی برای انتخاب تصاویر آگهی نیاز است مجوز دسترسی خواسته شده را تایید نمایید.",Toast.LENGTH_LONG).show();


                    }
                }
            }
        }

        //end of permission result
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Explains the gallery permission in a dialog that cannot be cancelled. Its one button
     * requests storagePermissions under code 10 and then closes the dialog.
     */
    public void showPermissionDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_ermission, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(view);

        TextView titleView = view.findViewById(R.id.dialog_costom_title);
        TextView messageView = view.findViewById(R.id.dialog_costom_message);
        TextView secondMessageView = view.findViewById(R.id.dialog_costom_message2);

        titleView.setText("مجوز دسترسی");

        messageView.setText("کاربر گرامی برای بارگذاری تصاویر باید مجوز دسترسی به گالری را تایید کنید.");

        //hide second message in dialog
        secondMessageView.setVisibility(View.GONE);

        builder.setCancelable(false);

        // The null listener is replaced in onShow below, so a click runs requestPermissions before
        // dismissing.
        builder.setPositiveButton("تایید", null);

        AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // AlertDialog creates its buttons only when shown, so the button is styled and
                // wired here rather than on the builder.
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setTextSize(17);
                button.setPadding(0, 0, 100, 0);
                button.setTextColor(getResources().getColor(R.color.color2020Primary));

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        requestPermissions(storagePermissions, 10);
                        dialog.dismiss();

                    }
                });

            }
        });

        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_linear));

        dialog.show();

        //this below should be after dialog.show

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width is 85% of the screen, e.g. 918 pixels on a 1080-pixel-wide display; height wraps
        // the content.
        dialog.getWindow().setLayout((int) (size.x * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);

    }


    public void initImageLoader() {
        FrescoSetup.initImageLoader(getActivity());
    }

    /**
     * There are three cases. In edit mode a position below pictureCount is a server picture and is
     * recorded for deletion, and a higher one is a new pick. In create mode the position indexes
     * the local lists. Each case rewrites the prefs it affects.
     */
    @SuppressLint("NewApi")
    @Override
    public void onImageClose(int position, ImageListRecyclerAdapter.VerticalItemHolder holder) {

        Toast.makeText(getActivity(),position + "",Toast.LENGTH_SHORT).show();
        if (editMode) {
            // position + 1 <= pictureCount means position < pictureCount: with 3 server pictures,
            // positions 0 to 2 take this branch and 3 onward take the next.
            if (position + 1 <= pictureCount) {
                // Lowered first so it keeps counting the server pictures left once the entry below
                // is removed.
                pictureCount--;
                try {

                    if (PrefsHelper.getInstance("AdFragmentData").contains("DeletedImage")) {

                        Log.d("NewAd1Fragment", "dataPicstr: is DeletedImage ");

                        deletedImageIds.clear();

                        // The saved list and JSON replace the in-memory ones, so pictures recorded
                        // in an earlier visit are kept.
                        deletedImageIds = (List<String>) PrefsHelper.getInstance("AdFragmentData").getObject("DeletedImage", Object.class);
                        deletedPicturesArray = new JSONArray(PrefsHelper.getInstance("AdFragmentData").getString("DeletedImageJsonArray"));

                        // Only this branch skips a picture already recorded; the branch for an
                        // empty store adds it without checking.
                        if (!deletedImageIds.contains(String.valueOf(adImages.get(position).id))){

                            deletedImageIds.add(String.valueOf(adImages.get(position).id));
                            pictureObject = new JSONObject();
                            pictureObject.put("picid", String.valueOf(adImages.get(position).id));
                            pictureObject.put("pic_name", String.valueOf(adImages.get(position).title));
                            deletedPicturesArray.put(pictureObject);
                        }

                    } else {

                        // Nothing is saved yet, so the in-memory lists start the record.
                        Log.d("NewAd1Fragment", "dataPicstr: isNot DeletedImage "+adImages.get(position).id);
                        deletedImageIds.add(String.valueOf(adImages.get(position).id));
                        pictureObject = new JSONObject();
                        pictureObject.put("picid", String.valueOf(adImages.get(position).id));
                        pictureObject.put("pic_name", String.valueOf(adImages.get(position).title));
                        deletedPicturesArray.put(pictureObject);

                    }

                }catch (JSONException e)

                {

                    e.printStackTrace();

                }

                // Both records are written back on each server-picture removal, each by removing
                // the key and then putting the new value.
                PrefsHelper.getInstance("AdFragmentData").remove("DeletedImage");
                PrefsHelper.getInstance("AdFragmentData").putList("DeletedImage", deletedImageIds);
                PrefsHelper.getInstance("AdFragmentData").remove("DeletedImageJsonArray");
                PrefsHelper.getInstance("AdFragmentData").putString("DeletedImageJsonArray", deletedPicturesArray.toString());
                Log.d("NewAd1Fragment", "dataPicstr: DeletedImageJsonArray " + deletedPicturesArray);

                // adImages and pictureArray lose the same position so their entries stay aligned.
                adImages.remove(position);

                pictureArray.remove(position);

                imageAdapter.setItems(adImages);
                
            } else {
                // A new pick sits at position - pictureCount in selectedPaths and galleryPaths:
                // with 2 server pictures, position 3 is index 1.
                pictureArray.remove(position);
                Log.d("NewAd1Fragment", pictureCount + " = mPictureCount dataPicstr: position= "+position + " mResults size= "+selectedPaths.size());
                adImages.remove(position);
                try {
                    // If that index is out of range, the catch removes at the raw position
                    // instead.
                    selectedPaths.remove(position-pictureCount);
                }catch (Exception e)
                {
                    selectedPaths.remove(position);
                }
                // When both fields are one list (after a restore), the removal above already
                // shortened it.
                if (galleryPaths != selectedPaths) galleryPaths.remove(position - pictureCount);

                // The shortened upload list replaces the saved one.
                PrefsHelper.getInstance("AdFragmentData").remove("ImageGallery");
                PrefsHelper.getInstance("AdFragmentData").putList("ImageGallery", galleryPaths);
                imageAdapter.clearItems();
                imageAdapter.setItems(adImages);
                Log.d("NewAd1Fragment", "dataPicstr: mResults "+selectedPaths);
                // When the last new picture is removed, the upload flag and the saved gallery are
                // cleared.
                if (galleryPaths.isEmpty()) {
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("IsuploadFile", false);
                    PrefsHelper.getInstance("AdFragmentData").remove("ImageGallery");
                }

            }
            // Both edit-mode cases end by saving pictureArray as "_Pictures", so a later load
            // matches the grid.
            PrefsHelper.getInstance("AdFragmentData").remove("_Pictures");
            String dataPicstr = String.valueOf(pictureArray);
            Log.d("NewAd1Fragment", "dataPicstr11: " + dataPicstr);
            PrefsHelper.getInstance("AdFragmentData").setString("_Pictures",dataPicstr);
        }else {
            // In create mode the position indexes selectedPaths and localImages directly, as both
            // were filled together.
            selectedPaths.remove(position);
            localImages.remove(position);
            // The upload list holds the compressed copies (the same list once restored from prefs).
            if (galleryPaths != selectedPaths) galleryPaths.remove(position);
            PrefsHelper.getInstance("AdFragmentData").remove("ImageGallery");
            PrefsHelper.getInstance("AdFragmentData").putList("ImageGallery", galleryPaths);
            imageAdapter.setItems(localImages);
            Log.d("NewAd1Fragment", "onItemClickListener: "+selectedPaths.size());
        }


    }

    /**
     * Request 123 is the image picker and 124 the ad-scope area screen; any other code only
     * reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // selectedPaths becomes the picker's full result, and both branches below rebuild
                // from it rather than append.
                selectedPaths = data.getStringArrayListExtra("selector_results");

                // showResult
                StringBuffer sb = new StringBuffer();
                sb.append(String.format("Totally %d images selected:", selectedPaths.size())).append("\n");
                for(String result : selectedPaths) {
                    sb.append(result).append("\n");
                }

                data.getStringArrayExtra("all_path");

                // refresh recy
                if (editMode) {
                    // In edit mode the list is rebuilt: the server pictures from pictureArray come
                    // first, then the new picks. These replace the earlier new pictures (the entries
                    // after pictureCount), as the picker's result holds those again.
                    adImages.clear();
                    // The earlier compressed copies are dropped from the upload list; the tasks
                    // started below refill it.
                    galleryPaths.clear();
                    while (pictureArray.length() > pictureCount) pictureArray.remove(pictureCount);
                    // The emptied upload list and trimmed JSON are saved before any task finishes,
                    // so each completion appends to this state.
                    PrefsHelper.getInstance("AdFragmentData").putList("ImageGallery", galleryPaths);
                    PrefsHelper.getInstance("AdFragmentData").setString("_Pictures", String.valueOf(pictureArray));

                    // The server pictures are rebuilt from pictureArray the same way onCreateView
                    // does.
                    if (pictureArray!=null) {
                        for (int a = 0; a < pictureArray.length(); a++) {
                            try {
                                JSONObject object = pictureArray.getJSONObject(a);

                                String pictureUrl = object.get("PictureUrl").toString();
                                String imageUrl= ApiConfig.imageBaseUrl+pictureUrl;
                                int id = object.getInt("PictureId");

                                ImageItem imageItem = new ImageItem();
                                imageItem.url = imageUrl;
                                imageItem.id = id;
                                // optString gives an empty title where an entry has none, where
                                // onCreateView's getString would skip the entry.
                                imageItem.title = object.optString("Title");
                                adImages.add(imageItem);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // One compress task per picked image. Each task decrements pendingCompressions, and
                    // the last one hides the overlay.
                    pendingCompressions = selectedPaths.size();
                    // The overlay is shown only for a non-empty result; with no picks it stays
                    // hidden.
                    if (pendingCompressions > 0) loadingLayout.setVisibility(View.VISIBLE);
                    for (String path : selectedPaths) {

                        ImageItem item = new ImageItem();
                        item.url = path;
                        // The grid shows the source file. The compressed copy reaches galleryPaths
                        // and pictureArray when this task finishes, and a failed task removes this
                        // item again.
                        new ImageCompressTask(true).execute(String.valueOf(item.url));

                        adImages.add(item);
                    }
                    imageAdapter.setItems(adImages);

                }else {

                    // Create mode rebuilds localImages the same way, with one item and one task
                    // per picked path.
                    localImages.clear();
                    galleryPaths.clear();
                    PrefsHelper.getInstance("AdFragmentData").putList("ImageGallery", galleryPaths);
                    pendingCompressions = selectedPaths.size();
                    if (pendingCompressions > 0) loadingLayout.setVisibility(View.VISIBLE);
                    for (String path : selectedPaths) {
                        ImageItem item = new ImageItem();
                        item.url = path;
                        new ImageCompressTask(true).execute(String.valueOf(item.url));

                        localImages.add(item);
                    }
                    imageAdapter.setItems(localImages);
                }



            }
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK ) {

             // The chosen area fills the label, is saved as "_LinAdScope" and clears the scope
             // error.
             String selectedArea = data.getStringExtra("resultSelectAdLimitedArea");

             adScopeLabel.setText(selectedArea);
             PrefsHelper.getInstance("AdFragmentData").putString("_LinAdScope", selectedArea);
             adScopeLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
             _LblErrorAdScope.setVisibility(View.GONE);

         }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the description on every change, so leaving the step keeps it; setupViews' restore
     * also fires this and writes the same value back.
     */
    @OnTextChanged(R.id.frg0__ETextDescription)
    public void onDescriptionTextChanged() {

            PrefsHelper.getInstance("AdFragmentData").putString("_ETextDescription", _ETextDescription.getText().toString());

    }

    /**
     * Same for the title, under "_ETextTitle".
     */
    @OnTextChanged(R.id.frg0__ETextTitle)
    public void onTitleTextChanged() {

            PrefsHelper.getInstance("AdFragmentData").putString("_ETextTitle", _ETextTitle.getText().toString());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NewAd1Fragment", "onCreate: ");
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        PrefsHelper.getInstance("AdFragmentData");

    }

    /**
     * ButterKnife.bind and bindViews must come before setupViews, which reads their fields; the
     * overlay stays hidden until a batch of compressions starts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_ad1, container, false);
        ButterKnife.bind(this, view);
        bindViews(view);
        setupViews();
        loadingLayout.setVisibility(View.GONE);
        imageSizeCalculator = new ImageSizeCalculator(getActivity());

        // Edit mode loads the ad's existing pictures from the saved "_Pictures" JSON. Each entry
        // needs PictureUrl (relative to ApiConfig.imageBaseUrl), PictureId and Title. An entry
        // missing any of these is skipped. Entries with PictureId 0 are new pictures picked here
        // (compressed local files, no Title): they are not server pictures and go back to the
        // upload list.
        if (PrefsHelper.getInstance("OpenActivity").contains("OpenAddAdvers")
                && PrefsHelper.getInstance("OpenActivity").getString("OpenAddAdvers").equals("MyAdsDetailsActivity")) {
            editMode = true;
            if (PrefsHelper.getInstance("AdFragmentData").contains("_Pictures")) {
                String dataPic = PrefsHelper.getInstance("AdFragmentData").getString("_Pictures");
                Log.d("NewAd1Fragment", "dataPic: " + dataPic);
                try {
                    pictureArray = new JSONArray(dataPic);
                    adImages.clear();
                    galleryPaths.clear();
                    // Starts at the entry count and drops by one per id-0 entry: 5 entries with
                    // two new picks leave 3.
                    pictureCount = pictureArray.length();
                    for (int a = 0; a < pictureArray.length(); a++) {
                        try {
                            JSONObject object = pictureArray.getJSONObject(a);

                            String pictureUrl = object.get("PictureUrl").toString();
                            String imageUrl = ApiConfig.imageBaseUrl + pictureUrl;
                            int id = object.getInt("PictureId");

                            ImageItem imageItem = new ImageItem();
                            imageItem.url = imageUrl;
                            imageItem.id = id;
                            if (id == 0) {
                                pictureCount--;
                                imageItem.url = pictureUrl;
                                galleryPaths.add(pictureUrl);
                            } else {
                                imageItem.title = object.getString("Title");
                            }
                            adImages.add(imageItem);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A recreated screen has no picks of its own; as in create mode, the upload
                    // list then stands for them.
                    if (selectedPaths.isEmpty()) selectedPaths = galleryPaths;
                    imageAdapter.setItems(adImages);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Create mode restores the saved upload list, and both path fields then refer to that one
        // list.
        if (!editMode & PrefsHelper.getInstance("AdFragmentData").contains("ImageGallery")) {
            selectedPaths.clear();
            galleryPaths.clear();
            localImages.clear();
            ArrayList<String> savedPaths = (ArrayList<String>) PrefsHelper.getInstance("AdFragmentData").getObject("ImageGallery", Object.class);
            // selectedPaths then holds compressed copies rather than picker results, and the next
            // picker launch receives those.
            selectedPaths = savedPaths;
            galleryPaths = savedPaths;
            for (String path : savedPaths) {
                ImageItem item = new ImageItem();
                item.url = path;
                localImages.add(item);
            }
            imageAdapter.setItems(localImages);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The chosen area arrives in onActivityResult under code 124.
     */
    @OnClick(R.id.frg0__RelAdScope)
    public void pickAdScope() {

        startActivityForResult(new Intent(getActivity(), SelectLimitedAreaActivity.class), 124);

    }

    /**
     * A new sheet is made on each tap and kept in the static field the sheet dismisses through.
     */
    @OnClick(R.id.frg0__RelRoofLight)
    public void showRoofLightSheet() {

        roofLightSheet = new BottomSheetFragmentAdvertiser();
        roofLightSheet.show(getActivity().getSupportFragmentManager(), roofLightSheet.getTag());

    }

    @OnClick(R.id.frg0__RelDocumentType)
    public void showDocumentTypeSheet() {

        documentTypeSheet = new BottomSheetFragmentAdType();
        documentTypeSheet.show(getActivity().getSupportFragmentManager(), documentTypeSheet.getTag());

    }


    /**
     * Sheet for the document type. Each option sets its tick, writes its word to documentTypeLabel
     * and "_LinOoghafi", then closes the sheet.
     */
    @SuppressLint("ValidFragment")
    public static class BottomSheetFragmentAdType extends BottomSheetDialogFragment {

        @BindView(R.id.btmSheetAd_CheckOoghafi)
        ImageView CheckOoghafi;
        @BindView(R.id.btmSheetAd_CheckTitleDeed)
        ImageView CheckTitleDeed;

        /**
         * Holds the saved choice read in onCreateView.
         */
        String selectedDocumentType = "";


        @OnClick(R.id.btmSheetAd_LinOoghafi)
        public void clickOnLinOoghafi() {

            CheckOoghafi.setVisibility(View.VISIBLE);
            CheckTitleDeed.setVisibility(View.INVISIBLE);
            documentTypeLabel.setText("اوقافی");
            PrefsHelper.getInstance("AdFragmentData").putString("_LinOoghafi","اوقافی");

            documentTypeLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));

            // Dismissed through the static field, which refers to the sheet shown last.
            documentTypeSheet.dismiss();

        }

        @OnClick(R.id.btmSheetAd_LinTitleDeed)
        public void clickOnLinTitleDeed() {

            CheckOoghafi.setVisibility(View.INVISIBLE);
            CheckTitleDeed.setVisibility(View.VISIBLE);
            documentTypeLabel.setText("ملکی");
            PrefsHelper.getInstance("AdFragmentData").putString("_LinOoghafi","ملکی");
            documentTypeLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020Primary2));
            documentTypeSheet.dismiss();

        }

        @OnClick(R.id.btmSheetAd_imgClose)
        public void clickOnimgClose() {

            documentTypeSheet.dismiss();

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.btm_sheet_document_type, container, false);
            ButterKnife.bind(this, view);


            // The saved word restores the tick: the first option's word ticks it, and any other
            // saved value ticks the second.
            if (PrefsHelper.getInstance("AdFragmentData").contains("_LinOoghafi")) {

                selectedDocumentType = PrefsHelper.getInstance("AdFragmentData").getString("_LinOoghafi");
                if (selectedDocumentType.equals("اوقافی")) {
                    CheckOoghafi.setVisibility(View.VISIBLE);
                    CheckTitleDeed.setVisibility(View.INVISIBLE);
                } else {
                    CheckTitleDeed.setVisibility(View.VISIBLE);
                    CheckOoghafi.setVisibility(View.INVISIBLE);
                }

            }
            return view;
        }


    }

    /**
     * Sheet for the roof-light directions: four check boxes, restored from and saved to
     * "_LblRoofLight" as one joined string that roofLightLabel shows.
     */
    @SuppressLint("ValidFragment")
    public static class BottomSheetFragmentAdvertiser extends BottomSheetDialogFragment {

        @BindView(R.id.btmSheetRooflight_CheckNorth)
        CheckBox CheckNorth;
        @BindView(R.id.btmSheetRooflight_CheckSouth)
        CheckBox CheckSouth;
        @BindView(R.id.btmSheetRooflight_CheckEast)
        CheckBox CheckEast;
        @BindView(R.id.btmSheetRooflight_CheckWest)
        CheckBox CheckWest;

        private String selectedRoofLight = "";


        /**
         * Joins the checked directions in the fixed order north, south, east, west, with the
         * separator string before each one after the first. With CheckNorth and CheckEast checked,
         * the result is CheckNorth's word, the separator, then CheckEast's word.
         */
        @OnClick(R.id.btmSheetRooflight_BtnSubmit)
        public void btmSheetRooflight_BtnSubmit() {

            String roofLights = "";

            if (CheckNorth.isChecked()) {
                roofLights = roofLights + "شمالی";
            }

            if (CheckSouth.isChecked()) {

                if (roofLights == "") {
                    roofLights = roofLights + "جنوبی";
                } else {
                    roofLights = roofLights + "، " + "جنوبی";
                }
            }

            if (CheckEast.isChecked()) {

                if (roofLights == "") {
                    roofLights = roofLights + "شرقی";
                } else {
                    roofLights = roofLights + "، " + "شرقی";
                }
            }

            if (CheckWest.isChecked()) {

                if (roofLights == "") {
                    roofLights = roofLights + "غربی";
                } else {
                    roofLights = roofLights + "، " + "غربی";
                }
            }

            // With no box checked, the label falls back to the placeholder in gray and the saved
            // value is removed, so for category 2 the next button reports the roof-light error.
            if (!roofLights.equals("")) {

                roofLightLabel.setText(roofLights);
                roofLightLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                PrefsHelper.getInstance("AdFragmentData").remove("_LblRoofLight");
                PrefsHelper.getInstance("AdFragmentData").putString("_LblRoofLight",roofLights);
            }  else if (roofLights.equals("")) {

                roofLightLabel.setText("انتخاب");
                roofLightLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_gray));
                PrefsHelper.getInstance("AdFragmentData").remove("_LblRoofLight");
            }

            roofLightSheet.dismiss();

        }

        @OnClick(R.id.btmSheetRooflight_imgClose)
        public void clickOnimgClose() {

            roofLightSheet.dismiss();

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.btm_sheet_roof_light, container, false);
            ButterKnife.bind(this, view);


            if (PrefsHelper.getInstance("AdFragmentData").contains("_LblRoofLight")) {

                selectedRoofLight = PrefsHelper.getInstance("AdFragmentData").getString("_LblRoofLight");
                // The saved string is split on the same separator used when joining; each known
                // word ticks its box, and any other part is ignored.
                String[] roofLightParts = selectedRoofLight.split("، ");
                Log.d("NewAd1Fragment", "onCreateView: "+roofLightParts.toString());
                for (int i = 0; i < roofLightParts.length; i++) {

                    // Printing each substring
                    System.out.println(roofLightParts[i]);

                    switch (roofLightParts[i]) {

                        case "شمالی":
                            CheckNorth.setChecked(true);
                            break;
                        case "شرقی":
                            CheckEast.setChecked(true);
                            break;
                        case "جنوبی":
                            CheckSouth.setChecked(true);
                            break;
                        case "غربی":
                            CheckWest.setChecked(true);
                            break;
                        default:
                            break;

                    }

                }

            }
            return view;
        }


    }

    /**
     * Declares no members; its binding class attaches a listener to the close image.
     */
    @SuppressLint("ValidFragment")
    public static class BottomSheetFragmentAdScope extends BottomSheetDialogFragment {


    }

    /**
     * One task per picked image. It is an inner class so onPostExecute can update the fragment's
     * lists, prefs and overlay on the main thread.
     */
    class ImageCompressTask extends AsyncTask<String, Void, String> {

        Bitmap resultBitmap;
        /**
         * Every call shown passes true; with false, onPostExecute changes nothing.
         */
        private boolean addToList;
        /**
         * Source path of this task, which onPostExecute uses to find the picture again in
         * selectedPaths.
         */
        private String source;

        public ImageCompressTask(boolean addToList) {

            this.addToList = addToList;

        }

        /**
         * Queries the content resolver for the URI and returns the file path in its DATA column;
         * with no cursor it falls back to the URI's path part.
         */
        private String resolvePath(String source) {

            Uri uri = Uri.parse(source);
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return uri.getPath();
            } else {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
        }

        /**
         * Decodes the image at a reduced sample size and draws it scaled into a canvas no larger
         * than 816 pixels on its long side. It then crops a centered square and writes it as JPEG
         * at quality 60 to a new file, returning that file's path.
         */
        public String compressImage(String imageUri) throws Throwable {
            String filePath = resolvePath(imageUri);
            resultBitmap = null;

            new ImageFile(new File(String.valueOf(filePath)));

            BitmapFactory.Options options = new BitmapFactory.Options();

            // This first decode reads only the dimensions into outWidth and outHeight; no pixels
            // are decoded.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            // A picture larger than 816 x 612 (either way round) is scaled down to fit in it.
            float fit = 816f / Math.max(816, Math.max(actualWidth, actualHeight));
            // For example, 3000 x 4000 gives fit 0.204 and 612 x 816, while 600 x 400 keeps fit 1
            // and its size.
            actualWidth = (int) (actualWidth * fit);
            actualHeight = (int) (actualHeight * fit);

            // The helper picks the sample size for the fitted width and height, and the second
            // decode reads the image shrunk by it.
            options.inSampleSize = imageSizeCalculator.calculateInSampleSize(options, actualWidth, actualHeight);

            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();

            }
            try {
                resultBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            // actualWidth/Height are the fitted size, and outWidth/Height become the sampled size
            // after the second decode, no smaller than it. So a 4000 x 3000 photo, sampled by 4 to
            // 1000 x 750, gets ratioX 0.816 and is drawn at 816 x 612.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(resultBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centered on the canvas and scaled by the matrix about that
            // center, so it fills the fitted size.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            bmp.recycle();

            // Copies the whole bitmap at its own size, since no matrix is given.
            resultBitmap  = Bitmap.createBitmap(
                    resultBitmap , 0, 0,
                    resultBitmap .getWidth(), resultBitmap .getHeight(),
                    null, true);


            // crop to a centered square
            if (resultBitmap.getWidth() >= resultBitmap.getHeight()){

                // Landscape or square: 816 x 612 gives a left offset of 408 - 306 = 102 and a 612
                // x 612 square.
                resultBitmap = Bitmap.createBitmap(
                        resultBitmap,
                        resultBitmap.getWidth()/2 - resultBitmap.getHeight()/2,
                        0,
                        resultBitmap.getHeight(),
                        resultBitmap.getHeight()
                );

            }else{

                // Portrait: the square keeps the full width and is taken from the vertical middle.
                resultBitmap = Bitmap.createBitmap(
                        resultBitmap,
                        0,
                        resultBitmap.getHeight()/2 - resultBitmap.getWidth()/2,
                        resultBitmap.getWidth(),
                        resultBitmap.getWidth()
                );
            }

            FileOutputStream out = null;
            // The path now names the new output file, not the source.
            filePath = createImageFile();
            try {
                out = new FileOutputStream(filePath);


                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);


            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A file that cannot be opened yields null, and onPostExecute then removes the
                // picture from the form.
                return null;
            }


            return filePath;
        }

        @Override
        protected String doInBackground(String... paths) {

            // This is null when compression fails, and onPostExecute then drops the picture.
            source = paths[0];
            String fileName = null;
            try {
                fileName = compressImage(paths[0]);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return fileName;
        }

        /**
         * Names the output file after the current time in milliseconds, inside the app's images
         * folder on external storage, and creates the folder first if needed.
         */
        public String createImageFile() {
            File folder = new File(Environment.getExternalStorageDirectory().getPath(), "Amlak2020/Images");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            return folder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The new file is appended to galleryPaths and to pictureArray with PictureId 0, which
            // marks a local picture, and both prefs copies are rewritten on each completion. A
            // picture that could not be compressed leaves the form instead.
            if (addToList && result == null) {
                int index = selectedPaths.indexOf(source);
                selectedPaths.remove(index);
                (editMode ? adImages : localImages).remove(editMode ? pictureCount + index : index);
                imageAdapter.setItems(editMode ? adImages : localImages);
                // A failed task still counts toward the batch, so the overlay can close.
                if (--pendingCompressions == 0) loadingLayout.setVisibility(View.GONE);
            } else if (addToList) {
                // Copies are appended in the order their tasks finish.
                galleryPaths.add(result);
                PrefsHelper.getInstance("AdFragmentData").remove("ImageGallery");
                PrefsHelper.getInstance("AdFragmentData").putList("ImageGallery", galleryPaths);

                // The flag is set on each success; onImageClose sets it back to false when the
                // upload list empties.
                PrefsHelper.getInstance("AdFragmentData").putBoolean("IsuploadFile",true);

                JSONObject object = new JSONObject();

                try {
                    object.put("PictureUrl",result);
                    // PictureId 0 is what onCreateView uses to tell a new pick from a server
                    // picture.
                    object.put("PictureId",0);
                    pictureArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PrefsHelper.getInstance("AdFragmentData").remove("_Pictures");

                PrefsHelper.getInstance("AdFragmentData").setString("_Pictures", String.valueOf(pictureArray));


                // The last task of a batch to finish hides the overlay.
                pendingCompressions = pendingCompressions -1 ;
                if (pendingCompressions == 0)  {
                    loadingLayout.setVisibility(View.GONE);

                }else {
                    Log.d("NewAd1Fragment", "mResultssize1: "+pendingCompressions);
                }



            }

        }
    }


}
