/*
 * Screen for asking a question about a book: the user picks a chapter and an exam point from data
 * loaded by getData, enters a page, an index, a question type and up to 100 characters of text,
 * attaches up to five images, and submit posts everything in one request. onCreate binds the
 * views, builds the image strip and starts the data load. Choosing a chapter clears any chosen
 * point, and the point popup needs a chapter first. Each image change goes through
 * initImageSelect, which rebuilds the strip from mImages; new images come from ImagePicker, and
 * the camera permission is checked before the picker opens.
 */
package com.zaldatra.wskj.vocational_education.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.ChooseAskQuestionTypeAdapter;
import com.zaldatra.wskj.bean.AskChooseBean;
import com.zaldatra.wskj.util.AskChoosePopUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VEBookAskBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VEBookAskActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {

    /**
     * Read from the "bookId" extra, 0 when absent; sent with both the data request and the submit
     * request.
     */
    public int mBookId;
    public String mCode;
    @BindView(R.id.etPage)
    EditText mEtPage;
    @BindView(R.id.etIndex)
    EditText mEtIndex;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlEditImage)
    RelativeLayout mRlEditImage;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvChapter)
    TextView mTvChapter;
    @BindView(R.id.tvPoint)
    TextView mTvPoint;

    /**
     * -1 means no chapter chosen yet; submit and the point button test for this value.
     */
    public int mCid = -1;
    /**
     * -1 means no point chosen; set back to -1 whenever a chapter is picked, so a point from the
     * previous chapter cannot be submitted.
     */
    public int mKmId = -1;

    /**
     * Created in code rather than bound, and placed inside mRlEditImage to hold the image tiles.
     */
    private FlowLayout mFlowLayout;
    /**
     * Null until getData succeeds; its list feeds the chapter popup and its types feed the
     * question-type grid.
     */
    private VEBookAskBean mVEBookAskBean;
    private ChooseAskQuestionTypeAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vebook_ask);

        ButterKnife.bind(this);

        mBookId = getIntent().getIntExtra("bookId", 0);
        mCode = getIntent().getStringExtra("code");

        mTvTitle.setText("图书提问");

        // MATCH_PARENT width and WRAP_CONTENT height let the strip grow downward as tiles wrap
        // onto new rows.
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(params);
        mRlEditImage.addView(mFlowLayout);

        // Question types show in three columns, and the grid does not scroll by itself inside its
        // parent. The adapter starts with no data until getData calls replaceAll.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ChooseAskQuestionTypeAdapter(this, null, true);
        mRecyclerView.setAdapter(mAdapter);

        mCustomDialogUtil = new CustomDialogUtil();

        // The 100-character cap here matches the "/100" counter below, and emoji input is
        // rejected.
        mEtContent.setFilters(new InputFilter[]{
                EditInputFilterUtil.limitEmoji(this),
                EditInputFilterUtil.limitLength(100)
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rereads the whole field after each edit, so typing "abc" shows 3/100 and
                // clearing it shows 0/100.
                String content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    mTvNum.setText("0/100");
                } else {
                    mTvNum.setText(content.length() + "/100");
                }
            }
        });

        // With mImages still empty, this draws only the add tile; getData then loads the chapter
        // and type data asynchronously.
        initImageSelect();
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit, R.id.llChapter, R.id.llPoint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llChapter:
                // If the chapter list has not loaded or is empty, tapping the chapter row fetches
                // it again instead of opening an empty popup.
                if (mVEBookAskBean == null || mVEBookAskBean.list == null || mVEBookAskBean.list.size() < 1) {
                    getData();
                } else {
                    selectChapter();
                }
                break;
            case R.id.llPoint:
                // A chapter must be chosen first, then that chapter must have at least one point,
                // before the point popup opens.
                if (mCid == -1) {
                    toast("请选选择章节");
                } else if (mAskChooseItem == null || mAskChooseItem.kms == null || mAskChooseItem.kms.size() < 1) {
                    toast("该章节下暂无考点");
                } else {
                    selectPoint();
                }
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in the order chapter, point, page, type, content; the first one that fails
        // shows a toast and stops the submit. The index field is not checked and may be sent
        // empty.
        if (mCid == -1) {
            toast("请选择章节");
            return;
        }
        if (mKmId == -1) {
            toast("请选择考点");
            return;
        }
        String page = mEtPage.getText().toString();
        if (TextUtils.isEmpty(page)) {
            toast("请输入页码");
            return;
        }
        String index = mEtIndex.getText().toString();
        int selectType = mAdapter.getSelectType();
        if (selectType == -1) {
            toast("请选择题型");
            return;
        }
        String ask = mEtContent.getText().toString();
        if (TextUtils.isEmpty(ask)) {
            toast("请输入提问内容");
            return;
        }
        showLoading();
        // Numbers are turned into strings before going into the map, next to the base values from
        // getMap.
        Map map = VocationalEducationConfig.getMap();
        map.put("book_id", mBookId + "");
        map.put("code", mCode);
        map.put("cid", mCid + "");
        map.put("km_id", mKmId + "");
        map.put("page", page);
        map.put("number", index);
        map.put("type_id", selectType + "");
        map.put("info", ask);
        // mImages supplies the local file paths of the attached images, sent with the form fields.
        HttpServiceUtil.getDataReturnResult(map, mImages, "https://app.vocational-edu.example", "/addBookAsk", new OnHttpServiceListener() {
            @Override
            public void result(Object t) {
                dismissLoading(null);

                // On success the list screen opens with type 0 and page 1.
                String[] names = new String[]{"type", "page"};
                Serializable[] values = new Serializable[]{0, 1};
                skip(names, values, VECollectAskActivity.class, true);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    private void selectChapter() {
        // pos indexes mVEBookAskBean.list, the same list shown in the popup.
        AskChoosePopUtil.chapterPop(this, mVEBookAskBean.list, new AskChoosePopUtil.SelectListener() {
            @Override
            public void select(int pos) {
                mKmId = -1;
                mTvPoint.setText("请选择考点");
                mAskChooseItem = mVEBookAskBean.list.get(pos);
                mCid = mAskChooseItem.cid;
                mTvChapter.setText(mAskChooseItem.chapter);
            }
        });
    }

    /**
     * The chapter picked last; null until a chapter is chosen, and its kms list feeds the point
     * popup.
     */
    private AskChooseBean.AskChooseItem mAskChooseItem;
    public void selectPoint() {
        AskChoosePopUtil.pointPop(this, mAskChooseItem.kms, new AskChoosePopUtil.SelectListener() {
            @Override
            public void select(int pos) {
                // pos indexes mAskChooseItem.kms, the same list the point popup shows.
                mKmId = mAskChooseItem.kms.get(pos).km_id;
                mTvPoint.setText(mAskChooseItem.kms.get(pos).km);
            }
        });
    }


    /**
     * Never changed in this class, so delete buttons and the add tile always show.
     */
    private boolean mIsEdit = true;
    /**
     * Local image paths, in the same order as the tiles and as mImageViewLists, which the image
     * browser uses by index.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private List<ImageView> mImageViewLists = new ArrayList<>();
    private void initImageSelect() {
        // The strip is rebuilt from scratch each time so the indices held by click listeners
        // always match positions in mImages.
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();

        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(view);

                ImageView imgIcon = view.findViewById(R.id.imgIcon);
                GlideApp.with(this).load(mImages.get(i)).centerCrop().into(imgIcon);
                ImageView imgDel = view.findViewById(R.id.imgDel);
                if (mIsEdit) {
                    imgDel.setVisibility(View.VISIBLE);

                    final int finalI = i;
                    imgDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by position and then rebuilds; with three images, deleting
                            // the second moves the old third to index 1, and its new listeners use
                            // 1.
                            mImages.remove(finalI);
                            initImageSelect();
                        }
                    });
                } else {
                    imgDel.setVisibility(View.GONE);
                }

                final int finalI = i;
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDisplayUtil.startBrowse(VEBookAskActivity.this, mImageViewLists, mImages, finalI);
                    }
                });

                mImageViewLists.add(imgIcon);
            }
        }

        // The add tile is appended only while fewer than five images are attached, so a fifth
        // image removes it and caps the count at five.
        if (mIsEdit && mImages.size() < 5) {
            View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                }
            });
        }
    }

    private void requestPermission() {
        // Without camera permission the explanation dialog shows and the picker does not open;
        // otherwise one picker is created lazily and reused.
        if (!quanxian()) {
            showDialogTipUserRequestPermission();

            return;
        }
        if (mImagePicker == null) {
            mImagePicker = new ImagePicker(this, false);
            mImagePicker.setCallback(this);
        }
        mImagePicker.pickImage();
    }

    private ImagePicker mImagePicker;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the picker once it exists, which lets it read the image it
        // started a request for.
        super.onActivityResult(requestCode, resultCode, data);

        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 提示用户该请求权限的弹出框
    private void showDialogTipUserRequestPermission() {

        // Not cancelable, so the user must choose; the positive button asks for the camera
        // permission with code 1, and the answer comes back in onRequestPermissionsResult.
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(VEBookAskActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ToastUtil.showToast(VEBookAskActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shared by the permission request and the settings screen launch.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    private String[] permissions = {Manifest.permission.CAMERA};
    // 用户权限管理机制
    private boolean quanxian() {
        // Below Android M (API 23) runtime permissions do not exist, so the check passes without
        // asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED);

    }
    /**
     * Kept as a field so its own cancel button and onRequestPermissionsResult can dismiss it.
     */
    AlertDialog permissionDialog;
    // 提示用户去应用设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许示例学苑使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        // Opens this app's details page in system settings, addressed by a "package:" URI built
        // from the package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {
            // The live permission state is read again rather than grantResults; if still denied
            // the user is sent toward settings, and if granted any open settings dialog is closed
            // and the picker opens, just as on the granted path in requestPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
                int result = ContextCompat.checkSelfPermission(this, permissions[0]);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }

                    if (mImagePicker == null) {
                        mImagePicker = new ImagePicker(this, false);
                        mImagePicker.setCallback(this);
                    }
                    mImagePicker.pickImage();
                }
            }
        }
    }

    @Override
    public void onSelectImage(Uri uri) {
        if (uri != null) {
            String path = MultiImageChooseUtils.getPathByUri4kitkat(this, uri);
            mImages.add(path);
            initImageSelect();
        }
    }

    @Override
    public void onCancel() {

    }

    private void getData() {
        // The loading dialog is shown here and closed on success, error and no-network alike.
        showLoading();

        Map map = VocationalEducationConfig.getMap();
        map.put("book_id", mBookId + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.vocational-edu.example", "/appbookask", VEBookAskBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object t) {
                dismissLoading(null);

                // Stores the response for the chapter popup and fills the type grid; a null
                // response leaves both empty and shows a toast instead.
                mVEBookAskBean = (VEBookAskBean) t;
                if (mVEBookAskBean != null) {
                    mAdapter.replaceAll(mVEBookAskBean.types);
                } else {
                    toast("暂无内容");
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(VEBookAskActivity.this);
    }
    private void showLoading(String msg) {
        mCustomDialogUtil.showDialog(VEBookAskActivity.this, msg);
    }
    /**
     * Closes the dialog and shows a toast only when a message is given, so the success paths pass
     * null to close silently.
     */
    private void dismissLoading(String toast) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast))
            toast(toast);
    }
}
