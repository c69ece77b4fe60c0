/*
 * Draws a circular progress indicator: a thin white ring, an optional centred percent text, and a
 * progress arc that switches to a warning colour at high values. Settings come from styled
 * attributes in the constructor. setProgress and setMax clamp their input, and setProgress
 * schedules a redraw with postInvalidate, which may be called off the UI thread. onDraw derives
 * every shape from the width, progress and max at draw time.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

public class RoundProgressBar extends View{
	
	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 圆环的颜色
	 */
	private int cricleColor;
	
	/**
	 * 圆环进度的颜色
	 */
	private int cricleProgressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;
	
	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;
	
	private float ramtextSize;
	
	/**
	 * 圆环的宽度
	 */
	private float roundWidth;
	
	/**
	 * 最大进度
	 */
	private int max;
	
	/**
	 * 当前进度
	 */
	private int progress;
	/**
	 * 是否显示中间的进度
	 */
	private boolean textVisible;
	
	/**
	 * 设置进度的风格，实心或者空心
	 */
	private int style;
	
	/**
	 * Values for style: STROKE draws an open arc from the top, FILL draws a pie wedge from the
	 * bottom, and any other value draws no arc.
	 */
	public static final int STROKE = 0;
	public static final int FILL = 1;
	
	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		paint = new Paint();
		
		// Attributes are read by position in the RoundProgressBar styleable array, so these
		// indices must match its declaration order. Dimension defaults are raw pixels.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		
		//获取自定义属性和默认值
		cricleColor = mTypedArray.getColor(0, Color.GRAY);
		cricleProgressColor = mTypedArray.getColor(1, Color.WHITE);
		textColor = mTypedArray.getColor(3, Color.WHITE);
		textSize = mTypedArray.getDimension(4, 20);
		roundWidth = mTypedArray.getDimension(2, 4);
		max = mTypedArray.getInteger(5, 100);
		textVisible = mTypedArray.getBoolean(7, true);
		style = mTypedArray.getInt(8, 0);
		// Reads the same index as textSize, so the default of 15 applies only when that attribute
		// is absent.
		ramtextSize = mTypedArray.getDimension(4,  15);
		
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth()/2; //获取圆心的x坐标
		// centre is used for both x and y, so the circle fits a square view. For example, width
		// 100 and roundWidth 4 give centre 50 and radius 48, which keeps the thick arc inside the
		// bounds.
		int radius = (int) (centre - roundWidth/2); //圆环的半径
		paint.setColor(Color.WHITE); //圆环的颜色
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(2); //设置圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环
		
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		
		// Progress 45 of max 100 gives 45, while 1 of 300 gives 0, which suppresses the text.
		int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
		float textWidth = paint.measureText(percent + ""); 

		if (textVisible && percent != 0 && style == STROKE) {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			// The baseline is lowered by half the text size minus 4 px to centre the digits
			// vertically.
			canvas.drawText(percent + "", centre - textWidth / 2, centre + textSize / 2 - 4, paint); //画出进度百分比
		}
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		
		// 判断当前占用比例，显示对应颜色
		if (progress < 80) {
			// Compares raw progress, not percent, so the colour switch lands at 80 percent only
			// when max is 100.
			paint.setColor(getResources().getColor(R.color.floating_window_progressbar_Cricle)); //设置进度的圆环的颜色
		}else{
			paint.setColor(getResources().getColor(R.color.floating_window_progressbar_Warn)); //设置进度的圆环的颜色
		}
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
		
		switch (style) {
		case STROKE:{
			paint.setStyle(Paint.Style.STROKE);
			// The sweep uses integer arithmetic: progress 45 with max 100 gives 162 degrees,
			// starting at 270 (the top) and running clockwise.
			canvas.drawArc(oval, 270, 360 * progress / max, false, paint);  //根据进度画圆弧
			break;
		}
		case FILL:{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter true makes a pie wedge starting at 90 degrees (the bottom); it is skipped
			// at zero progress.
			if(progress !=0)
				canvas.drawArc(oval, 90, 360 * progress / max, true, paint);  //根据进度画圆弧
			break;
		}
		default:
			break;
		}
		
	}
	
	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * @param max
	 */
	public synchronized void setMax(int max) {
		// A negative max is stored as 0, and no redraw is requested.
		if(max < 0){
			max = 0;
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑到要在后台线程中更新进度，所以推荐使用postInvalidate()
	 * @param  progress
	 */
	public synchronized void setProgress(int progress) {
		// A negative input is stored as 1 and anything above max as max; with max 100, -5 becomes
		// 1 and 150 becomes 100.
		if(progress < 0){
			progress = 1;
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate(); //调用该方法才会起作用
		}
		
	}
	
	/**
	 * The colour and size setters below only store the value and request no redraw, so a change
	 * shows on the next draw.
	 */
	public int getCricleColor() {
		return cricleColor;
	}

	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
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
		return ramtextSize;
	}

	public void setRamtextSize(float ramtextSize) {
		this.ramtextSize = ramtextSize;
	}
	
	
}
