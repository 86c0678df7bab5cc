// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), written from the app's callers. The camera
// is a device and isn't rebuilt: the view shows no preview and decodes only the frames it is
// handed (decodeQRCode), with zxing core.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * A code scanner view. While spotting (startSpot...), each handed frame is decoded and a found
 * code goes to the delegate once; spotting then stops until it is started again, as with the
 * library.
 */
public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private Delegate delegate;
    private boolean cameraStarted;
    private boolean spotting;
    private boolean scanRectShown;

    private final Runnable startSpotTask = new Runnable() {
        @Override
        public void run() {
            startSpot();
        }
    };

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        cameraStarted = false;
    }

    public boolean isCameraStarted() {
        return cameraStarted;
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public void hiddenScanRect() {
        scanRectShown = false;
    }

    public boolean isScanRectShown() {
        return scanRectShown;
    }

    public void startSpot() {
        handler.removeCallbacks(startSpotTask);
        if (!cameraStarted) {
            startCamera();
        }
        spotting = true;
    }

    public void startSpotDelay(int delayMillis) {
        handler.removeCallbacks(startSpotTask);
        handler.postDelayed(startSpotTask, delayMillis);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
        handler.removeCallbacks(startSpotTask);
        spotting = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Decodes a frame. While spotting, a found code stops spotting and goes to the delegate.
     *
     * @return the code's text, or null when the frame holds none or the view is not spotting
     */
    public String decodeQRCode(Bitmap frame) {
        if (!spotting || frame == null) {
            return null;
        }
        String text = decode(frame);
        if (text != null) {
            spotting = false;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(text);
            }
        }
        return text;
    }

    /** Decodes a picture with zxing; null when it holds no code. */
    public String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = reader.decodeWithState(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
