// Stand-in for the Lock9View pattern lock (com.takwolf.android.lock9), which is not served on
// Maven Central; written from the app's calls. A 3x3 grid of nodes that a finger joins; on release
// CallBack.onFinish gets the numbers of the joined nodes in order (1 to 9, left to right, top to
// bottom), for example "1235".
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private CallBack callBack;
    private List<Integer> joined = new ArrayList<>();
    private float fingerX, fingerY;
    private Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint joinedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Lock9View(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no lock9 attributes from attrs and always paints grey rings with blue dots
     * and lines, whereas the Lock9View library takes its node images and line look from the
     * layout's attributes.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        nodePaint.setStyle(Paint.Style.STROKE);
        nodePaint.setStrokeWidth(2 * density);
        nodePaint.setColor(Color.GRAY);
        joinedPaint.setColor(Color.rgb(0x03, 0xA9, 0xF4));
        linePaint.setStrokeWidth(4 * density);
        linePaint.setColor(Color.rgb(0x03, 0xA9, 0xF4));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    // node 0..8: column node % 3, row node / 3
    private float centreX(int node) {
        return (node % 3 + 0.5f) * getWidth() / 3;
    }

    private float centreY(int node) {
        return (node / 3 + 0.5f) * getHeight() / 3;
    }

    private float nodeRadius() {
        return Math.min(getWidth(), getHeight()) / 12f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                joined.clear();
                joinNodeUnderFinger();
                break;
            case MotionEvent.ACTION_MOVE:
                joinNodeUnderFinger();
                break;
            case MotionEvent.ACTION_UP:
                joinNodeUnderFinger();
                StringBuilder password = new StringBuilder();
                for (int node : joined) {
                    password.append(node + 1);
                }
                joined.clear();
                if (password.length() > 0 && callBack != null) {
                    callBack.onFinish(password.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                joined.clear();
                break;
        }
        invalidate();
        return true;
    }

    private void joinNodeUnderFinger() {
        // a node is joined when the finger comes within 1.5 node radii of its centre
        float reach = nodeRadius() * 1.5f;
        for (int node = 0; node < 9; node++) {
            float dx = fingerX - centreX(node);
            float dy = fingerY - centreY(node);
            if (dx * dx + dy * dy <= reach * reach && !joined.contains(node)) {
                joined.add(node);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < joined.size(); i++) {
            canvas.drawLine(centreX(joined.get(i - 1)), centreY(joined.get(i - 1)),
                    centreX(joined.get(i)), centreY(joined.get(i)), linePaint);
        }
        if (!joined.isEmpty()) {
            int last = joined.get(joined.size() - 1);
            canvas.drawLine(centreX(last), centreY(last), fingerX, fingerY, linePaint);
        }
        float radius = nodeRadius();
        for (int node = 0; node < 9; node++) {
            canvas.drawCircle(centreX(node), centreY(node), radius, nodePaint);
            if (joined.contains(node)) {
                canvas.drawCircle(centreX(node), centreY(node), radius / 2, joinedPaint);
            }
        }
    }
}
