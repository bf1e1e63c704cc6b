/*
 * Shows the question-and-answer list for one lesson and lets the user post a new question with up
 * to five pictures. setCurrentBean picks the lesson and starts the first load, and the same
 * getData call also serves pull-to-refresh, load-more, the retry button and reloads after a post
 * or after a detail screen returns OK. The mDataType mode and the mPage counter are shared across
 * these paths: the mode picks which spinner to close and the counter picks the page to ask for.
 * The server's is_server flag, saved from each list load, decides whether the ask editor may open
 * and whether a no-permission placeholder is shown. Pictures come from the gallery picker or the
 * image picker callback, are kept as paths in mImages, and are redrawn as thumbnails each time the
 * list changes.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.bridato.flexiblerichtextview.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQAskDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQMyAskAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.request.VECourseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Also acts as the pull-to-refresh and load-more listener for its own refresh layout, and as the
 * single-image picker callback.
 */
public class VECourseQuestionFragment extends BaseFragment implements OnRefreshLoadMoreListener, ImagePicker.OnSelectImageCallback {
    /**
     * Request code for the question detail screen; a RESULT_OK return with this code reloads the
     * list from page one.
     */
    private static final int REQUEST_CODE_UPADTE = 1;
    private LessonBean mLessonBean;
    private String mClassId,mKindId,mCourseId,mSyear;
    private BaseExamTabActivity.FROM  mFrom;
    /**
     * mPage is the next page to request; a successful non-empty load sets it to the returned page
     * plus one.
     */
    private int mPage = 1,mDataType = 0;//0：加载默认类型 1：下拉刷新类型 2：加载更多类型
    /**
     * Copied from the last list response's is_server and 0 when the response was null; only the
     * value 1 lets the ask button open the editor.
     */
    private int mIsServer;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty,mTvEmptyBtn;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BQMyAskAdapter mAdapter;

    private ImageView mImgAsk;

    //添加提问
    private LinearLayout mLlEdit;
    private EditText mEtQuestion;
    private TextView mTvNum,mTvSubmit;
    private RelativeLayout  mRlImage;
    private FlowLayout mFlowLayout;
    private final int MAX_TEXT_LENGTH = 300;
    /**
     * Local paths of the pictures chosen for the question being written, in display order; they
     * are sent with the question and cleared after a successful post.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private ImagePicker mImagePicker;
    /**
     * Thumbnail views kept in the same order as mImages, so the browser can open at the tapped
     * index; rebuilt together with the thumbnails.
     */
    private List<ImageView> mImageViewLists = new ArrayList<>();
    /**
     * Upper limit on attached pictures; it hides the add tile and caps how many the picker may
     * return.
     */
    private int mMaxNumPic = 5;
    private CustomDialogUtil mCustomDialogUtil;


