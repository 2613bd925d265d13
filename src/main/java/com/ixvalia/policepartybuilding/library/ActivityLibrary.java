/*
 * Reuses the important files list as the book library and changes only the title.
 */
package com.ixvalia.policepartybuilding.library;

import android.os.Bundle;

import com.ixvalia.policepartybuilding.busynessschool.ActivityImportantFileList;

/**
 * 书库：学习文件列表
 */
public class ActivityLibrary extends ActivityImportantFileList {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // This runs after super.init, so this title replaces any title the parent sets.
        setTopTitle("书库", true);
    }
}
