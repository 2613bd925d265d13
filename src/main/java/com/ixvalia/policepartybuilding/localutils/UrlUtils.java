/*
 * Builds full request and image addresses by prefixing relative paths with base addresses kept in
 * mutable static fields, which setDoMain can replace at runtime. It also reads the stored session
 * id from the "json" preferences file to build addresses for logged-in requests.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.busynessmine.ActivityLogin;

public class UrlUtils {
    public static String doMainName = "http://203.0.113.10/";//域名

    public static String doMainImgName = "http://203.0.113.10";//域名

    public static String volunteerHeader = "http://volunteer.example/";//志愿者网站的整个头加进来

    public static String getUrl(String port){
        return doMainName+port;
    }

    //未登录时跳转到登录页并返回null
    public static String getIdentityName(String port, Context context){
        String jsonId = context.getSharedPreferences("json",Context.MODE_PRIVATE).getString("jsonid",null);
        if (jsonId == null){
            OkToast.getInstance("您尚未登录哦!").show();
            Intent intent = new Intent(context,ActivityLogin.class);
            context.startActivity(intent);
            ((Activity)context).finish();
            ((Activity)context).overridePendingTransition(R.anim.right_fadein,R.anim.right_fadeout);
            return null;
        }
        return doMainName+port+";JSESSIONID="+jsonId;
    }

    public static String ParseImage(String msg){
        if (msg==null){
            return "";
        }
        // The image base has no trailing slash, so the result only has a separator if msg begins
        // with one; for example, "/a.png" gives base + "/a.png".
        return doMainImgName+msg;
    }

    public static String getVolunteerAddress(String wholeUrl){
        return volunteerHeader+wholeUrl;
    }

    public static String getJsonId(Context context){
        return context.getSharedPreferences("json",Context.MODE_PRIVATE).getString("jsonid",null);
    }

    public static String getMainAddress(){
        return doMainImgName;
    }

    //使用设置中保存的后台地址和图片地址，空的不用
    public static void setDoMain(String server, String image){
        if (server != null && server.length() > 0){
            doMainName = server;
        }
        if (image != null && image.length() > 0){
            doMainImgName = image;
        }
    }
}
