/*
 * Callback pair that receives request error text or success text.
 */
package com.ixvalia.policepartybuilding.networlkutils;

/**
 * 请求数据回调函数
 */

public interface NetWorkInterFace {
    void getErrorMsg(String errorMsg);
    void getSuccessMessage(String successMsg);
}
