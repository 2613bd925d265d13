/*
 * Shows a file inside a frame layout as a scrollable text view. The file name always appears, and
 * the file's UTF-8 contents follow when the name ends in .txt and the file exists. Display is
 * pulled: show hands this view to the registered listener, which can then call displayFile with
 * the chosen file.
 */
package com.ixvalia.policepartybuilding.tsbutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件查看控件
 * The document renderer that stood behind this view is not rebuilt: displayFile shows the file
 * plainly, its name, and its text when it is a text file (.txt).
 */
public class SuperFileView2 extends FrameLayout {

    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.mOnGetFilePathListener = listener;
    }

    //向监听者要文件路径并显示
    public void show() {
        // Without a listener, show does nothing and the view keeps whatever it already displays.
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    //显示文件：文件名，文本文件再显示内容
    public void displayFile(File file) {
        // Clearing first keeps at most one scroll view inside the frame; repeated calls would
        // otherwise stack them.
        removeAllViews();
        StringBuilder content = new StringBuilder(file.getName());
        // The check ignores case, so "NOTE.TXT" also counts. Other types, such as .pdf, and a
        // missing .txt file show only the name.
        if (file.getName().toLowerCase().endsWith(".txt") && file.exists()) {
            content.append("\n\n").append(readText(file));
        }
        TextView textView = new TextView(getContext());
        textView.setPadding(20, 20, 20, 20);
        textView.setText(content.toString());
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(textView);
        addView(scrollView);
    }

    //停止显示
    public void onStopDisplay() {
        removeAllViews();
    }

    /**
     * Reads the whole file into memory. Any failure returns an empty string, so the name is still
     * displayed.
     */
    private String readText(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    // A failure while closing is ignored, since the content has already been read
                    // or the error already handled.
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 显示前获取文件路径
     */
    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 fileView);
    }
}
