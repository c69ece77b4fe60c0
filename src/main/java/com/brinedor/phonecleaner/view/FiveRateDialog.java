/*
 * Shows a rating prompt with a rate view, a close image, five star images and a hand image,
 * animated by a chain of timed view animations. Builder.create inflates the layout, attaches
 * listener wrappers, stores the star and hand views in Builder fields and then calls start, so
 * those fields are set before the first step reads them. advance picks the next step from rating,
 * and the animation listeners attached by it and its helpers receive the Builder and the root
 * view. running and rating are Builder state shared by every step.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cm.clean.master.ram.du.speed.booster.R;

public class FiveRateDialog extends Dialog {




	public FiveRateDialog(Context context, int theme) {
		super(context, theme);
	}

	public FiveRateDialog(Context context) {
		super(context);
	}



	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;


	    /**
	     * Only stored here; create attaches click handlers to the rate and close views only when
	     * these are non-null.
	     */
	    DialogInterface.OnClickListener rateListener;
	    DialogInterface.OnClickListener closeListener;

		public Builder(Context context) {
			this.context = context;

		}

		/**
		 * Set the rate button listener
		 */
		public Builder setRateListener(int positiveButtonText, DialogInterface.OnClickListener listener) {
			rateListener = listener;
			return this;
		}


		public Builder setCloseListener(int negativeButtonText, DialogInterface.OnClickListener listener) {
			closeListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public FiveRateDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final FiveRateDialog dialog = new FiveRateDialog(context, R.style.FotoAlertDialog);
			View layout = inflater.inflate(R.layout.five_rate_fotoalert, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// rate button
			if (rateListener != null) {
				((FrameLayout) layout.findViewById(R.id.btn_rate)).setOnClickListener(new FiveRatePositiveListener(this, dialog));
			}
			
			// close button
			if (closeListener != null) {
				((ImageView) layout.findViewById(R.id.btn_close)).setOnClickListener(new FiveRateNegativeListener(this, dialog));
			}
			LinearLayout ratingbar = (LinearLayout) layout.findViewById(R.id.ratingbar);
			star1 = (ImageView) layout.findViewById(R.id.img_star1);
			star2 = (ImageView) layout.findViewById(R.id.img_star2);
			star3 = (ImageView) layout.findViewById(R.id.img_star3);
			star4 = (ImageView) layout.findViewById(R.id.img_star4);
			star5 = (ImageView) layout.findViewById(R.id.img_star5);

			handImage = (ImageView) layout.findViewById(R.id.img_hand);
			handImage.setVisibility(View.INVISIBLE);
			
			dialog.setContentView(layout);
			// Touches outside the dialog do not dismiss it.
			dialog.setCanceledOnTouchOutside(false);
			
			// Starts the animation cycle on the rating bar container before the dialog is shown.
			start(ratingbar);
			return dialog;
		}
		
		
	
		/**
		 * Creates, shows and returns a new dialog in one call.
		 */
		public FiveRateDialog show() {
			final FiveRateDialog dialog = create();
			dialog.show();
			return dialog;
		}



		// 评分部分
		private ImageView star1, star2, star3, star4, star5;
		private ImageView handImage;
		boolean running = false;
		/**
		 * Number of lit stars. A value from 1 to 5 lights that many stars, and any value above 5
		 * runs the final hint instead.
		 */
		int rating = 0;


		/**
		 * Star n is lit when rating is at least n: for example, rating 3 lights stars 1 to 3 and
		 * darkens stars 4 and 5. Needs the star fields set by create.
		 */
		private void updateStars(int rating) {
			if (rating >= 1) {
				star1.setBackgroundResource(R.drawable.evaluation_star_light);
			} else {
				star1.setBackgroundResource(R.drawable.evaluation_star_an);
			}
			if (rating >= 2) {
				star2.setBackgroundResource(R.drawable.evaluation_star_light);
			} else {
				star2.setBackgroundResource(R.drawable.evaluation_star_an);
			}
			if (rating >= 3) {
				star3.setBackgroundResource(R.drawable.evaluation_star_light);
			} else {
				star3.setBackgroundResource(R.drawable.evaluation_star_an);
			}
			if (rating >= 4) {
				star4.setBackgroundResource(R.drawable.evaluation_star_light);
			} else {
				star4.setBackgroundResource(R.drawable.evaluation_star_an);
			}
			if (rating >= 5) {
				star5.setBackgroundResource(R.drawable.evaluation_star_light);
			} else {
				star5.setBackgroundResource(R.drawable.evaluation_star_an);
			}
		}


		public void start(View root) {
			running = true;
			rating = 0;
			advance(root);
		}

		/**
		 * Clearing running makes advance, playFinalHint and slideHand return at once without
		 * starting an animation.
		 */
		final void reset() {
			running = false;
			rating = 0;
		}

		final void advance(View root) {

			// Any exception is swallowed, including one from star views that create has not yet
			// assigned.
			try {

				if (root == null || !running) {
					return;
				}

				if (rating > 5) {
					playFinalHint(root);
				} else {

					updateStars(rating);
					// At rating 0 all stars are dark, and the hand slides in in place of the timed
					// step.
					if (rating == 0) {
						slideHand(true, root);
					} else {

						// All translation deltas are zero, so the root view does not move; the
						// animation only acts as a 200 ms delay before its listener runs.
						Animation hideAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
						hideAnim.setDuration(200);
						hideAnim.setInterpolator(new DecelerateInterpolator());
						hideAnim.setAnimationListener(new CounterIncrementAnimListener(this,root));
						root.startAnimation(hideAnim);

					}

				}
			} catch (Exception e) {
			}

		}

		 private void playFinalHint(View root) {

			if (root == null || !running) {
				return;
			}

			try {
				// Also zero-distance, this time a 1000 ms pause before the reset listener runs.
				Animation counterUpAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
				counterUpAnim.setDuration(1000);
				counterUpAnim.setInterpolator(new DecelerateInterpolator());
				counterUpAnim.setAnimationListener(new CounterResetAnimListener(this,root));
				root.startAnimation(counterUpAnim);

			} catch (Exception e) {
			}

		}
		
	    void slideHand(boolean intoScreen, View root) {
			try {
				if (handImage == null || !running) {
					return;
				}
				Animation handSlideInAnim = AnimationUtils.loadAnimation(
						context, R.anim.hand_slide_in);
				// When intoScreen is false the slide-out animation is used instead. In both cases
				// the 300 ms duration set below replaces the one from the resource.
				if (!intoScreen) {
					handSlideInAnim = AnimationUtils.loadAnimation(context,
							R.anim.hand_slide_out);
				}

				handSlideInAnim.setDuration(300);
				handSlideInAnim.setInterpolator(new DecelerateInterpolator());
				// The listener is given the direction and the root view.
				handSlideInAnim.setAnimationListener(new ConditionalCounterAnimListener(this,intoScreen,root));
				handImage.startAnimation(handSlideInAnim);

			} catch (Exception e) {
			}

		}
	    	    	    

	}

}
