package com.ixvalia.policepartybuilding.networlkutils;

/**
 * 网络请求返回数据
 */

public interface NetWorlkCallBack {
    /**
     * 正确返回
     * @param message
     */
    void getSuccessMessage(String message);

    /**
     * 网络错误
     * @param message
     */
    void getErrorMsg(String message);
}
