/*
 * Lists every image the media store knows, newest first, in a grid and lets the user toggle them;
 * each toggle changes a PhotoItem's selected flag and the ordered selectedPhotos list together,
 * then redraws the grid. onCreate inflates the layout and finds the tip view, so setSelectTip only
 * works after it, and loads the photo list before the adapter is attached. Subclasses set limits
 * and tips through the setters, react through the empty hooks onPhotoChanged and onNextStep, and
 * read the picks with getSelectedUris.
 */
package com.brinedor.photoselector.activity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.photoselector.uicomp.PhotoItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo picker: a grid of the device's photos (newest first); the user ticks between the minimum
 * and maximum count and goes on with the next button. Subclasses act in onNextStep.
 */
public class PhotoSelectorActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Picks in the order they were made; every entry also has its selected flag set. Protected so
     * subclasses can read it.
     */
    protected ArrayList<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();
    /**
     * Filled once in onCreate; grid positions index this list directly.
     */
    private final ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
    /**
     * Only stored by setSelectCount and read back by getMinCount; this class does not compare the
     * pick count with it.
     */
    private int minCount = 1;
    /**
     * Upper bound checked in onItemClick; with the default of 1, tapping a second photo shows
     * maxTip.
     */
    private int maxCount = 1;
    private String maxTip = "";
    private TextView selectTipView;
    private PhotoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        selectTipView = (TextView) findViewById(R.id.tv_select_tip);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextBtnClicked(v);
            }
        });
        // Runs on the main thread before the adapter exists, so the grid starts with the full
        // list.
        loadPhotos();
        GridView grid = (GridView) findViewById(R.id.photo_grid);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    private void loadPhotos() {
        Cursor cursor = null;
        try {
            // Only the file path column is requested, sorted by DATE_ADDED descending so the
            // newest photos come first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file is no longer on disk are skipped.
                if (path != null && new File(path).exists()) {
                    photos.add(new PhotoItem(path));
                }
            }
        } catch (Exception e) {
            // A failure keeps whatever rows were read before it, and the grid shows that shorter
            // list.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid is backed by photos in the same order, so its position indexes the list as is.
        PhotoItem item = photos.get(position);
        if (item.selected) {
            item.selected = false;
            // The position in selectedPhotos is passed, boxed because removeSelectedItem takes an
            // Object; indexOf matches by identity, since PhotoItem does not override equals.
            removeSelectedItem(Integer.valueOf(selectedPhotos.indexOf(item)));
        } else if (selectedPhotos.size() < maxCount) {
            item.selected = true;
            selectedPhotos.add(item);
            onPhotoChanged("selected", item);
        } else {
            Toast.makeText(this, maxTip, Toast.LENGTH_SHORT).show();
        }
        // Redraws every cell so the frame of the changed cell follows its flag.
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty hook for subclasses, called only after a new pick, not after a removal.
     */
    public void onPhotoChanged(String tag, PhotoItem file) {
    }

    /** object is the position of the photo in the picked list. */
    public void removeSelectedItem(Object object) {
        // Anything but an Integer throws ClassCastException; positions out of range, such as -1
        // from an indexOf miss, leave the list unchanged.
        int position = ((Integer) object).intValue();
        if (position >= 0 && position < selectedPhotos.size()) {
            selectedPhotos.remove(position);
        }
    }

    public ArrayList<Uri> getSelectedUris() {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        // URIs come out in pick order.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            uris.add(selectedPhotos.get(i).getUri());
        }
        return uris;
    }

    public void setSelectTip(String tip) {
        // selectTipView is null until onCreate has run.
        selectTipView.setText(tip);
    }

    public void setSelectCount(int count) {
        minCount = count;
    }

    public void setSelectLimit(int limit) {
        maxCount = limit;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxTip(String tip) {
        maxTip = tip;
    }

    public void nextBtnClicked(View view) {
        // Forwards to the empty onNextStep, which subclasses override to act on the picks.
        onNextStep();
    }

    public void onNextStep() {
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are always ImageViews made below, so the cast holds.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(PhotoSelectorActivity.this);
                // Cell height is a third of the grid width (360 px wide gives 120) or 200 px
                // before the grid is measured; it is set only when a cell is created, so recycled
                // cells keep their first height.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 200;
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            PhotoItem item = photos.get(position);
            view.setBackgroundColor(item.selected ? Color.RED : Color.DKGRAY);
            // Picked cells get 6 px of padding, so the red background shows as a frame around the
            // image.
            view.setPadding(item.selected ? 6 : 0, item.selected ? 6 : 0, item.selected ? 6 : 0, item.selected ? 6 : 0);
            // Images load only if the ImageLoader singleton was initialised elsewhere; otherwise a
            // cell shows just its background colour.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(Uri.fromFile(new File(item.path)).toString(), view);
            }
            return view;
        }
    }
}
