/*
 * Describes one on-screen control or panel of a custom-teaching action: its pixel position and
 * size, text and image styling, nested child controls, and optional video and paper drill-downs.
 * Locally set self fields track answer and display state. Getters turn string codes into values:
 * align becomes a Gravity, the id and exec strings become enums through a linear search with a
 * default, and "1" flags become booleans. Font size is scaled by textScale, and the local music
 * path is resolved once and then cached.
 */
package com.zaldatra.wskj.function.videocustom.bean;

import android.text.TextUtils;
import android.view.Gravity;

import com.zaldatra.wskj.function.videocustom.bean.customenum.CTREnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ClickEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.EventEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ItemEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.MusicTypeEnum;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * for: 自定义 BEAN
 */

public class CustomBean implements Serializable {
    //==============自定义===================
    public String id;//1,
    /**
     * Drill-down data used when this control leads to a test paper.
     */
    public PaperBean paper;
    public String next_action_id;//60191
    //=============================服务器Bean===================
    public VideoBean video;//{},
    public StyleBean style;//{},
    /**
     * Each child is itself a CustomBean, so a panel can form a tree of controls.
     */
    public List<CustomBean> controls;// 子控件
    public String ctr_id;//"22",
    public String event_id;// 事件id
    public String name;
    public String title;//"扑通扑通搬螃蟹",
    public int top;//281,
    public int width;//768,
    public int left;//683,
    public int height;//384,
    public int mtop;
    public int mwidth;
    public int mleft;
    public int mheight;
    public String bgimg;
    public String selectbgimg;
    public String fnm;
    public String isscroll;//0,
    public String fontsize;//20,
    public String fontcolor;//#ff0000,
    public String align;//1,
    public String fontweight;
    public String action_event_id;
    public String action_id;//60132,
    /**
     * The four-argument constructor passes 0 here.
     */
    public double scale;// 默认1：横版 2：竖版
    /**
     * Matched against ClickEnum.exec in getClickEnum; the exact value "drag" also marks a drag
     * item.
     */
    public String exec;
    /**
     * Exactly "1" marks this option as correct in isRightItem.
     */
    public String answer;//1
    public String isanalysis;//1,
    public String music_id;//12,
    public String music_fnm;// 音乐文件名
    public String font;//#0888"
    //=============================视频预览================================
    public String video_cover;//视频封面
    //=============================活动属性================================
    public boolean selfIsSelect;//是否选中（选项，选中样式|滑动拼题，根据索引对比）
    public boolean selfIsShowAnalysis;//是否显示解析（点击按钮，查看视频）
    public boolean selfNotDrag;//不能拖拽：拖拽题作答|自由出题
    public boolean selfUploadAnswer;//是上传答案：高清，选中后上传
    public String selfAnswer;//=答案
    public boolean selfAnswerIsRight;//是否回答正确（一次只能回答正确，题目才能结束）
    public boolean selfVideoPlay;//视频播放（弹框视频）
    public boolean selfSkipMemoryCache;//是否跳开本地缓存（从哪个地方跳到教学视频哪个部分，一次性消费品===>true）
    public int selfQuestionPos;//当前第几题
    public int selfQuestionTotalCount;//共几题
    public int selfShowTime;//展示行为的时间（除以2等于：关闭时间）
    public String selfEventId;//事件id
    public ItemEnum selfItemEnum;// 行为类型
    public Map<MusicTypeEnum, String> selfMusicPathMap;// 音乐类型对应的本地路径
    //=============================音频置顶音乐name================================
    private String selfLocalMusicPath;//音乐地址

    /**
     * 自定义画板
     */
    public CustomBean() {
    }

    /**
     * 动画画板
     *
     * @param left   左（int像素）
     * @param top    上（int像素）
     * @param width  宽（int像素）
     * @param height 高（int像素）
     */
    public CustomBean(int left, int top, int width, int height) {
        // Delegates with scale 0, so only the five-argument constructor sets a real scale.
        this(left, top, width, height, 0);
    }

    /**
     * 面板
     *
     * @param left   左（int像素）
     * @param top    上（int像素）
     * @param width  宽（int像素）
     * @param height 高（int像素）
     * @param scale  默认1：横版 2：竖版
     */
    public CustomBean(int left, int top, int width, int height, double scale) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    /**
     * 清除自定义动作数据
     */
    public void clearSelfAnswer() {
        // Only these three fields are reset; selfAnswerIsRight, selfNotDrag and the other self
        // fields keep their values.
        selfIsSelect = false;
        selfIsShowAnalysis = false;
        selfAnswer = null;
    }

    /**
     * 背景图片
     *
     * @return
     */
    public String getBackgroundImage() {
        // A null or empty bgimg falls back to fnm, which may itself be null.
        return TextUtils.isEmpty(bgimg) ? fnm : bgimg;
    }

