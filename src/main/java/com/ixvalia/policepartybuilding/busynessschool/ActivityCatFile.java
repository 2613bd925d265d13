/*
 * Shows one study document in a SuperFileView2. After the study time from the intent has passed,
 * it reveals a button that reports completion to the server. The intent extras fill the fields,
 * and the path is stored before the view is shown. When the view asks for the path, a local path
 * is opened directly; a path containing "http" is downloaded into a cache file named from the url
 * and then displayed. Tapping the button posts the id to an endpoint chosen by type, and the reply
 * decides how the button changes. onDestroy cancels the pending reveal and stops the display.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.AllUrls;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.ixvalia.policepartybuilding.tsbutils.LoadFileModel;
import com.ixvalia.policepartybuilding.tsbutils.Md5Tool;
import com.ixvalia.policepartybuilding.tsbutils.SuperFileView2;
import com.ixvalia.policepartybuilding.tsbutils.TLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCatFile extends TopbarBaseActivity {

    private static final String TAG = "ERROR";
    /**
     * Renders the document. It calls back through OnGetFilePathListener when it needs the path.
     */
    private SuperFileView2 mSuperFileView;
    /**
     * Holds the intent's "path" extra. It stays null when that extra is missing or empty, so
     * nothing is displayed.
     */
    private String filePath;
    private String fileName;
    /**
     * Study time in seconds. The completion button appears only after this many seconds have
     * passed.
     */
    private int lengthStudy;
    /**
     * Item id, sent as the "id" field of the completion request.
     */
    private String id;
    private MyTaskStackTrace queue;
    private Button complete;
    /**
     * Intent "type" extra, default 0. AllUrls.choosePortByType turns it into the completion
     * endpoint.
     */
    private int type;
    /**
     * Created with the activity, so the delayed reveal runs on that thread and can touch the
     * button.
     */
    private Handler handler = new Handler();

    @Override
    protected int getContentView() {
        return R.layout.activity_cat_file;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initViews();
        initViewEvents();
        setTopTitle("查看文件",true);
        // Back closes the screen with the left slide animation. The same animation is used on
        // every exit path.
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCatFile.this.finish();
                ActivityCatFile.this.overridePendingTransition(R.anim.left_fadein,R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);
    }

    private void initViewEvents() {
        // The listener is registered and the path stored before show() is called, so any path
        // request from the view finds filePath already set.
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 fileView) {
                getFilePathAndShowFile(fileView);
            }
        });
        Intent intent = getIntent();

        id = intent.getStringExtra("id");
        // A missing "length" extra gives 1 second, so the button appears about one second after
        // opening.
        lengthStudy = intent.getIntExtra("length", 1);
        //要加载的文件路径 不一定是文件名
        String path = intent.getStringExtra("path");
        fileName = intent.getStringExtra("name");
        //接口类型
        type = intent.getIntExtra("type", 0);
        if (!TextUtils.isEmpty(path)) {
            TLog.d(TAG, "文件path:" + path);
            setFilePath(path);
        }
        mSuperFileView.show();
        // 学习时长(秒)结束后才显示完成按钮
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                complete.setVisibility(View.VISIBLE);
            }
        }, lengthStudy * 1000);

    }

    /**
     * Without a path nothing is shown. Any path containing "http" is treated as remote and
     * downloaded; everything else is opened as a local file.
     */
    private void getFilePathAndShowFile(SuperFileView2 fileView) {
        if (getFilePath() == null) {
            return;
        }
        if (getFilePath().contains("http")) {
            downLoadFromNet(getFilePath(), fileView);
        } else {
            fileView.displayFile(new File(getFilePath()));
        }
    }

    /**
     * Downloads url into its cache file and displays it. If the cache file exists but is empty, it
     * is deleted and nothing is shown on this call; a failed download removes its file, so none is
     * left empty.
     */
    private void downLoadFromNet(final String url, final SuperFileView2 fileView) {
        //1.网络下载、存储路径、
        File cacheFile = getCacheFile(url);
        // Every other case starts a download, including an existing non-empty cache file, which is
        // then overwritten.
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            TLog.d(TAG, "删除空文件！！");
            cacheFile.delete();
        } else {

            LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    OkToast.getInstance("下载文件...").show();
                    InputStream is = null;
                    // Copies the body in chunks of up to 2048 bytes.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    File file = null;
                    //已下载的数据长度：
                    long downLoadLength = 0;
                    try {
                        // A null body or any I/O error lands in the catch below, which deletes the
                        // file and closes the screen.
                        ResponseBody body = response.body();
                        is = body.byteStream();
                        //文件总长度
                        long total = body.contentLength();
                        // The cache folder is created on first use, so that the new file's parent
                        // exists.
                        File dir = getCacheDir(url);
                        if (!dir.exists()) {
                            dir.mkdirs();
                            TLog.d(TAG, "创建缓存目录： " + dir.toString());
                        }
                        file = getCacheFile(url);
                        TLog.d(TAG, "创建缓存文件： " + file.toString());
                        // FileOutputStream below truncates an existing file anyway, so a rerun
                        // starts from zero bytes.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        //已下载的数据长度：
                        downLoadLength = 0;
                        fos = new FileOutputStream(file);
                        int progress;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            downLoadLength += len;
                            //拿到每次文件下载的进度
                            progress = (int) ((float) downLoadLength / total * 100);
                            TLog.d(TAG, "写入缓存文件" + file.getName() + "进度: " + progress);
                        }
                        // Flushes before displayFile so the viewer reads every written byte. The
                        // streams are closed only in finally, after the display call.
                        fos.flush();
                        OkToast.getInstance("正在解析文件...").show();
                        fileView.displayFile(file);
                    } catch (Exception e) {
                        // Removes the file it started, so the next open downloads it again.
                        if (file != null) {
                            file.delete();
                        }
                        OkToast.getInstance("文件不存在，或已被删除").show();
                        finish();
                        overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);

                    } finally {
                        // Each stream is closed in its own try, so a failing close of one still
                        // lets the other close.
                        if (is != null) {

                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {

                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    OkToast.getInstance("文件不存在，或已被删除").show();
                    File file = getCacheFile(url);
                    if (file.exists()) {
                        TLog.d(TAG, "删除下载失败文件");
                        file.delete();
                    }
                    finish();
                    overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
                }
            });
        }
    }

    /**
     * Returns the fixed folder under external storage that getCacheFile places its files in. The
     * two paths must match, or mkdirs would not create the file's parent.
     */
    private File getCacheDir(String url) {

        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    }

    /**
     * 获取缓存文件
     */
    private File getCacheFile(String url) {
        // The same url always maps to the same file. That is how the empty-file check and the
        // failure cleanup find the file this download writes.
        File realFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/" + getFileName(url));
        TLog.d(TAG, "缓存文件 = " + realFile.toString());
        return realFile;
    }

    /**
     * 根据url的下载地址获取文件名
     */
    private String getFileName(String url) {
        // Example: "…/doc.pdf?x=1" gives hashKey(url) + ".pdf". A url without an extension still
        // gets a trailing ".".
        String extension = getFileType(url);
        return Md5Tool.hashKey(url) + "." + extension;
    }

    /**
     * 获取文件的类型(后缀名)，没有后缀名时返回空字符串
     */
    private String getFileType(String url) {
        String extension = "";

        if (TextUtils.isEmpty(url)) {
            TLog.d(TAG, "url---->null");
            return extension;
        }
        TLog.d(TAG, "url:" + url);
        // Uses the last '.' of the last path segment, without the query: "a.b/c.txt?v=1" gives "txt",
        // and a segment without '.' gives "".
        url = url.split("[?#]")[0];
        int dotIndex = url.lastIndexOf('.');
        // This covers no dot at all (-1) and a dot that sits only in a folder name, such as
        // "a.b/c".
        if (dotIndex <= url.lastIndexOf('/')) {
            TLog.d(TAG, "no extension");
            return extension;
        }
        extension = url.substring(dotIndex + 1);
        TLog.d(TAG, "url.substring(dotIndex + 1)------>" + extension);
        return extension;
    }

    private void initViews() {
        // A single queue, used for the completion request.
        queue = new MyTaskStackTrace(1);
        complete = (Button) findViewById(R.id.complete);
        mSuperFileView = (SuperFileView2) findViewById(R.id.mSuperFileView);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
    }

    /**
     * Example: id "42" gives the body {"id":"42"}. A null id is concatenated as the text null. The
     * body is posted to the type's endpoint after UrlUtils.getIdentityName adds the user identity.
     */
    private void complete() {
        String completeUrl = AllUrls.choosePortByType(type);
        String completeUrlWithUid = UrlUtils.getIdentityName(completeUrl, this);
        String params = "{\"id\":\"" + id + "\"}";
        MyHttpResponse http = new MyHttpResponse(completeUrlWithUid, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    // Only this errorCode text, which reports a repeated study, opens the dialog.
                    // Any other reply, including one without errorCode, counts as points earned.
                    if (object.optString("errorCode") != null && object.optString("errorCode").equals("不能重复学习")) {
                        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(ActivityCatFile.this);
                        dialogBuilder.withTitle("你已经学习过该资源，重复学习不能获得积分哦!")
                                .withMessage("你已经学习过该资源，不能重复获得积分，是否现在退出？")
                                .withTitleColor("#000000")
                                .withEffect(Effectstype.Shake)
                                .withDividerColor("#EA0000")
                                .withMessageColor("#000000")
                                .withDialogColor("#BBFFFFFF")
                                .withButton1Text("是")
                                .withButton2Text("否")
                                .setButton1Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogBuilder.dismiss();
                                        ActivityCatFile.this.finish();
                                    }
                                })
                                .setButton2Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogBuilder.dismiss();
                                    }
                                })
                                .isCancelableOnTouchOutside(true).show();
                        // The button is hidden after a repeated study, so the request cannot be
                        // sent again from this screen.
                        complete.setVisibility(View.GONE);
                    } else {

                        complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                        complete.setText("恭喜你\n已经获得积分");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                    complete.setText("出错啦\n请稍候重试");
                }
            }

            @Override
            public void getErrorMsg(String msg) {

                complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                complete.setText("出错啦\n请稍候重试");

            }
        });
        queue.addThreadToPool(http, "complete");

    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Called only from initViewEvents, with the intent's path.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.d("FileDisplayActivity-->onDestroy");
        // A null token removes every pending callback, including the button reveal, so it cannot
        // run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }
}
