// Stand-in for android-gif-drawable's GifDrawable: decodes with android.graphics.Movie (first frame via BitmapFactory when Movie can't).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable, Runnable {
    private static final long FRAME_DELAY = 16;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Movie movie;
    private final Bitmap firstFrame;
    /**
     * Starts at 0, so the animation loops forever whatever loop count the GIF file holds; the
     * library's drawable starts from the file's own count.
     */
    private int loopCount;
    private long startTime;
    /**
     * Starts false, so nothing moves until start() is called, unlike the library's drawable, which
     * plays as soon as it is built.
     */
    private boolean running;

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            data = out.toByteArray();
        }
        Movie decoded;
        try {
            decoded = Movie.decodeByteArray(data, 0, data.length);
        } catch (RuntimeException | LinkageError e) {
            decoded = null;
        }
        movie = decoded != null && decoded.width() > 0 ? decoded : null;
        // When Movie can't decode, only this still frame is drawn and start() never sets running;
        // any image BitmapFactory reads is accepted, where the library throws on data that isn't a
        // GIF.
        firstFrame = movie == null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (movie == null && firstFrame == null) throw new IOException("Not a decodable GIF: resource " + id);
    }

    /** How many times the animation plays; 0 loops forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = movie != null && movie.duration() > 0;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (movie == null) {
            canvas.drawBitmap(firstFrame, null, bounds, paint);
            return;
        }
        int duration = movie.duration();
        long elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        if (running && loopCount > 0 && elapsed >= (long) duration * loopCount) {
            running = false;
            elapsed = duration - 1;
        }
        movie.setTime(duration > 0 ? (int) (elapsed % duration) : 0);
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restoreToCount(save);
        if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