    /**
     * 内容左右上下
     * <ul>
     * <li>1：居中：Gravity.CENTER | Gravity.CENTER_VERTICAL</li>
     * <li>0：左中：Gravity.LEFT | Gravity.CENTER_VERTICAL</li>
     * <li>2：右中：Gravity.RIGHT | Gravity.CENTER_VERTICAL</li>
     * </ul>
     *
     * @return
     */
    public int getGravity() {
        // Any align other than "1" or "2", including null or "0", gives left alignment.
        if ("1".equals(align)) {
            return Gravity.CENTER | Gravity.CENTER_VERTICAL;
        } else if ("2".equals(align)) {
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
    }

    /**
     * 自定义——事件枚举
     *
     * @return
     */
    public EventEnum getEventEnum() {
        // The server's event_id takes precedence; selfEventId is used only when event_id is null
        // or empty.
        String eventId = TextUtils.isEmpty(event_id) ? selfEventId : event_id;
        EventEnum[] mEnums = EventEnum.values();
        for (EventEnum eventEnum : mEnums) {
            if (eventEnum.id.equals(eventId)) {
                return eventEnum;
            }
        }
        return EventEnum.defaultenum;
    }

    /**
     * 自定义——点击事件枚举
     *
     * @return
     */
    public ClickEnum getClickEnum() {
        ClickEnum[] mEnums = ClickEnum.values();
        for (ClickEnum clickEnum : mEnums) {
            // The first ClickEnum whose exec equals this exec wins; defaultenum is returned when
            // none matches.
            if (clickEnum.exec.equals(exec)) {
                return clickEnum;
            }
        }
        return ClickEnum.defaultenum;
    }

    /**
     * 自定义——控件类型枚举
     *
     * @return
     */
    public CTREnum getCTREnum() {
        CTREnum[] mEnums = CTREnum.values();
        for (CTREnum ctrEnum : mEnums) {
            // The first CTREnum whose id equals ctr_id wins; defaultenum is returned when none
            // matches.
            if (ctrEnum.id.equals(ctr_id)) {
                return ctrEnum;
            }
        }
        return CTREnum.defaultenum;
    }

    /**
     * 是拖拽项
     *
     * @return
     */
    public boolean isDragItem() {
        // The comparison is case-sensitive, so only the exact string "drag" counts.
        return "drag".equals(exec);
    }

    /**
     * 是正确项
     *
     * @return
     */
    public boolean isRightItem() {
        return "1".equals(answer);
    }

    /**
     * 是否显示解析
     *
     * @return
     */
    public boolean isIsanalysis() {
        return "1".equals(isanalysis);
    }

    /**
     * 是否是滑动模式
     *
     * @return
     */
    public boolean isIsScroll() {
        return "1".equals(isscroll);
    }

    /**
     * 字体缩放比例
     */
    public double textScale = 1;

    /**
     * 字体大小（因人而异）
     *
     * @return
     */
    public float getTextFontSize() {
        // When textScale is positive, the parsed size is multiplied by textScale and 0.9; for
        // example, fontsize "20" with textScale 1 gives 18. When textScale is not positive, the
        // size is used unscaled. A result that is not positive, such as from a zero size, returns
        // 20 instead.
        double dv = DataConversionUtil.parseDouble(fontsize);
        if (textScale > 0)
            dv = dv * textScale * 0.9;
        if (dv > 0) {
            return (float) (dv);
        }
        return 20;
    }

    /**
     * 获取音乐本地路径（自定义教学）
     *
     * @return
     */
    public String getMusicLocalPath() {
        // The path is resolved once and cached; an empty result is retried on the next call.
        // Changing music_fnm later does not refresh a cached path.
        if (TextUtils.isEmpty(selfLocalMusicPath)) {
            selfLocalMusicPath = MusicHepler.getMusicFilePath(music_fnm);
        }
        return selfLocalMusicPath;
    }

    /**
     * PaperBean：试卷 下钻 针对点击的item，对试卷跳转
     */
    public static class PaperBean implements Serializable {
        public String actionctr_id;//行为控件id
        public String paper_id;//试卷id
        public String action_id;//行为的id
        public String course_id;//视频课的id
        public String issave;//是否保存
        public String kind_id;//题卡的id

        public boolean isSaveReport() {
            // Any value but exactly "1" means the report is not saved.
            return "1".equals(issave);
        }
    }

    /**
     * VideoBean：视频 下钻
     */
    public static class VideoBean implements Serializable {
        public String actionctr_id;//行为控件id
        public String avid;//视频id
        public String action_id;//行为的id
        public String borderimg;//边框拉伸图片
        public String video_id;//教学视频的id
        //============================
        public String series_id;//系列id
        public String title;//标题
        //============================
        public boolean selfIsAnlyVideo;// 是否是解析视频
        public int videoMarginLeft;// 解析操作按钮布局的左边距
    }

    /**
     * StyleBean：样式
     */
    public static class StyleBean {
        public String id;//弹窗样式id
        public String img;//弹窗样式图片
        public String selectimg;//弹窗选中样式图片
    }
}
