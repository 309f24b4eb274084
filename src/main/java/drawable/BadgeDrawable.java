package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The pointer of the shop badge popup: a triangle in one colour with its tip at the top centre of
 * the bounds and its base along the bottom. The apex angle sets how wide the base is; the base
 * never gets wider than the bounds.
 */
public final class BadgeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int apexAngle;

    public BadgeDrawable(int color, int apexAngle) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.apexAngle = apexAngle;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float halfBase = (float) (bounds.height() * Math.tan(Math.toRadians(apexAngle / 2.0)));
        halfBase = Math.min(halfBase, bounds.width() / 2f);
        path.reset();
        path.moveTo(bounds.exactCenterX(), bounds.top);
        path.lineTo(bounds.exactCenterX() + halfBase, bounds.bottom);
        path.lineTo(bounds.exactCenterX() - halfBase, bounds.bottom);
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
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
