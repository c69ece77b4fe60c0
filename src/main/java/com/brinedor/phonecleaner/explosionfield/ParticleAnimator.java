/*
 * ValueAnimator that runs from 0 to 1.4 through an accelerating interpolator and moves a grid of
 * 225 particles whose colours are sampled from a bitmap. The constructor samples the colours and
 * gives each particle a random size, arc, drift and timing. drawParticles then updates every
 * particle from the current animated value, paints the visible ones on the given canvas and
 * invalidates the host so another frame follows. Each particle follows a parabolic arc away from
 * near the centre of the bounds and fades out near the end of its own time window.
 */
package com.brinedor.phonecleaner.explosionfield;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

public class ParticleAnimator extends ValueAnimator {
    /**
     * Duration in milliseconds, package-visible so ExplosionField can pass it to explodeBitmap.
     */
    static long defaultDuration = 1024;
    private static final Interpolator interpolator = new AccelerateInterpolator(0.6f);
    private Rect bounds;
    private View host;
    private Particle[] particles;
    /**
     * Side length in pixels of the square around the centre of the bounds in which particle
     * origins are scattered.
     */
    private static final float spread = ExplosionUtils.dpToPx(20);
    private static final float maxRadius = ExplosionUtils.dpToPx(5);
    private static final float baseRadius = ExplosionUtils.dpToPx(2);
    private static final float tinyRadius = ExplosionUtils.dpToPx(1);
    private Paint paint = new Paint();

