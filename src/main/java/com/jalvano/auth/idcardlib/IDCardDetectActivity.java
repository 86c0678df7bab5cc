package com.jalvano.auth.idcardlib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The ID-card scanner screen. Scanning needs the card-recognition service, which is not
 * available here: the screen says so and returns RESULT_CANCELED, so the caller gets no card.
 */
public class IDCardDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "身份证识别服务暂不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
