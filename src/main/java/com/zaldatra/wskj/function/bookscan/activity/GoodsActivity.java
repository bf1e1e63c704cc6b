/*
 * Adds a launcher to BQCourseGoodsDetailActivity without changing its behaviour; skipToCurrent
 * packs four extras and starts the screen for a result.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.io.Serializable;

/**
 * 从广告进入的商品详情：按商品code显示商品（课程）详情，可加入购物车或购买。
 * 以requestCode打开，返回后由调用界面刷新购买状态。
 */
public class GoodsActivity extends BQCourseGoodsDetailActivity {

    /**
     * @param contentId 商品类型，可为空
     * @param para2Id   商品分类，可为空
     * @param code      商品code
     */
    public static void skipToCurrent(BaseActivity activity, int requestCode, String title, String contentId, String para2Id, String code) {
        // Keys and values pair up by index. contentId and para2Id pass through
        // DataConversionUtil.parseInteger, while title and code are sent as given.
        activity.skipForResult(new String[]{"title", "CONTENT_ID", "PARA2_ID", "CODE"},
                new Serializable[]{title, DataConversionUtil.parseInteger(contentId), DataConversionUtil.parseInteger(para2Id), code},
                GoodsActivity.class, requestCode);
    }
}
