/*
 * Shows a question detail screen. onCreate sets the layout, binds the views, sets the title text
 * and shows the divider under the title bar, and the back button finishes the activity without
 * setting a result. initImageSelect fills a FlowLayout with Glide thumbnails, and each thumbnail
 * opens the image browser at its own index. setEmptyDefault switches between the scrolling content
 * and the empty panel according to a numeric state.
 */
package com.zaldatra.wskj.textual.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvAskTime)
    TextView mTvAskTime;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.rlAskImage)
    RelativeLayout mRlAskImage;
    @BindView(R.id.tvAsk)
    TextView mTvAsk;
    @BindView(R.id.tvSource)
    TextView mTvSource;
    @BindView(R.id.rlAnswer)
    RelativeLayout mRlAnswer;
    @BindView(R.id.tvAnswer)
    TextView mTvAnswer;
    @BindView(R.id.tvAnswerTime)
    TextView mTvAnswerTime;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;

    /**
     * initImageSelect clears whatever list it receives before filling it again, so each of these
     * lists holds only the thumbnails from its most recent call.
     */
    private List<ImageView> mImageViewOneLists = new ArrayList<>();
    private List<ImageView> mImageViewTwoLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);

        mTvTitle.setText("提问详情");
        // The divider under the title bar is made visible here in code.
        mViewTitleLine.setVisibility(View.VISIBLE);

    }

    /**
     * Only the back view is wired to this handler.
     */
    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    private void initImageSelect(RelativeLayout rlImage, FlowLayout flowLayout, final ArrayList<String> imageList, final List<ImageView> imageViewLists) {
        // A null or empty list hides the container and returns before the FlowLayout or the view
        // list are cleared.
        if (imageList == null || imageList.size() <= 0){
            rlImage.setVisibility(View.GONE);
            return;
        }
        rlImage.setVisibility(View.VISIBLE);

        flowLayout.removeAllViews();

        // Clearing keeps the list in step with the FlowLayout's children, so the index passed to
        // the browser matches: with two images the views sit at 0 and 1.
        imageViewLists.clear();
        if (imageList.size() <= 0) {
            return;
        }
        for (int i = 0; i < imageList.size(); i++) {

            View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            flowLayout.addView(view);
            ImageView imgAttachment = view.findViewById(R.id.imgIcon);
            GlideApp.with(this).load(imageList.get(i)).centerCrop().into(imgAttachment);

            // i is copied into a final local so each listener opens the browser at its own
            // position among all the views in imageViewLists.
            final int finalI = i;
            imgAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageDisplayUtil.startBrowse(QuestionDetailActivity.this, imageViewLists, imageList, finalI);
                }
            });

            imageViewLists.add(imgAttachment);
        }

    }
    /**
     * 0 shows the content. 1 shows the no-question text and hides the button. 2 shows the
     * network-failure text with the refresh label. Any other value shows the request-error text
     * with the try-again label. States 2 and above change only the button's text and leave its
     * visibility as it was.
     */
    private void setEmptyDefault(int flag) {
        if (flag == 0) {
            // The scroll view and the empty panel are always set to opposite visibilities.
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);

        } else if (flag == 1) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无提问详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);

        } else if (flag == 2) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));

        } else {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
