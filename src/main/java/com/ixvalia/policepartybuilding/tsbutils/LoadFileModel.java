/*
 * Starts an asynchronous download of the file at url through the LoadFileApi Retrofit interface,
 * then delivers the response or the failure to the caller's callback on the Android main thread.
 */
package com.ixvalia.policepartybuilding.tsbutils;

import android.os.Handler;
import android.os.Looper;

import com.ixvalia.policepartybuilding.localutils.UrlUtils;

import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * 下载文件
 */
public class LoadFileModel {

    //在主线程回调，回调里会弹出提示并显示文件
    private static final Executor MAIN_EXECUTOR = new Executor() {
        // Because the Handler is bound to the main looper, posted callbacks run on the UI thread
        // whichever thread completed the call.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * url is resolved against the base address. Retrofit's builder rejects a base URL whose path
     * does not end in '/'.
     */
    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        //每次都读取当前的后台地址（设置里可以修改）
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlUtils.doMainName)
                .callbackExecutor(MAIN_EXECUTOR)
                .build();
        LoadFileApi loadFileApi = retrofit.create(LoadFileApi.class);
        loadFileApi.loadPdfFile(url).enqueue(callback);
    }
}
