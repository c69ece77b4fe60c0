/*
 * Draws a spinning indeterminate progress ring and animates it by calling invalidate from onDraw,
 * so each frame schedules the next. Each frame, drawSpinner moves the arc state one step: the arc
 * grows 6 degrees while its start sits on baseAngle, shrinks from the start once the sweep reaches
 * 290, and restarts at 1 degree when the start has moved more than 290 past baseAngle. The arc is
 * painted as a filled wedge on an offscreen bitmap, a circle 3dp inside the edge is cleared to
 * leave a ring, and the whole drawing is rotated 4 more degrees each frame. setBackgroundColor
 * keeps the view's own background transparent and uses the given color for the arc.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

public class ProgressBarCircularIndeterminate extends CustomView {

    int arcColor = Color.parseColor("#1E88E5");
    float offset = 0.0F;
    float unusedOffset = 0.0F;
    int counter = 0;
    boolean running = false;

    int sweepAngle = 1;
    int startAngle = 0;
    float rotationAngle = 0.0F;
    int baseAngle = 0;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    protected void initAttributes(AttributeSet attrs) {
        this.setMinimumHeight(dpToPx(32, getResources()));
        this.setMinimumWidth(dpToPx(32, getResources()));
        // The android:background attribute is read first as a resource id and then as a literal
        // int, with -1 meaning not set; whichever is found goes to setBackgroundColor, which turns
        // it into the arc color.
        int val = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (val != -1) {
            setBackgroundColor(getResources().getColor(val));
        } else {
            val = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (val != -1) {
                setBackgroundColor(val);
            } else {
                setBackgroundColor(Color.parseColor("#1E88E5"));
            }
        }
        // This later call replaces the 32dp minimum height set above with 3dp.
        this.setMinimumHeight(dpToPx(3, getResources()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSpinner(canvas);

        // Invalidating from inside onDraw queues another draw, so the animation keeps running as
        // long as the view is drawn.
        invalidate();
    }

    /**
     * Starting from sweep 1 and start equal to base, the sweep grows 1, 7, … 289, 295; on that
     * frame the closing branch also runs, giving start base+6 and sweep 289. From then on start
     * keeps passing base, so each frame adds 6 to start and takes 6 from sweep until start reaches
     * base+294 and sweep is back at 1.
     */
    private void drawSpinner(Canvas canvas) {

        // Draw clockwise arc
        if (startAngle == baseAngle)
            sweepAngle += 6; // open arc
        // Start closing once the arc is fully open
        if (sweepAngle >= 290 || startAngle > baseAngle) {
            startAngle += 6; // close arc
            sweepAngle -= 6;
        }

        if (startAngle > (baseAngle + 290)) {
            // got one cycle
            // let the base angle following start angle
            baseAngle = startAngle;
            startAngle = baseAngle;
            sweepAngle = 1; // make the arc tiny shape

        }

        rotationAngle+= 4.0f; // rotate it
        // rotationAngle keeps growing with no wrap, and the rotation is about the view's centre.
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);
        // The ring is built on its own bitmap so the CLEAR circle erases only the wedge's middle
        // and not what the view's canvas already holds.
        Bitmap arcBitmap = Bitmap
                .createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas arcCanvas = new Canvas(arcBitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(arcColor);
        // useCenter true makes a solid pie wedge, which the cleared circle then hollows out.
        arcCanvas.drawArc(
                new RectF(0, 0, getWidth(), getHeight()),
                startAngle, sweepAngle, true, paint);
        Paint eraser = new Paint();
        eraser.setAntiAlias(true);
        eraser.setColor(getResources().getColor(android.R.color.transparent));
        // CLEAR mode wipes the pixels under the circle to fully transparent, whatever colour the
        // paint has.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        arcCanvas.drawCircle(
                getWidth()/ 2,
                getHeight() / 2,
                getWidth() / 2 - dpToPx(3, getResources()),
                eraser);
        canvas.drawBitmap(arcBitmap, 0, 0, new Paint());

    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));

        // When enabled, the arc color as it stood before this call goes into enabledColor, and
        // only then is the new color stored.
        if (isEnabled())
            this.enabledColor = arcColor;
        this.arcColor = color;
    }

    /**
     * The result is truncated, not rounded: 3dp at density 1.5 gives 4.5 and returns 4.
     */
    public int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }
}
