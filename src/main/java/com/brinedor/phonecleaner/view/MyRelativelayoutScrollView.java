/*
 * Lets a vertical drag resize a separate panel view. On touch down it records the touch point and
 * the panel's height, and on each move it sets the panel height to that starting height plus the
 * drag distance.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;

public class MyRelativelayoutScrollView extends RelativeLayout {
	


	private float downX;
	private float downY;
	private RelativeLayout panel;
	private ViewGroup.LayoutParams panelParams;
	private float startHeight;
	float currentY;

	
    private  Context context;
	  
	 public MyRelativelayoutScrollView(Context context) {  
	        super(context);  
	        init(context);  

	    }  
	  
		public void init( Context context){
			
			this.context = context;	
			
			// Copies screen values from static fields of JunkCleanActivity at construction;
			// minHeight takes the screen width.
			minHeight = JunkCleanActivity.screenWidth;
			maxHeight = JunkCleanActivity.screenHeight;
			scale = JunkCleanActivity.screenDensity;
			
		}
		
		public void setPanel(RelativeLayout panel) {
			this.panel = panel;
		}

		int minHeight;

		int maxHeight;

		float scale;
	
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				// Requires the panel to be set beforehand with setPanel.
				panelParams = panel.getLayoutParams();
				startHeight = panelParams.height;
				
				// A press that starts above the panel's current height returns false, so this view
				// does not take part in that gesture.
				if(downY<panelParams.height){
					
					return false;
				}

				break;
			case MotionEvent.ACTION_MOVE:
				currentY = (int) ev.getY();
				// For example, a start height of 300 and a drag from y 400 to y 350 gives 250.
				// Dragging down grows the panel only up to the rl_myscroll_top_height dimension.
				panelParams.height = (int) (startHeight + (currentY - downY) );
				if(panelParams.height > this.getResources().getDimension(R.dimen.rl_myscroll_top_height)){
					panelParams.height = (int) this.getResources().getDimension(R.dimen.rl_myscroll_top_height);
				}
				// setLayoutParams is skipped when the height is zero or negative.
				if(panelParams.height>0){
					
					panel.setLayoutParams(panelParams);
				}

				break;
			default:
				break;
			}
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			return super.onInterceptTouchEvent(event);
		}
		

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return super.onTouchEvent(event);
		}

	
	

}
