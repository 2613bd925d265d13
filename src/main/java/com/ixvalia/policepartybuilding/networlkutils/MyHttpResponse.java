/*
 * Runs one HTTP GET or POST through HttpUtils on its own thread, then hands the result string back
 * through a Handler to the NetWorlkCallBack. A result whose first character is '-' counts as an
 * error and goes to getErrorMsg. Optional headers are applied to the HttpUtils instance before the
 * request.
 */
package com.ixvalia.policepartybuilding.networlkutils;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * 用于网络访问
 */

public class MyHttpResponse extends Thread{
    public final static int MY_GET = 1;
    public final static int MY_POST = 2;
    private  Map<String,String> cacheHeader = null;//缓存请求头

    private int type;
    private HttpUtils tool = new HttpUtils();
    private NetWorlkCallBack callBack;
    private String url = null;
    private String params = null;
    /**
     * A Handler made with the no-argument constructor binds to the Looper of the thread that
     * builds this object, so the callbacks run on that thread rather than on the request thread.
     */
    private myHandler handler = new myHandler();

    public MyHttpResponse(String url,String params,int type,NetWorlkCallBack callBack){
        this.url = url;
        this.type = type;
        this.params = params;
        this.callBack = callBack;
    }
    public MyHttpResponse(String url,String params,int type,Map<String,String> cacheHeader,NetWorlkCallBack callBack){
        this.url = url;
        this.type = type;
        this.params = params;
        this.callBack = callBack;
        this.cacheHeader = cacheHeader;
    }
    @Override
    public void run() {
        super.run();
        Message message = new Message();
        // Headers go on the tool before the request so that the request carries them.
        if (cacheHeader!=null)
        tool.setHttpHeader(cacheHeader);
        // what is MY_GET for both request types, so the handler's single case receives every
        // result.
        message.what = MyHttpResponse.MY_GET;
        // type picks the HttpUtils method; obj holds the raw response string it returns.
        switch (type){
            case MY_GET:
                message.obj = tool.getMethodRequest(url,params);
                break;
            case MY_POST:
                message.obj = tool.postMethodRequest(url,params);
                break;
        }
        handler.sendMessage(message);
    }

    private class myHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MY_GET:
                    String result = (String)msg.obj;
                    // A leading '-' marks an error, and the text after it is passed on, so
                    // "-timeout" reaches getErrorMsg as "timeout".
                    if (result.charAt(0) == '-'){
                        callBack.getErrorMsg(result.substring(1));
                    }else{
                        callBack.getSuccessMessage(result);
                    }
                    break;
            }
        }
    }
}
