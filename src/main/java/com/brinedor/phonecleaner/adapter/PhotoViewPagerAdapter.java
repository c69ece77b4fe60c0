/*
 * Pages through full-size photos. Each page is a new ImageView wrapped in a PhotoViewAttacher and
 * filled asynchronously by Universal Image Loader from the photo's file path. The view is added to
 * the container when the page is created and removed when the pager drops it.
 */
package com.brinedor.phonecleaner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.brinedor.phonecleaner.view.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The caller's list itself, not a copy; changes to it show only after notifyDataSetChanged.
     */
    private List<PhotoCleanInfo> photos;

    public PhotoViewPagerAdapter(Context context, List<PhotoCleanInfo> photos, FragmentManager fmManager) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Built on the application context rather than the context passed to the constructor.
        ImageView imageView = new ImageView(PhoneCleanerApplication.getAppContext());
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        ImageLoader.getInstance().displayImage("file://" + photos.get(position).getPath(), imageView, ImageLoaderOptions.createDisplayImageOptions(), new ImageLoadingListener() {

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The attacher is updated once the bitmap is in, so its zoom and scale match the
                // loaded image's size.
                mAttacher.update();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
        });

        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return (photos != null) ? photos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, since instantiateItem returns the ImageView it
        // added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live
        // pages, so a shrunken or reordered list shows correctly.
        return POSITION_NONE;
    }

}
