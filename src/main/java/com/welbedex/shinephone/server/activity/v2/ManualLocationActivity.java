/*
 * Lets the user type a plant location by hand. All three fields must be filled, and latitude and
 * longitude must parse as numbers within their ranges. The trimmed text is then stored in the
 * shared registration map. The screen finishes with RESULT_OK so the caller can read the new
 * location from Cons.regMap.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Position;

/**
 * Typed plant location: city, latitude (-90..90) and longitude (-180..180). The values go into
 * Cons.regMap and the screen closes with RESULT_OK.
 */
public class ManualLocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_location);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getString(R.string.m499手动输入));
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        EditText etCity = findViewById(R.id.etCity);
        EditText etLat = findViewById(R.id.etLat);
        EditText etLng = findViewById(R.id.etLng);
        findViewById(R.id.btnOk).setOnClickListener(v -> {
            // Stops here when the base class's blank-field check fails for any of the three
            // inputs.
            if (isEmpty(etCity, etLat, etLng)) return;
            String lat = etLat.getText().toString().trim();
            String lng = etLng.getText().toString().trim();
            // Both coordinates are checked before anything is stored, so a bad value leaves regMap
            // unchanged.
            if (!inRange(lat, 90) || !inRange(lng, 180)) {
                toast(R.string.please_input_correct_parameter);
                return;
            }
            Cons.regMap.setRegCity(etCity.getText().toString().trim());
            // The coordinates are stored as the trimmed text the user typed, not as parsed
            // numbers.
            Cons.regMap.setRegLat(lat);
            Cons.regMap.setRegLng(lng);
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Bounds are inclusive: with limit 90, "-90" passes and "90.1" fails. Text that does not
     * parse, such as "abc", throws and yields false.
     */
    private static boolean inRange(String value, double limit) {
        try {
            double v = Double.parseDouble(value);
            return !TextUtils.isEmpty(value) && v >= -limit && v <= limit;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
