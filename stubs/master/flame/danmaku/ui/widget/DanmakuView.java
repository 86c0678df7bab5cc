// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the library is not served.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * A view that scrolls comments from right to left, each in the first free line from the top.
 * Paused, it keeps the comments where they are; hidden, it draws nothing; released, it drops them.
 */
public class DanmakuView extends View {

    private static class Item {
        final BaseDanmaku danmaku;
        final int line;
        long elapsed;

        Item(BaseDanmaku danmaku, int line) {
            this.danmaku = danmaku;
            this.line = line;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean prepared;
    private boolean paused;
    private boolean shown = true;
    private long lastFrame;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void prepare() {
        prepared = true;
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null || danmaku.text == null) {
            return;
        }
        synchronized (items) {
            items.add(new Item(danmaku, freeLine(danmaku.textSize)));
        }
        postInvalidate();
    }

    /** The lowest line number no comment that has just entered is still using. */
    private int freeLine(float textSize) {
        int line = 0;
        boolean taken = true;
        while (taken) {
            taken = false;
            for (Item item : items) {
                if (item.line == line && item.elapsed < item.danmaku.duration / 4) {
                    taken = true;
                    line++;
                    break;
                }
            }
        }
        int lines = getHeight() > 0 ? Math.max(1, (int) (getHeight() / (textSize * 1.5f))) : 1;
        return line % lines;
    }

    public int getDanmakuCount() {
        synchronized (items) {
            return items.size();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        synchronized (items) {
            items.clear();
        }
        invalidate();
    }

    public void release() {
        prepared = false;
        clearDanmakusOnScreen();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        long step = paused || !prepared ? 0 : now - lastFrame;
        lastFrame = now;
        int width = getWidth();
        boolean any;
        synchronized (items) {
            Iterator<Item> it = items.iterator();
            while (it.hasNext()) {
                Item item = it.next();
                item.elapsed += step;
                BaseDanmaku d = item.danmaku;
                paint.setTextSize(d.textSize);
                float textWidth = paint.measureText(d.text.toString()) + 2 * d.padding;
                float x = width - (width + textWidth) * item.elapsed / (float) d.duration;
                if (x + textWidth < 0) {
                    it.remove();
                    continue;
                }
                if (shown) {
                    float y = (item.line + 1) * d.textSize * 1.5f;
                    paint.setColor(d.textShadowColor);
                    canvas.drawText(d.text.toString(), x + d.padding + 1, y + 1, paint);
                    paint.setColor(d.textColor);
                    canvas.drawText(d.text.toString(), x + d.padding, y, paint);
                }
            }
            any = !items.isEmpty();
        }
        if (any && prepared && !paused) {
            postInvalidateOnAnimation();
        }
    }
}