    public ParticleAnimator(View host, Bitmap bmp, Rect bound) {
        this.bounds = new Rect(bound);
        // A 15 by 15 grid stored row by row at index i * 15 + j.
        this.particles = new Particle[225];
        Random random = new Random(System.currentTimeMillis());
        // Dividing by 17 and sampling at steps 1 to 15 keeps every sample inside the bitmap; for a
        // 170 px wide bitmap w is 10 and columns 10 to 150 are read. A side under 17 px gives a
        // step of 0, so every sample along that side reads pixel 0.
        int w = bmp.getWidth() / 17;
        int h = bmp.getHeight() / 17;
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 15; j++) {
                int pixel = bmp.getPixel((j + 1) * w, (i + 1) * h);
                this.particles[(i * 15) + j] = createParticle(pixel, random);
            }
        }
        this.host = host;
        // Particle.update divides this 0 to 1.4 range by 1.4 to get progress from 0 to 1.
        setFloatValues(0.0f, 1.4f);
        setInterpolator(interpolator);
        setDuration(defaultDuration);
    }

    private class Particle {
        float alpha;
        float arcCoefficient;
        float arcCurvature;
        int color;
        float delayEnd;
        float delayStart;
        float horizontalSpeed;
        float originX;
        float originY;
        float peakHeight;
        float radius;
        float startRadius;
        float x;
        float y;

        private Particle() {
        }

        public void update(float percent) {
            float f2 = percent / 1.4f;
            // Outside the particle's own window, from delayStart to 1 minus delayEnd, it is hidden
            // and not moved.
            if (f2 < this.delayStart || f2 > 1.0f - this.delayEnd) {
                this.alpha = 0.0f;
                return;
            }
            // f3 rescales the window to 0..1; for example, delayStart 0.1, delayEnd 0.2 and f2
            // 0.45 give (0.45 - 0.1) / 0.7 = 0.5.
            float f3 = (f2 - this.delayStart) / ((1.0f - this.delayStart) - this.delayEnd);
            float f4 = f3 * 1.4f;
            // Fully opaque for the first 70% of the window, then falling linearly to 0; at f3 =
            // 0.85 alpha is 0.5.
            this.alpha = 1.0f - (f3 < 0.7f ? 0.0f : (f3 - 0.7f) / 0.3f);
            float f5 = this.horizontalSpeed * f4;
            this.x = this.originX + f5;
            // With arcCurvature = -arcCoefficient / horizontalSpeed, the particle sits
            // arcCoefficient * dx * (1 - dx / horizontalSpeed) above originY, which peaks at
            // peakHeight when dx is half of horizontalSpeed. It returns to originY when dx equals
            // horizontalSpeed and falls below it up to dx = 1.4 * horizontalSpeed.
            this.y = (float) (this.originY - this.arcCurvature * Math.pow(f5, 2.0d)) - f5 * this.arcCoefficient;
            // At f4 = 0 the radius is baseRadius, and by f4 = 1.4 it has moved 1.4 times the gap
            // toward startRadius; base 2 and start 1 give 0.6.
            this.radius = ParticleAnimator.baseRadius + ((this.startRadius - ParticleAnimator.baseRadius) * f4);
        }
    }

    private Particle createParticle(int pixel, Random random) {
        Particle p = new Particle();
        p.color = pixel;
        p.radius = baseRadius;
        float ss = random.nextFloat();
        // About one particle in five gets a radius between baseRadius and maxRadius, and the rest
        // get one between tinyRadius and baseRadius.
        if (ss < 0.2f) {
            p.startRadius = baseRadius + ((maxRadius - baseRadius) * random.nextFloat());
        } else {
            p.startRadius = tinyRadius + ((baseRadius - tinyRadius) * random.nextFloat());
        }
        float ff = random.nextFloat();
        p.peakHeight = this.bounds.height() * ((random.nextFloat() * 0.18f) + 0.2f);
        // The same roll ff is used twice: at 0.2 or above, the peak grows by up to a further 20%.
        p.peakHeight = ff < 0.2f ? p.peakHeight : (p.peakHeight * 0.2f * random.nextFloat()) + p.peakHeight;
        p.horizontalSpeed = this.bounds.height() * (random.nextFloat() - 0.5f) * 1.8f;
        // horizontalSpeed starts within ±0.9 times the bounds height and is then kept in full when
        // ff is below 0.2, cut to 60% when ff is below 0.8, and cut to 30% otherwise.
        p.horizontalSpeed = ff < 0.2f ? p.horizontalSpeed : ff < 0.8f ? p.horizontalSpeed * 0.6f : 0.3f * p.horizontalSpeed;
        // These two coefficients make the arc reach peakHeight halfway along, at dx =
        // horizontalSpeed / 2.
        p.arcCoefficient = (4.0f * p.peakHeight) / p.horizontalSpeed;
        p.arcCurvature = (-p.arcCoefficient) / p.horizontalSpeed;
        p.originX = this.bounds.centerX() + (spread * (random.nextFloat() - 0.5f));
        p.x = p.originX;
        p.originY = this.bounds.centerY() + (spread * (random.nextFloat() - 0.5f));
        p.y = p.originY;
        // The start delay is up to 14% and the end cut up to 40% of progress, so each visible
        // window spans between 46% and 100% of the run.
        p.delayStart = 0.14f * random.nextFloat();
        p.delayEnd = 0.4f * random.nextFloat();
        p.alpha = 1.0f;
        return p;
    }

    public boolean drawParticles(Canvas c) {
        // isStarted is false before start and after the end, so nothing is drawn then.
        if (!isStarted()) {
            return false;
        }
        Particle[] particleArray = this.particles;
        int count = particleArray.length;
        for (int index = 0; index < count; index++) {
            Particle p = particleArray[index];
            // Every particle is updated from the same animated value for this frame.
            p.update(Float.parseFloat(getAnimatedValue().toString()));
            if (p.alpha > 0.0f) {
                this.paint.setColor(p.color);
                // The sampled pixel's own alpha is scaled by the fade factor, so transparent
                // source pixels stay invisible.
                this.paint.setAlpha((int) (Color.alpha(p.color) * p.alpha));
                c.drawCircle(p.x, p.y, p.radius, this.paint);
            }
        }
        // Requesting another draw keeps frames coming for as long as the animator runs.
        this.host.invalidate();
        return true;
    }

    @Override // android.animation.ValueAnimator
    public void start() {
        super.start();
        // Invalidating only the bounds triggers the first draw of the particles.
        this.host.invalidate(this.bounds);
    }
}