    /**
     * Entry point for choosing a lesson; getData reads mLessonBean's fields, so this must run
     * before any refresh, retry or load-more.
     */
    public void setCurrentBean(LessonBean bean,String class_id,String mKindId, String mCourseId, String mSyear, BaseExamTabActivity.FROM mFrom){
        mLessonBean = bean;
        this.mClassId = class_id;
        this.mKindId = mKindId;
        this.mCourseId = mCourseId;
        this.mSyear = mSyear;
        this.mFrom = mFrom;

        // A new lesson starts in default mode at page one so the first page replaces the adapter
        // contents instead of appending.
        mDataType = 0;
        mPage = 1;
        getData();
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the placeholder restarts in default mode at page one, the same as
                // choosing the lesson again.
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext , 12), 0, true));
        // The adapter starts with no data; rows arrive through replaceAll or addAll in getData.
        mAdapter = new BQMyAskAdapter(mContext,null,1);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Taps on rows are ignored while the question editor is open.
                if (mLlEdit.getVisibility() == View.VISIBLE){
                    return;
                }
                // Sends the tapped row and a true flag under these two keys; the detail screen's
                // result comes back with REQUEST_CODE_UPADTE.
                String[] keys = new String[]{"bean","VE_SHOP_FREOM_VE"};
                Serializable[] serializables = new Serializable[]{mAdapter.getItem(position),true};
                skipForResult(keys,serializables, BQAskDetailActivity.class, false, REQUEST_CODE_UPADTE);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mImgAsk = rootView.findViewById(R.id.imgAsk);
        mImgAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editor access follows the flag saved by the latest list load; before any load
                // succeeds it is 0, so the tap only shows a toast.
                if (mIsServer == 1){
                    mLlEdit.setVisibility(View.VISIBLE);
                    mImgAsk.setVisibility(View.GONE);
                }else {
                    toast("没有提问权限");
                }
            }
        });

        initAsk(rootView);
    }

    /**
     * Wires the question editor: text box with counter, picture strip, submit and cancel.
     */
    private void initAsk(View rootView){

        //提问
        mLlEdit = rootView.findViewById(R.id.llEdit);
        mEtQuestion = rootView.findViewById(R.id.etQuestion);
        mTvNum = rootView.findViewById(R.id.tvNum);
        mRlImage = rootView.findViewById(R.id.rlImage);
        mTvSubmit = rootView.findViewById(R.id.tvSubmit);

        // The FlowLayout is made in code and becomes the only child of the image container, so the
        // thumbnails wrap across rows.
        mFlowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(mLayoutParams);
        mRlImage.removeAllViews();
        mRlImage.addView(mFlowLayout);
        initImageSelect();

        // Emoji input is blocked and a length filter built from MAX_TEXT_LENGTH caps the text,
        // which keeps the counter at or under 300.
        mEtQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(MAX_TEXT_LENGTH)});
        mEtQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows typed length over the limit, for example 42 characters gives
                // 42/300; empty text gives 0/300.
                String content = mEtQuestion.getText().toString();
                if (TextUtils.isEmpty(content)){
                    mTvNum.setText("0/"+MAX_TEXT_LENGTH);
                }else {
                    mTvNum.setText(content.length()+"/"+MAX_TEXT_LENGTH);
                }
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAsk();
            }
        });

        rootView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the editor; typed text and chosen pictures stay for the next
                // time it opens.
                mLlEdit.setVisibility(View.GONE);
                mImgAsk.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads one page of questions for the current lesson and page number, then picks list or
     * placeholder from the response and closes whichever spinner the current mode uses.
     */
    private void getData(){
        VECourseRequest.getAppLessonAsk(mLessonBean.vsuit_id, mLessonBean.lesson_id, mPage, mKindId,mCourseId,mSyear, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                BQAskTotalBean bean = (BQAskTotalBean) o;
                // Saved before any branching so the ask button reflects this response even when
                // the placeholder is shown.
                mIsServer = bean == null? 0 : bean.is_server;

                // A response that says is_server is 0 shows the no-permission placeholder whatever
                // its list holds.
                if (bean != null && bean.is_server == 0){
                    setEmptyDefault(4);
                }else if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    // An empty first page shows the no-content placeholder; an empty later page
                    // keeps the rows already shown and leaves mPage unchanged, so the next
                    // load-more asks for the same page again.
                    if (mPage == 1) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                } else {
                    setEmptyDefault(0);
                    // The page comes from the server's reply rather than the request; page 1
                    // replaces the rows and later pages append.
                    mPage = bean.page;
                    if (bean.page == 1){
                        mAdapter.replaceAll(bean.list);
                    }else {
                        mAdapter.addAll(bean.list);
                    }
                    // Example: the server returns page 2 with rows, they are appended, and mPage
                    // becomes 3 for the next load-more.
                    mPage++;
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Posts the typed question with its pictures for the selected lesson; nothing is sent without
     * a lesson or with empty text.
     */
    private void submitAsk(){
        if (mLessonBean == null){
            toast("请先选择视频");
            return;
        }
        String content = mEtQuestion.getText().toString();
        if (TextUtils.isEmpty(content)){
            toast("请详细描述问题");
            return;
        }

        // Forces default mode so showLoading opens the dialog and dismissLoading closes that same
        // dialog.
        mDataType = 0;
        showLoading();
        VECourseRequest.addAppCurAsk(mLessonBean.vsuit_id, mLessonBean.lesson_id, content, mImages,mKindId, mCourseId, mSyear,new OnHttpServiceListener<String>() {
            @Override
            public void result(String s) {
                // Every callback here posts its UI work through the application's UI-thread runner
                // before touching views.
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading("提交成功");
                        mEtQuestion.setText("");
                        // After a successful post the editor is reset: text emptied, pictures
                        // cleared, strip rebuilt to just the add tile, and the editor swapped back
                        // for the ask button.
                        if (mImages != null){
                            mImages.clear();
                        }
                        initImageSelect();
                        mLlEdit.setVisibility(View.GONE);
                        mImgAsk.setVisibility(View.VISIBLE);

                        // Reloads from page one so the new question appears in a fresh list.
                        mPage = 1;
                        mDataType = 0;
                        getData();
                    }
                });
            }

            @Override
            public void error(String errMsg) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For this one fixed error text the spinner closes with no toast; any
                        // other error text is shown.
                        if ("暂未开通提问服务!".equals(errMsg)){
                            dismissLoading(null);
                        }else {
                            dismissLoading(errMsg);
                        }
                    }
                });
            }

            @Override
            public void notNet(String noNetTip) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(noNetTip);
                    }
                });
            }

            @Override
            public void code(final int code){
                super.code(code);
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Result code 2 opens a purchase prompt whose positive button goes to the
                        // course shop.
                        if (code == 2){
                            new DialogFactory.TipDialogBuilder(mContext).message("该服务仅针对购课学员独享哦～")
                                    .message1TxtColorRes(R.color.color_dialog_message)
                                    .negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null)
                                    .positiveButtonTxtColor(R.color.color_dominant_hue)
                                    .positiveButton("去购课", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The host activity is cast to VECoursePlayActivity,
                                            // so this prompt needs that activity as host or the
                                            // cast throws.
                                            TextualShoppingCenterActivity.skipToCurrent(mContext,null,(VECoursePlayActivity)getActivity(),3,mClassId,mKindId,TextualShoppingCenterActivity.ShopLabel.course,mFrom,null);
                                        }
                                    })
                                    .build().create(true).show();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps mPage as it is, which is already the next page to fetch.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        // Pull-to-refresh resets to page one; the mode makes dismissLoading end the refresh
        // animation.
        mPage = 1;
        getData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_course_question;
    }

    /**
     * Loading is started by setCurrentBean rather than by lazy loading, so this hook does nothing.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Rebuilds the picture strip from mImages: one thumbnail with a delete button per path, then
     * an add tile while under the limit.
     */
    private void initImageSelect() {
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();

        // Thumbnails and mImageViewLists are rebuilt together so their indexes line up with
        // mImages.
        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                View rootView = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(rootView);

                // Each delete and preview handler keeps its own index; after a delete the strip is
                // rebuilt, so the remaining tiles get fresh indexes that match the shortened list.
                final int position = i;
                //点击预览图片
                ImageView imgIcon = rootView.findViewById(R.id.imgIcon);
                GlideApp.with(this).load(mImages.get(i)).centerCrop().into(imgIcon);

                ImageView imgDel = rootView.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImages.remove(position);
                        initImageSelect();
                    }
                });

                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDisplayUtil.startBrowse(mContext, mImageViewLists, mImages, position);
                    }
                });
                mImageViewLists.add(imgIcon);
            }
        }

        // Example: three pictures give three thumbnails plus an add tile; at five pictures the add
        // tile is left out.
        if (mImages.size() < mMaxNumPic) {
            View rootView = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(rootView);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                }
            });
        }
    }

    private void requestPermission() {
        // Asks the picker for only the remaining slots, for example two chosen pictures leave room
        // for three; the host activity must be a BaseActivity for the cast.
        ChoosePictureUtil.choosePicture((BaseActivity) getActivity(), mMaxNumPic - mImages.size());
    }

    /**
     * Cancelling the single-image picker leaves the current selection as it is.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // mImagePicker is only forwarded to when it has been set.
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, intent);
        }

        // A detail screen that returns OK may have changed a question, so the list reloads from
        // page one in default mode.
        if (requestCode == REQUEST_CODE_UPADTE && Activity.RESULT_OK == resultCode){
            mPage = 1;
            mDataType = 0;
            getData();
        }

        //图库选图返回
        if (requestCode == ChoosePictureUtil.RC_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK && intent != null) {
            final ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(intent);
            mImages.addAll(photos);
            initImageSelect();
        }
    }

    /**
     * Request code used both for the runtime camera permission request and for opening the app
     * settings screen.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    AlertDialog mDialog;
    private void showDialogTipUserRequestPermission() {
        // Explains the camera permission and, on confirm, asks for it; the dialog cannot be
        // cancelled by tapping outside it.
        new AlertDialog.Builder(mContext).setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request code matches the check in onRequestPermissionsResult.
                        requestPermissions(permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(mContext, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                })
                .setCancelable(false)
                .show();
    }
    private boolean hasCameraPermission() {
        // Below Android 6.0 permissions are granted at install time, so no runtime check is
        // needed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(mContext, permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Shown when the permission is still denied; the dialog is kept in mDialog so a later grant
     * can close it.
     */
    private void showDialogTipUserGoToAppSettting() {
        mDialog = new AlertDialog.Builder(mContext).setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许示例学堂使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
    private String[] permissions={Manifest.permission.CAMERA};
    /**
     * Opens this app's details page in system settings, where the user can grant the permission.
     */
    private void goToAppSetting() {
        Intent intent=new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only handles this fragment's permission request code, and only on Android 6.0 or later
        // with a non-empty result.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            // The grant is rechecked against the current permission state instead of the
            // grantResults array.
            final int result = ContextCompat.checkSelfPermission(mContext, permissions[0]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // 弹出对话框引导用户去设置权限
                showDialogTipUserGoToAppSettting();
            }else {
                // Closes any settings prompt still open before going on to the picker.
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                // Once granted, the gallery picker opens with the remaining picture slots, the
                // same as the add tile.
                ChoosePictureUtil.choosePicture((BaseActivity) getActivity(), mMaxNumPic - mImages.size());
            }
        }
    }

    @Override
    public void onSelectImage(Uri uri) {
        // A null uri is ignored; otherwise the uri is turned into a file path and added as one
        // more picture.
        if (uri != null) {
            String path = MultiImageChooseUtils.getPathByUri4kitkat(mContext, uri);
            mImages.add(path);
            initImageSelect();
        }
    }


    private void showLoading(){
        // Only default mode uses the dialog; refresh and load-more use the refresh layout's own
        // animations.
        if (mDataType == 0){
            if (mCustomDialogUtil == null){
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }
    private void dismissLoading(String msg){
        // Ends whichever indicator matches the current mode: dialog for mode 0, refresh for 1,
        // load-more for any other value.
        if (mDataType == 0){
            if (mCustomDialogUtil != null){
                mCustomDialogUtil.dismissDialog();
            }
        }else if (mDataType == 1){
            mRefreshLayout.finishRefresh(true);
        }else {
            mRefreshLayout.finishLoadMore(true);
        }

        // A null or empty message closes the indicator with no toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Switches between the list and the placeholder: 0 shows the list, 1 means no content, 2 no
     * network, 3 load error, 4 no ask permission; only 2 and 3 show the retry button.
     */
    private void setEmptyDefault(int type){
        if (type == 0){
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if (type == 1){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else if (type == 3){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else if (type == 4){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }
    }
}
