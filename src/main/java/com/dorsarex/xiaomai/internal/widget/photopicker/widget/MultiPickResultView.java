package com.dorsarex.xiaomai.internal.widget.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.photopicker.PhotoPicker;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of picked photos on the refund application form: one square cell per photo (a local
 * path or a URL), each with a delete mark. A tap on a photo opens the photo viewer at it; the
 * delete mark removes it and tells the listener. The row is hidden while it holds no photo.
 */
public class MultiPickResultView extends LinearLayout {

    /** Told after a photo was removed with its delete mark. */
    public interface OnPhotoRemovedListener {
        void onPhotoRemoved(int index, String photo);
    }

    private static final int CELL_DP = 72;
    private static final int GAP_DP = 8;

    private final ArrayList<String> photos = new ArrayList<>();
    private int maxCount = 3;
    private OnPhotoRemovedListener onPhotoRemovedListener;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        refresh();
    }

    public void setOnPhotoRemovedListener(OnPhotoRemovedListener listener) {
        this.onPhotoRemovedListener = listener;
    }

    /** Most photos the row takes; addPhoto ignores more. */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** Adds a photo at the end; false when the row is full. */
    public boolean addPhoto(String photo) {
        if (photo == null || photos.size() >= maxCount) {
            return false;
        }
        photos.add(photo);
        refresh();
        return true;
    }

    /** Replaces the photos shown (at most getMaxCount of them). */
    public void setPhotos(List<String> list) {
        photos.clear();
        if (list != null) {
            for (String photo : list) {
                if (photos.size() < maxCount) {
                    photos.add(photo);
                }
            }
        }
        refresh();
    }

    public void removePhoto(int index) {
        if (index >= 0 && index < photos.size()) {
            photos.remove(index);
            refresh();
        }
    }

    /** A copy of the photos, in the order shown. */
    public ArrayList<String> getPhotos() {
        return new ArrayList<>(photos);
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public boolean isFull() {
        return photos.size() >= maxCount;
    }

    private void refresh() {
        removeAllViews();
        int cell = dp(CELL_DP);
        for (int i = 0; i < photos.size(); i++) {
            final int index = i;
            FrameLayout frame = new FrameLayout(getContext());
            LayoutParams frameParams = new LayoutParams(cell, cell);
            if (i > 0) {
                frameParams.leftMargin = dp(GAP_DP);
            }

            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(cell, cell));
            ImageLoader.loadImage(getContext(), (Object) photos.get(i), R.drawable.ic_default, image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof Activity) {
                        PhotoPicker.builder().setPhotos(getPhotos()).setCurrentItem(index)
                                .start((Activity) getContext());
                    }
                }
            });

            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(0x99000000);
            delete.setContentDescription("删除");
            FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END);
            frame.addView(delete, deleteParams);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < photos.size()) {
                        String removed = photos.remove(index);
                        refresh();
                        if (onPhotoRemovedListener != null) {
                            onPhotoRemovedListener.onPhotoRemoved(index, removed);
                        }
                    }
                }
            });
            addView(frame, frameParams);
        }
        setVisibility(photos.isEmpty() ? GONE : VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
