/*
 * Maps a return type and status to a display label; only type 1 looks at the status.
 */
package com.zaldatra.wskj.function.order.utils;

public class ReturnedPaurchaseUtil
{
    public static String getOrderBackText(int type,int status)
    {
        String str;
        if(type==1)
        {
            if(status==1)
                str = "退货成功";
            else if(status==2)
                str = "审核中";
            else if(status==5)
                str = "审核失败";
            else str = "退货中";
        }
        else
        {
            str = "申请退货";
        }
        return str;
    }
}
