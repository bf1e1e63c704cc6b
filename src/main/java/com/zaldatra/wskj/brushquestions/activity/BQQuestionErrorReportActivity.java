/*
 * Builds a screen for reporting an error in a question: on creation it loads the error categories
 * into a list, and the user then picks categories, types a description and can attach an image.
 * The image tiles are rebuilt from mImages every time that list changes. Submitting checks the
 * input and, if an image is attached, uploads it first, then posts the report with the returned
 * URLs. Each request shows the shared loading dialog and hides it again through dismissLoading,
 * which also shows any message.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQVideoErrorReportTypeAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQErrorTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionAskRequest;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQQuestionErrorReportActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRightBtn)
    TextView mTvRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.etQuestion)
    EditText mEtQuestion;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CustomDialogUtil mCustomDialogUtil;
    private FlowLayout mFlowLayout;
    /**
     * Holds the same images as mImages, in the same order, and is rebuilt with it; the image
     * browser is given both lists together.
     */
    private List<ImageView> mImageViewLists = new ArrayList<>();

    private ArrayList<String> mImages = new ArrayList<>();

    private BQVideoErrorReportTypeAdapter mAdapter;

    private String mContentId;
    /**
     * Falls back to 0 when the launching intent has no "topic_id" extra; it is sent as text in the
     * report.
     */
    private int mTopicId;
    /**
     * Sent as "uni_id" in the report.
     */
    private String mId;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqquestion_error_report);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTopicId = getIntent().getIntExtra("topic_id", 0);
        mId = getIntent().getStringExtra("id");
        mContentId = getIntent().getStringExtra("content_id");
        mTvTitle.setText("纠错");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvRight.setText("提交");
        mTvRight.setVisibility(View.VISIBLE);

        // The length filter caps input at 100 chars, which matches the "/100" counter below; emoji
        // input is filtered by the other filter.
        mEtQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), new InputFilter.LengthFilter(100)});

        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);
        mRlImage.addView(mFlowLayout);
        initImageSelect();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; getData fills it once the category request returns.
        mAdapter = new BQVideoErrorReportTypeAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        mEtQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Reads the field rather than s, with the same result. For example, "abc" shows
                // "3/100", and an empty field falls through to "0/100".
                String string = mEtQuestion.getText().toString();
                if (!TextUtils.isEmpty(string)) {
                    mTvNum.setText(string.length() + "/100");
                } else {
                    mTvNum.setText("0/100");
                }
            }
        });
        // Runs after the adapter exists, because the response callback calls mAdapter.replaceAll.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRightBtn:
                submitData();
                break;
        }
    }

    /**
     * Checks the category first and then the description, and stops with a toast at the first one
     * that is empty. It then takes the upload path only when at least one image is attached.
     */
    private void submitData() {
        String selectItems = mAdapter.getSelectItems();
        if (TextUtils.isEmpty(selectItems)) {
            toast("请选择题目纠错分类");
            return;
        }
        String decription = mEtQuestion.getText().toString();
        if (TextUtils.isEmpty(decription)) {
            toast("请详细描述");
            return;
        }
        if (mImages.size() > 0) {
            uploadImage(mImages, selectItems, decription);
        } else {
            uploadInfo(null, selectItems, decription);
        }

    }

    /**
     * Upload step, which runs before uploadInfo. On success the loading dialog is hidden and then
     * shown again by uploadInfo. On error or no network the report is not sent, and only the
     * message is shown.
     */
    private void uploadImage(final List<String> list, final String selectItems, final String decription) {
        showLoading();
        BQQuestionAskRequest.uploadFile(null, list, "/onUploadFile", new OnHttpServiceListener() {
            @Override
            public void result(final Object object) {
                dismissLoading(null);
                // Assumes the upload listener hands back a list of URL strings; any other type
                // would fail here with a ClassCastException.
                List<String> urls = (List<String>) object;
                uploadInfo(urls, selectItems, decription);
            }

            @Override
            public void error(final String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(final String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * Builds the form fields for the report. urls is null when no images were attached, and in
     * that case the "img" field is left out entirely.
     */
    private void uploadInfo(final List<String> urls, String selectItems, String decription) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("uni_id", mId);
        map.put("content_id", mContentId);
        map.put("topic_id", mTopicId + "");
        map.put("name", selectItems);
        map.put("info", decription);
        if (urls != null && urls.size() > 0) {
            // Joins the URLs with commas and then cuts off the last one. For example, ["a","b"]
            // builds "a,b," and the substring gives "a,b". Because of the size check, sb is never
            // empty here.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < urls.size(); i++) {
                sb.append(urls.get(i) + ",");
            }
            map.put("img", sb.substring(0, sb.length() - 1));
        }
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/addUserTopicErr", new OnHttpServiceListener() {
            @Override
            public void result(final Object object) {
                // Shows the thank-you toast, then closes the screen 1500 ms later so the message
                // can be seen first.
                dismissLoading("感谢您的反馈，我们会及时进行处理。");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }

            @Override
            public void error(final String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(final String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * Created lazily on the first pick, by either requestPermission or the permission result.
     * After that it is reused so onActivityResult can hand results to it.
     */
    private ImagePicker mImagePicker;

    /**
     * Clears the grid and the view list, then adds one tile per path in mImages, each with a
     * delete button and a tap-to-browse handler. The empty "add" tile appears only when mImages is
     * empty, so the screen allows at most one attached image.
     */
    private void initImageSelect() {
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();
        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                View addView = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(addView);
                final ImageView iv = addView.findViewById(R.id.imgIcon);
                GlideApp.with(BQQuestionErrorReportActivity.this).load(mImages.get(i)).centerCrop().into(iv);
                ImageView imgDel = addView.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.VISIBLE);
                // Captures the index for the handlers below. Deleting calls initImageSelect again,
                // which rebuilds every tile, so the indices stay in line with mImages after a
                // removal.
                final int finalI = i;
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        mImages.remove(finalI);
                        initImageSelect();
                    }
                });
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Opens the browser at the tapped position, using the view list and the
                        // path list filled in by this same loop.
                        ImageDisplayUtil.startBrowse(BQQuestionErrorReportActivity.this, mImageViewLists, mImages, finalI);
                    }
                });
                mImageViewLists.add(iv);
            }
        }
        if (mImages.size() < 1) {
            View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    requestPermission();
                }
            });
        }
    }

    private void requestPermission() {
        if (mImagePicker == null) {
            mImagePicker = new ImagePicker(BQQuestionErrorReportActivity.this, false);
            mImagePicker.setCallback(BQQuestionErrorReportActivity.this);
        }
        // Runs on every tap of the add tile; the picker is only built on the first one.
        mImagePicker.pickImage();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the picker, which can then report the chosen image through
        // onSelectImage or onCancel.
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * Only the camera permission is listed, and the checks below read its first entry.
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Explains why the camera is needed. "Allow" asks for the permission with
     * PERMISSION_MEDIA_REQUEST_CODE, and "Cancel" shows a 1000 ms toast instead. The dialog cannot
     * be dismissed any other way.
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(BQQuestionErrorReportActivity.this, permissions,
                                PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(BQQuestionErrorReportActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Returns true below API 23, where permissions are granted at install time; otherwise it
     * returns whether the camera permission is granted.
     */
    private boolean quanxian() {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, permissions[0]) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示提示信息引导用户到设置中去打开该权限*
     */
    AlertDialog mPermissionDialog;

    private void showDialogTipUserGoToAppSettting() {
        mPermissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许青禾学苑使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * Passed as the request code when the app settings screen is opened.
     */
    private static final int GO_TO_SETTING = 1;

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name makes the system open this app's details
        // page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, GO_TO_SETTING);

    }

    /**
     * The permissions parameter hides the field of the same name. The method checks the current
     * grant state directly rather than reading grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {
            // Does nothing below API 23 or when the request returned no permissions, for example
            // when the request was interrupted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) !=
                        PackageManager.PERMISSION_GRANTED) {

                    // 用户拒绝了授权，弹框提示用户到设置中授权
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
                        mPermissionDialog.dismiss();
                    }
                    // Creates the picker the same way requestPermission does, because this path
                    // can run before any tile has been tapped.
                    if (mImagePicker == null) {
                        mImagePicker = new ImagePicker(BQQuestionErrorReportActivity.this, false);
                        mImagePicker.setCallback(BQQuestionErrorReportActivity.this);
                    }
                    mImagePicker.pickImage();
                }
            }
        }
    }

    @Override
    public void onSelectImage(final Uri imageUri) {
        // A null URI is ignored. Otherwise the URI is turned into a file path, added to the list,
        // and the grid is rebuilt.
        if (imageUri != null) {
            String realPathFromUri = MultiImageChooseUtils.getPathByUri4kitkat(BQQuestionErrorReportActivity.this, imageUri);
            mImages.add(realPathFromUri);
            initImageSelect();
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Fetches the categories as BQErrorTypeBean objects and passes only their names to the
     * adapter.
     */
    private void getData() {
        showLoading();
        HttpServiceUtil.getDataReturnArray(null, "https://app.example", "/getTopicErrorType", BQErrorTypeBean.class, new OnHttpServiceListener() {
            @Override
            public void result(final Object object) {
                dismissLoading(null);
                List<BQErrorTypeBean> list = (List<BQErrorTypeBean>) object;
                List<String> strings = new ArrayList<>();
                // A null or empty response still reaches replaceAll, as an empty list.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        strings.add(list.get(i).name);
                    }
                }
                mAdapter.replaceAll(strings);
            }

            @Override
            public void error(final String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(final String error) {
                dismissLoading(error);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Always hides the dialog, but only shows a toast when content is non-empty. Callers pass null
     * on success, an error text on failure, or a thank-you message.
     */
    private void dismissLoading(String content) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(content)) {
            toast(content);
        }
    }
}
