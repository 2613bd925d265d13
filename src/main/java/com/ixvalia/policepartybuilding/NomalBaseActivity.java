/*
 * Base activity that adds slide transitions: a Back key press finishes the activity with a left
 * slide, any other key falls through to the default handling, and each startActivity call plays a
 * right slide.
 */
package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public class NomalBaseActivity extends Activity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled=true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
        } else {
            handled=super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_fadein, R.anim.right_fadeout);
    }
}
