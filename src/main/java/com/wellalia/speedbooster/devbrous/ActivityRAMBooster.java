package com.wellalia.speedbooster.devbrous;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main screen. Holds the theme colors that the other screens read, and its button opens
 * IgnoreAppActivity.
 */
public class ActivityRAMBooster extends Activity {
    // 1 bar background, 2 status bar, 3 accent, 4 accent pressed, 5 accent ripple.
    public static int themecolor1 = 0xFF1976D2;
    public static int themecolor2 = 0xFF0D47A1;
    public static int themecolor3 = 0xFFFF9800;
    public static int themecolor4 = 0xFFE65100;
    public static int themecolor5 = 0xFFFFE0B2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_booster);
        findViewById(R.id.btn_ignore_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityRAMBooster.this, IgnoreAppActivity.class));
            }
        });
    }
}
