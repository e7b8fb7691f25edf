package com.thirdparty.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for a QR code scanning screen, which needs the camera. The text a QR code holds is
 * typed in its place; "确定" returns it with RESULT_OK under "RESULT_QRCODE_STRING". Leaving with
 * nothing entered returns RESULT_CANCELED.
 */
public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText text = new EditText(this);
        text.setHint("二维码内容");
        layout.addView(text);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(text.getText())) {
                setResult(RESULT_OK, new Intent().putExtra("RESULT_QRCODE_STRING", text.getText().toString()));
            }
            finish();
        });
        layout.addView(confirm);
        setContentView(layout);
    }
}
