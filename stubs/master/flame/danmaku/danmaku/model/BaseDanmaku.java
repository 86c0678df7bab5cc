// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the library is not served.
package master.flame.danmaku.danmaku.model;

/** One comment that scrolls across the view: its text and how it is drawn. */
public class BaseDanmaku {

    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    public int textShadowColor = 0xFF000000;
    public float textSize = 36f;
    public int padding;
    /** Milliseconds the comment takes to cross the view. */
    public long duration = 6000;
}
