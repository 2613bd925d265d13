/*
 * Shows the about screen inside the shared top-bar base activity. The base class gets the layout
 * from getContentView and then calls init, which sets the title and back button and wires the help
 * row so that a tap opens the help and feedback screen.
 */
package com.ixvalia.policepartybuilding.busynessmine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;

/**
 * @描述 关于我们
 */

public class ActivityAboutus extends TopbarBaseActivity {
    private ImageView                    wIcon_image;// 品牌图标
    private RelativeLayout               wHelp; // 帮助与反馈
    private RelativeLayout               wServers; //服务协议

    @Override
    protected int getContentView() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void init(final Bundle savedInstanceState) {
        setTopTitle("关于我们", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // overridePendingTransition comes right after finish, so the closing screen leaves
                // with the left fade animations instead of the default exit transition.
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);
        // Calls the private no-argument overload, a separate method from init(Bundle), so the view
        // lookups and the help click handler are set up after the top bar.
        init();
    }

    private void init() {
        wIcon_image = (ImageView) findViewById(R.id.icon_image);
        wHelp = (RelativeLayout) findViewById(R.id.help);
        wHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityAboutus.this, ActivityHelpUs.class));
            }
        });
    }
}
