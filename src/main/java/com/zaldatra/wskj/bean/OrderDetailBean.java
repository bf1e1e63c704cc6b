/*
 * Holds order detail data as public fields: the order, its mailed books, activation reasons,
 * address, refund request with uploaded images, refund-process steps and a list of BQShopInfoBean
 * entries. It has no logic. Each nested type describes either one list entry or the refund record.
 */
package com.zaldatra.wskj.bean;

import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;

import java.util.List;

public class OrderDetailBean {
    public String ordertoken;//订单号
    public OrderBean detail;//订单详情
    public List<BookBean> booklist;//订单邮寄信息
    public List<ReasonBean> reason;//激活原因列表
    public MyAddressListBean.AddressBean address;//地址
    public String ordercode;//订单编码
    public int user_id;//用户ID
    public int is_back;//是否在激活原因,1:有激活原因，2:没有激活原因（前端不显示）
    /**
     * Zero means a new refund request is allowed. Any other value means the state of the existing
     * request is in order_back_status.
     */
    public int is_order_back;//订单申请退款状态 0 可以申请退款 非0 申请详情-orderback.order_back_status
    public int order_back_status;//1:待处理，2:已拒绝，3:补充信息，4:已通过，5:已退款，6:退款失败，7:取消申请
    public int is_overtime;       // 是否超时 0-未超时，-1-超时
    public OrderBeakBean orderback;  // 退款信息
    public String reason_title;    //退款原因标题
    public String reason_desc;     //退款备注
    public List<OrderbackImgBean> orderback_imgs;    //退款上传图片
    public int pay_remaining_time;    //订单剩余支付时间

    public String back_tips; //退款流程的文本内容
    /**
     * This is a String, so the true/false values in its note arrive as text and must be compared
     * as strings.
     */
    public String tips_txt; //true：返回列表，false：返回上一页；
    public String logistics_tips; //物流/取消文本标识；
    public String send_back_address; //退换货地址；
    public List<ProcedureBean>  tips_arr; // 退款流程数组；
    public List<BQShopInfoBean> list;

    public static class OrderbackImgBean {
        public String order_id;
        public String img;
    }

    /**
     * One step of the refund timeline. self_img and self_color are ints whose meaning is decided
     * by the code that draws the step.
     */
    public static class ProcedureBean {
        public String time;      //退款时间流程的文本内容，
        public int self_img; // 选择的流程图片；
        public String tips;    //退款内容
        public int self_color; // 文字颜色；
    }

    public static class ReasonBean {
        public String reason_id;
        public String reason_info;
    }

    public static class OrderBeakBean {
        public String order_id;
        /**
         * backpay is a float, while the related pay_op is a String.
         */
        public float backpay;          //申请退款金额
        public String pay_op;           //退款金额
        public String op_id;         //ID
        public String reason;        //申请退款原因
        public String answer;        //客服答复
        public String expcompany;    //物流公司
        public String expcode;       //物流单号
        public int status;          //状态
        public int isget;           //是否拿到货
        public String paytime;
        public String createtime;     //创建时间
        public String updatetime;     //更新时间
        public String reasonID;    //拒绝原因
    }

    /**
     * One mailed book per entry, each with its own courier company and tracking code.
     */
    public static class BookBean {
        public String ordertoken, code, title;
        public String company, expcode;

        public int status;
        public int cat_id;//教材ID
        public int iscur;         //是否有激活对应的课程，1:有，0:无
        public int child_orderid; //是子订单，1:是,0:否
        public int user_id;       //用户ID
        public String ordercode;  //订单编码
        public String expinfo;    //物流信息
        public String deliverytime;    //发货时间
    }
}
