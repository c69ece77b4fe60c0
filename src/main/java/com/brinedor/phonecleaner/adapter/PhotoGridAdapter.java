/*
 * Backs a grid of photo thumbnails, each with a checkbox. getView tags each image with its photo's
 * path and asks the shared BitmapLoader for the bitmap; a late result finds its image in the grid
 * by that tag. Clicks on an image and on the check area go to an optional ItemSelectListener.
 * Toggling flips the checked flag on the stored photo object as well as on the checkbox. All cells
 * share one measured size, which each measure callback overwrites.
 */
package com.brinedor.phonecleaner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.view.BitmapLoader;
import com.brinedor.phonecleaner.view.PictureImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class PhotoGridAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    private Context context;
    List<PhotoCleanInfo> photos;
    GridView gridView;
    /**
     * Last measured thumbnail size, shared by every cell and passed to each load. It stays (0, 0)
     * until some image reports a measure.
     */
    Point imageSize = new Point(0, 0);
    ItemSelectListener selectListener;

    public PhotoGridAdapter(Context context, List<PhotoCleanInfo> photos, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
        inflater = LayoutInflater.from(context);
        this.photos = new ArrayList<>();
        if (photos != null)
            this.photos.addAll(photos);
    }

    /**
     * A null listener is ignored, so a listener set earlier stays in place.
     */
    public void setSelectListener(ItemSelectListener selectListener) {
        if (selectListener != null) {
            this.selectListener = selectListener;
        }
    }

    public void updatePhotos(List<PhotoCleanInfo> photos) {
        if (photos != null) {
            this.photos.clear();
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (photos != null) ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (photos != null) ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhotoCleanInfo photo = photos.get(position);
        final GridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_child_item, null);
            holder = new GridViewHolder();
            holder.image = (PictureImageView) convertView.findViewById(R.id.child_image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.rl_checks);

            // Three columns across the screen width less a 30dp margin. If dpToPx gives 90 on a
            // 1080-pixel-wide screen, (1080 - 90) / 3 = 330, which becomes the image height.
            int screenWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(context, 30.0F);
            int picSize = screenWidth / 3;

            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.height = picSize;

            holder.image.setLayoutParams(layoutParams);

            // Every new cell registers this listener, so whichever image was measured last decides
            // the size used for later loads.
            holder.image.setOnMeasureListener(new PictureImageView.OnMeasureListener() {
                @Override
                public void onMeasure2(int width, int height) {
                    imageSize.set(width, height);
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
            // A recycled cell first shows the placeholder, so the previous photo does not stay
            // visible while the new one loads.
            holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
        }
        // Photos that are null or have an empty path skip all of the binding below.
        if (photo != null && !TextUtils.isEmpty(photo.getPath())) {
            // The path tag lets the loader callback find this cell later. If the cell has been
            // reused for another path by then, the lookup misses and the late bitmap is not
            // applied.
            holder.image.setTag(photo.getPath());
            holder.checkBox.setChecked(photo.isChecked());
            Bitmap bitmap = BitmapLoader.getInstance().load(photo.getPath(), imageSize,
                    new BitmapLoader.BitmapLoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, String imagePath) {
                            ImageView image = (ImageView) gridView.findViewWithTag(imagePath);
                            if (bitmap != null && image != null) {
                                image.setImageBitmap(bitmap);
                            }
                        }
                    });
            // A bitmap returned right away is shown now. On null the placeholder shows, and the
            // callback above sets the image if it later finds the cell.
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            } else {
                holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
            }

            //单击图片
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onItemClick(position);
                    }
                }
            });

            //单击 --> 勾选
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photos != null) {
                        // The stored photo's flag is flipped, so the state survives recycling and
                        // the next bind sets the checkbox from it. The position used is the one
                        // captured when the cell was last bound.
                        boolean isChecked = photos.get(position).isChecked();
                        photos.get(position).setChecked(!isChecked);
                        holder.checkBox.setChecked(!isChecked);

                        if (selectListener != null) {
                            selectListener.onItemCheckedChanged(position, !isChecked);
                        }

                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Views of one cell, kept as the cell's tag so recycled cells skip findViewById.
     */
    public static class GridViewHolder {
        public PictureImageView image;
        public CheckBox checkBox;
        public RelativeLayout checkLayout;
    }

    /**
     * Both callbacks receive the cell's position in this adapter's list. onItemCheckedChanged
     * receives the new state after the flag has been flipped.
     */
    public interface ItemSelectListener {
        void onItemCheckedChanged(int position, boolean isChecked);

        void onItemClick(int position);
    }
}
