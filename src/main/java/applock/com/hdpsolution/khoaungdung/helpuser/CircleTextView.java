package applock.com.hdpsolution.khoaungdung.helpuser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn on a filled circle with an outline. Colours are given as "#rrggbb", the
 * outline width in dp.
 */
public class CircleTextView extends TextView {

    private Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
        setStrokeWidth(1);
    }

    public void setStrokeWidth(int dp) {
        strokePaint.setStrokeWidth(dp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setStrokeColor(String color) {
        strokePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setSolidColor(String color) {
        solidPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the circle goes under the text, inside the view, with the whole outline showing
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokePaint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, solidPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, strokePaint);
        super.onDraw(canvas);
    }
}
