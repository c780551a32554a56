/*
 * Captures a finger-drawn signature and returns it to the caller as PNG data. Clear wipes the
 * drawing. Continue compresses the current bitmap to PNG, turns the bytes into a string through
 * ImageUtils.getFileData, and finishes with RESULT_OK and that string under PNG_IMAGE_KEY. An
 * optional AMOUNT_KEY extra is shown as a label.
 */
package com.dradelio.mozido.agent.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.activity.AbstractBaseActivity;
import com.dradelio.mozido.shared.util.ImageUtils;
import com.dradelio.mozido.shared.widgets.FingerPaintView;

import java.io.ByteArrayOutputStream;

public final class SignatureActivity extends AbstractBaseActivity {
    public static final String PNG_IMAGE_KEY = "PngImage";
    public static final String AMOUNT_KEY = "Amount";

    private FingerPaintView signatureView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature);

        signatureView = (FingerPaintView) findViewById(R.id.activitySignature_signatureView);

        Button clearButton = (Button) findViewById(R.id.activitySignature_btnClear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                signatureView.clear();
            }
        });

        Button continueButton = (Button) findViewById(R.id.activitySignature_btnContinue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent();
                Bundle data = new Bundle();

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                signatureView.getBitmap().compress(Bitmap.CompressFormat.PNG,
                        100, outputStream);
                // The result is a string made from the PNG bytes, not the raw bytes.
                data.putString(PNG_IMAGE_KEY,
                        ImageUtils.getFileData(outputStream.toByteArray()));
                intent.putExtras(data);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // The amount label is filled only when the caller passed an amount.
        if (this.getIntent().getExtras().containsKey(AMOUNT_KEY)) {
            ((TextView) findViewById(R.id.activitySignature_lblAmount))
                    .setText(this.getIntent().getExtras().getString(AMOUNT_KEY));
        }
    }
}
