/*
 * Draws a hue and brightness field into an off-screen bitmap whenever the view's size changes, and
 * paints that bitmap on each draw. Every touch reports the bitmap pixel under the finger to the
 * registered listener. Because the field lives in the holder's bitmap, it is rebuilt only on size
 * changes, not on every frame.
 */
package com.zenlafen.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private final PickerCanvasHolder holder = new PickerCanvasHolder(this, new AccessMarker());
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        holder.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        holder.canvas = new Canvas(holder.bitmap);
        Paint paint = new Paint();
        // Hue runs left to right through six colours and back to red, so both edges are red.
        paint.setShader(new LinearGradient(0, 0, w, 0, new int[] {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
                Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP));
        holder.canvas.drawRect(0, 0, w, h, paint);
        // The second pass fades from clear at the top to black at the bottom, so the top row keeps
        // full hue and the bottom row is black.
        paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        holder.canvas.drawRect(0, 0, w, h, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(holder.bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamp into the bitmap so that drags past the edges still pick a colour. With a 300-pixel
        // width, x of -5 becomes 0 and x of 310 becomes 299.
        int x = Math.max(0, Math.min(holder.bitmap.getWidth() - 1, (int) event.getX()));
        int y = Math.max(0, Math.min(holder.bitmap.getHeight() - 1, (int) event.getY()));
        if (listener != null) {
            listener.onColorSelected(holder.bitmap.getPixel(x, y));
        }
        // Returning true keeps move and up events coming, and each of them reports a colour the
        // same way.
        return true;
    }
}
