/*
 * Lets the user attach up to five local files, either pictures or documents, and shows them as
 * tiles in a flow layout placed inside the word container. A file is picked through the system
 * chooser or through ChooseFileActivity. The result arrives in onActivityResult, managerFile turns
 * it into a local path, and chooseFilePath checks the file and appends it to mImages.
 * initImageSelect then rebuilds every tile from mImages. mImages is the only record of what is
 * selected, so the tile views and mImageViewList are thrown away and rebuilt after each change.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.util.CSFileChooseUtil;
import com.zaldatra.wskj.commodity.activity.ChooseFileActivity;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：作业详情界面</p>
 */
public class HomeworkDetailActivity extends BaseActivity {


    /**
     * Created in code in onCreate rather than bound, so it exists before any picker result can
     * reach chooseFilePath.
     */
    private FlowLayout mFlowLayout;

    /**
     * Chosen file paths in the order they were picked, pictures and documents mixed; the add tile
     * is hidden once this holds five entries.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Picture thumbnails only, in the same order as the picture-only list built in
     * initImageSelect, so a thumbnail's index is also its index in the browser.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvQuestion)
    TextView mTvQuestion;


    @BindView(R.id.etAnswer)
    EditText mEtAnswer;

    @BindView(R.id.rlWord)
    RelativeLayout mRlWord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        ButterKnife.bind(this);

        mTvTitle.setText("作业详情");
        mTvRight.setText("取消");
        mTvRight.setVisibility(View.VISIBLE);

        // The flow layout fills the width of rlWord and grows with its tiles; the first call with
        // an empty list shows only the add tile.
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(params);
        mRlWord.addView(mFlowLayout);
        initImageSelect(mFlowLayout, 5, mImages, mImageViewList, true);
    }

    @OnClick({R.id.imgBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnSubmit:

                break;
        }
    }


    /**
     * Clears the layout and rebuilds one tile per entry of images, then an add tile if there is
     * room. Example: [a.jpg, b.pdf, c.png] gives tiles a, b, c, with onlyImages [a.jpg, c.png], so
     * a opens the browser at 0 and c at 1.
     */
    private void initImageSelect(final FlowLayout flowLayout, final int maxLength, final List<String> images, final List<ImageView> imageViewList, final boolean canEdit) {
        flowLayout.removeAllViews();
        imageViewList.clear();
        ArrayList<String> onlyImages = new ArrayList<>();
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                final int finalI = i;
                String path = images.get(i);
                final View view;
                // A path counts as a picture only when FileSkipUtil maps it to the picture icon;
                // any other path gets a document tile.
                if (FileSkipUtil.getImageByType(path) == R.mipmap.icon_file_picture) {
                    onlyImages.add(path);
                    view = LayoutInflater.from(this).inflate(R.layout.layout_image_select_item, null);

                    final ImageView imgIcon = view.findViewById(R.id.imgIcon);
                    GlideApp.with(this).load(images.get(i)).centerCrop().into(imgIcon);

                    ImageView imgDel = view.findViewById(R.id.imgDel);
                    if (canEdit) {
                        imgDel.setVisibility(View.VISIBLE);
                    } else {
                        imgDel.setVisibility(View.GONE);
                    }
                    imgDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index captured at build time is still correct here because every
                            // removal triggers a full rebuild that captures fresh indexes.
                            images.remove(finalI);
                            initImageSelect(flowLayout, maxLength, images, imageViewList, canEdit);
                        }
                    });

                    // index within the image-only list, which skips document files
                    final int position = onlyImages.size() - 1;
                    imgIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onlyImages is a new list on each rebuild, so this listener always
                            // sees the pictures as they stood when its tile was built.
                            ImageDisplayUtil.startBrowse(HomeworkDetailActivity.this, imageViewList, onlyImages, position);
                        }
                    });

                    // Added after position is taken, which keeps imageViewList aligned with
                    // onlyImages.
                    imageViewList.add(imgIcon);
                } else {
                    // 文档文件
                    view = LayoutInflater.from(this).inflate(R.layout.layout_word_select_item, null);

                    final TextView tvFileName = view.findViewById(R.id.tvFileName);
                    final TextView tvFileDelete = view.findViewById(R.id.tvFileDelete);

                    // Shows only the extension with its dot, e.g. "/sdcard/a/report.docx" gives
                    // ".docx". A path without a dot is shown whole.
                    tvFileName.setText(path.lastIndexOf(".") >= 0 ? path.substring(path.lastIndexOf("."), path.length()) : path);
                    tvFileDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            images.remove(finalI);
                            initImageSelect(flowLayout, maxLength, images, imageViewList, canEdit);
                        }
                    });
                    if (canEdit) {
                        tvFileDelete.setVisibility(View.VISIBLE);
                    } else {
                        tvFileDelete.setVisibility(View.GONE);
                    }
                }
                flowLayout.addView(view);
            }
        }

        // Uses the picture item layout with no image loaded. With five entries, or when canEdit is
        // false, no add tile is shown.
        if (images.size() < maxLength && canEdit) {
            final View view = LayoutInflater.from(this).inflate(R.layout.layout_image_select_item, null);
            flowLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CSFileChooseUtil.openSystemFile(HomeworkDetailActivity.this, false);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The system chooser returns its selection either as ClipData, for several items, or as a
        // single data Uri; ChooseFileActivity returns a plain path in the "path" extra.
        if (requestCode == CSFileChooseUtil.REQUEST_CODE_CHOOSE_FILE && resultCode == RESULT_OK && data != null) {
            Log.e("------", "-------获取文件----");
            // ClipData is checked first; each item goes through managerFile on its own, so each
            // gets its own size check and its own rebuild.
            if (data.getClipData() != null) {
                int itemCount = data.getClipData().getItemCount();
                Log.e("-----------", "url count ：  " + itemCount);
                for (int i = 0; i < itemCount; i++) {
                    // This path is only logged; managerFile resolves the Uri again.
                    Log.e("-------", "url " + CSFileChooseUtil.getPath(this, data.getClipData().getItemAt(i).getUri()));
                    managerFile(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                managerFile(data.getData());
            }
        } else if (requestCode == ChooseFileActivity.REQUEST_CHOOSE_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String selectPath = data.getStringExtra("path");
                chooseFilePath(selectPath);
            }
        }
    }


    /**
     * A file-scheme Uri already holds the path. Other schemes are resolved by CSFileChooseUtil,
     * using getPath above API 19 and getRealPathFromURI on 19 and below.
     */
    private void managerFile(Uri uri) {
        String path;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else {
            if (Build.VERSION.SDK_INT > 19) {
                path = CSFileChooseUtil.getPath(this, uri);
            } else {
                path = CSFileChooseUtil.getRealPathFromURI(this, uri);
            }
        }
        chooseFilePath(path);
    }


    /**
     * A null or empty path shows a failure toast. Otherwise the file must exist and be at most 5 *
     * 1024 * 1024 = 5,242,880 bytes, so a file of exactly that size is accepted and one byte more
     * is rejected.
     */
    private void chooseFilePath(String selectPath) {
        if (TextUtils.isEmpty(selectPath)) {
            ToastUtil.showLong(this, "获取文件失败");
            return;
        }
        File file = new File(selectPath);
        if (file.exists()) {
            if (file.length() <= 5 * 1024 * 1024) {
                mImages.add(selectPath);
                initImageSelect(mFlowLayout, 5, mImages, mImageViewList, true);
            } else {
                toast("上传文件不得超过5M");
            }
        } else {
            toast("本地文件不存在");
        }

    }

    /**
     * Opens this screen through BQActivitySkipUtil with no extras.
     */
    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, HomeworkDetailActivity.class);
    }
}
