/*
 * Settings screen with two checkboxes kept in the "settings" preferences file and a row that opens
 * ActivitySettingService. Each checkbox loads its saved value in initViews and writes the new
 * value back on every change, so screens that read the same keys see the change the next time they
 * read them.
 */
package com.ixvalia.policepartybuilding.busynessmine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.ActivitySettingService;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;

/**
 * 设置
 */
public class ActivitySettings extends TopbarBaseActivity {

    private CheckBox wImage;
    private CheckBox wVideo;
    private TextView wService;

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initViews();
        setTopTitle("设置", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }

    private void initViews() {
        // init calls initViews before setting up the title bar, and all three views must exist in
        // activity_settings.
        wImage = (CheckBox) findViewById(R.id.no_image);
        wVideo = (CheckBox) findViewById(R.id.video_tip);
        wService = (TextView) findViewById(R.id.setting_service);
        // Same file and defaults as the readers: localUtils.setImageByGlide reads "image",
        // ActivityLookVideo and ActivityVideoDetail read "video".
        final SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        // The listeners are attached only after setChecked, so loading the saved values here
        // writes nothing back.
        wImage.setChecked(sp.getBoolean("image", false));
        wVideo.setChecked(sp.getBoolean("video", true));
        wImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the new value is stored before the listener
                // returns.
                sp.edit().putBoolean("image", isChecked).commit();
            }
        });
        wVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as the image box: one key per checkbox, written on every toggle.
                sp.edit().putBoolean("video", isChecked).commit();
            }
        });
        wService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so pressing back returns to the settings.
                Intent intent = new Intent(ActivitySettings.this, ActivitySettingService.class);
                startActivity(intent);
            }
        });
    }
}
