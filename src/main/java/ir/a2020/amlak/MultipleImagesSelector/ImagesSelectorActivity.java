/*
 * Collects image paths once in onCreate: first from MediaStore, newest first, then the image files
 * directly inside the public Pictures folder that are not yet listed. Files under the minimum size
 * are skipped, and the rest fill a three-column grid. The selection list is shared by three parts.
 * Grid cells read it to show their check marks, a tap toggles a path in it, and the done button
 * shows its size and hands the same list back to the caller.
 */
package ir.a2020.amlak.MultipleImagesSelector;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.a2020.amlak.R;

import java.io.File;
import java.util.ArrayList;

import app.util.FrescoSetup;

/**
 * Picks up to {@code selector_max_image_number} pictures of at least {@code selector_min_image_size}
 * bytes from the device's pictures (MediaStore, and the files of the public Pictures folder). A tap toggles a picture; the button returns the chosen paths as
 * {@code selector_results}. {@code selector_initial_selected_list} starts the selection.
 */
public class ImagesSelectorActivity extends AppCompatActivity {

    /**
     * Grid order: MediaStore rows come first, then the folder files. Filled before the adapter is
     * set and never changed afterwards.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Replaced by a copy of the intent's initial list when one is given. Paths in it need not
     * appear in images, but they still count toward the limit.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private int maxNumber;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_selector);
        FrescoSetup.initImageLoader(this);

        Intent intent = getIntent();
        // Defaults to 9 when the caller passes no limit.
        maxNumber = intent.getIntExtra("selector_max_image_number", 9);
        // The default of 0 lets every file pass the size checks.
        int minSize = intent.getIntExtra("selector_min_image_size", 0);
        ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");
        if (initial != null) selected = new ArrayList<>(initial);
        // Runs before the adapter is attached, so the grid's first layout already sees the full
        // list.
        loadImages(minSize);

        RecyclerView recycler = findViewById(R.id.selector_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(new ImagesAdapter());

        doneButton = findViewById(R.id.selector_btnDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putStringArrayListExtra("selector_results", selected);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        // Sets the starting label. For example, two initial paths with the default limit give a
        // count of 2/9.
        showCount();
    }

    private void loadImages(int minSize) {
        // Column 0 is the file path and column 1 its size in bytes, ordered by the DATE_ADDED
        // column descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // A row is kept when its size is at least minSize. With minSize 1000, a 999-byte
                // image is dropped.
                if (cursor.getLong(1) >= minSize) images.add(cursor.getString(0));
            }
            cursor.close();
        }
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles gives null when the folder is missing or cannot be read; only the MediaStore
        // results remain then.
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // The contains check skips files MediaStore already returned. Subfolders are not
            // searched, and the extension test ignores case because the name was lower-cased.
            if (file.isFile() && file.length() >= minSize && !images.contains(file.getAbsolutePath())
                    && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    private void showCount() {
        // The button text ends with the selected count over the limit in parentheses, refreshed
        // after every tap.
        doneButton.setText("تایید (" + selected.size() + "/" + maxNumber + ")");
    }

    private class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(ImagesSelectorActivity.this)
                    .inflate(R.layout.item_images_selector, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final String path = images.get(position);
            ImageLoader.getInstance().displayImage("file://" + path, holder.image);
            holder.check.setVisibility(selected.contains(path) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected path is always removable. An unselected one is added only while
                    // fewer than maxNumber are chosen. With 9 of 9 chosen, tapping a new picture
                    // changes nothing.
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() < maxNumber) {
                        selected.add(path);
                    }
                    // Uses the holder's current position, not the bound one, so the right cell
                    // redraws its check mark.
                    notifyItemChanged(holder.getAdapterPosition());
                    showCount();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final ImageView check;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.selector_itmImage);
                check = itemView.findViewById(R.id.selector_itmCheck);
            }
        }
    }
}
