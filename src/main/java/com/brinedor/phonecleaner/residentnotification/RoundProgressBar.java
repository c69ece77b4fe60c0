/*
 * Draws a circular progress indicator: a thin dark outline ring, a percentage label in the middle,
 * and an arc or pie that sweeps clockwise from the bottom in proportion to progress over max.
 * setProgress clamps the value and requests a redraw. onDraw derives all geometry from the view
 * width. Styled attributes supply colours, sizes, max and style, with defaults when an attribute
 * is absent.
 */
package com.brinedor.phonecleaner.residentnotification;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

public class RoundProgressBar extends View {

	private Paint paint;

	// 圆环的颜色
	private int roundColor;

	// 圆环进度的颜色
	private int roundProgressColor;

	// 中间进度百分比的字符串的颜色
	private int textColor;

	// 中间进度百分比的字符串的字体
	private float textSize;

	// 圆环的宽度
	private float roundWidth;

	// 最大进度
	private int max;

	//是否显示中间的百分比
	private boolean textIsDisplayable;

	// 进度的风格，实心或者空心
	private int style;
	
	/**
	 * Read from the same attribute index as textSize, but with a default of 15.
	 */
	private float ramTextSize;

	/**
	 * Set only through setProgress, which keeps it no higher than max.
	 */
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes are read by index into the RoundProgressBar styleable array. When an attribute is
	 * absent, the defaults are white colours, text size 12, ring width 2, max 100, a visible label
	 * and style 0.
	 */
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		//获取自定义属性和默认值  
		roundColor = typedArray.getColor(0, Color.WHITE);
		roundProgressColor = typedArray.getColor(1, Color.WHITE);
		textColor = typedArray.getColor(3, Color.WHITE);
		textSize = typedArray.getDimension(4, 12);
		roundWidth = typedArray.getDimension(2, 2);
		max = typedArray.getInteger(5, 100);
		textIsDisplayable = typedArray.getBoolean(7, true);
		style = typedArray.getInt(8, 0);
		ramTextSize = typedArray.getDimension(4, 15);
		// recycle returns the array to a shared pool, so it must not be read afterwards.
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/** 
		 * 画最外层的大圆环 
		 */
		int centre = getWidth() / 2; //获取圆心的x坐标  
		// The ring is centred on width/2 on both axes, so the view is taken to be square.
		// Insetting by half the stroke keeps the stroke inside the bounds: width 38 with stroke 2
		// gives centre 19 and radius 18.
		int radius = (int) (centre - roundWidth / 2); //圆环的半径  
		paint.setColor(Color.DKGRAY); //设置圆环的颜色  
		paint.setStyle(Paint.Style.STROKE); //设置空心  
		paint.setStrokeWidth(1); //设置圆环的宽度  
		paint.setAntiAlias(true); //消除锯齿  
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环  
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0  
		float textWidth = paint.measureText(percent + "%");  //测量字体宽度，我们需要根据字体的宽度设置在圆环中间  
		// The label is skipped at 0% and in pie style; progress 42 of max 100 gives the label 42%.
		if (textIsDisplayable && percent != 0 && style == 0) {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			// x starts half the measured text width left of centre; the baseline sits half a text
			// size below centre, less 2 pixels.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2 - 2, paint); //画出进度百分比  
		}
		// 圆环的宽度
		paint.setStrokeWidth(roundWidth);
		// 用于定义的圆弧的形状和大小的界限
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		switch (style) {
			case 0: {
				paint.setStyle(Paint.Style.STROKE);
				// The sweep starts at 90 degrees, the bottom of the circle, and uses integer math:
				// progress 42 of 100 gives 15120/100 = 151 degrees. The arc is drawn in the colour
				// still on the paint, textColor.
				canvas.drawArc(oval, 90, 360 * progress / max, false, paint); //根据进度画圆弧  
				break;
			}
			case 1: {
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// Pie style draws a filled wedge joined to the centre, and draws nothing at
				// progress 0.
				if (progress != 0)
					canvas.drawArc(oval, 90, 360 * progress / max, true, paint); //根据进度画圆弧  
				break;
			}
		}
	}
	
	public synchronized int getMax() {
		return max;
	}

	/** 
	 * 设置进度的最大值 
	 */
	public synchronized void setMax(int max) {
		// A negative max is stored as 0.
		if (max < 0) {
			max = 0;
		}
		this.max = max;
	}

	/** 
	 * 获取进度.需要同步 
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/** 
	 * 设置进度，此为线程安全控件
	 * 刷新界面调用postInvalidate()能在非UI线程刷新  
	 */
	public synchronized void setProgress(int progress) {
		// A negative value is stored as 1, and a value above max is stored as max; for example,
		// 150 with max 100 stores 100.
		if (progress < 0) {
			progress = 1;
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return roundColor;
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public float getRamtextSize() {
		return ramTextSize;
	}

	public void setRamtextSize(float ramtextSize) {
		this.ramTextSize = ramtextSize;
	}

}
