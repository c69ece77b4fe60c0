/*
 * ImageView that reports its measured width and height to an optional listener after each measure
 * pass, so a caller can act on the size the layout gave it.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PictureImageView extends ImageView {

	private OnMeasureListener listener;

	public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
		this.listener = onMeasureListener;
	}

	public PictureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PictureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no listener set, measuring works just as it does for a plain ImageView.
		if (listener != null) {
			listener.onMeasure2(getMeasuredWidth(), getMeasuredHeight());
		} 
	}

	public interface OnMeasureListener {
		public void onMeasure2(int width, int height);
	}

}
