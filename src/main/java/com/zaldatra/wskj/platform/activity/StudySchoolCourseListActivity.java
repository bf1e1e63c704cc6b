/*
 * Shows the signed-in user's school courses in a pull-to-refresh list with load-more turned off.
 * onCreate sets up the list and calls getData, whose request either fills the adapter or picks an
 * empty-state code. Adapter callbacks drive the rest: a swipe-delete asks for confirmation,
 * deletes the course on the server and reloads after a one-second delay; a study tap runs the book
 * activation helper; a detail tap opens the course commodity page. Every network call shows the
 * loading indicator first, and every callback path dismisses it.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.util.BookActiveUtils;
import com.zaldatra.wskj.commodity.activity.SchoolCourseCommodityDetailActivity;
import com.zaldatra.wskj.commodity.dialog.CourseActivationDialog;
import com.zaldatra.wskj.platform.adapter.StudyCourseSchoolCourseAdapter;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

/**
 * for 学校学习课程列表页
 */
public class StudySchoolCourseListActivity extends CCRecyclerViewActivity implements DeleteBaseAdapter.IonSlidingViewClickListener, StudyCourseSchoolCourseAdapter.StudyCourseSchoolCourseListener, CourseActivationDialog.CourseActivationListener
{
    /**
     * Created once in onCreate and shared by all callbacks; the course for a row is always read
     * back from it by position.
     */
    private StudyCourseSchoolCourseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("我的课程");
        setRefresh(true);
        setLoadMore(false);
        setTitleLineVisible(View.VISIBLE);

        // Uses a vertical list, with a 1dp gap added between rows by the next two lines.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        int space = DensityUtil.dip2px(this, 1);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space));
        // Starts with no items; getData fills it later. The activity is passed as both the
        // swipe-delete listener and the study/detail listener.
        mAdapter = new StudyCourseSchoolCourseAdapter(this, null, this, this);
        getRecyclerView().setAdapter(mAdapter);
        // The first load happens as soon as the list is set up.
        getData();
    }

    @Override
    protected boolean isSetBg()
    {
        return false;
    }

    /**
     * Left empty; row actions reach this class through onDeleteBtnCilck, toStudy and toDetail
     * instead.
     */
    @Override
    public void onItemClick(View view, int position)
    {
    }

    @Override
    public void getData()
    {
        // Each of the three callbacks below dismisses this indicator, so the spinner cannot stay
        // up on any outcome.
        showLoading();
        SchoolReqeust.getSchoolUserCourse(new OnHttpServiceListener<SchoolCourseListBean>()
        {
            @Override
            public void result(SchoolCourseListBean data)
            {
                dismissLoading(null);
                // A null response, a null list and a zero-size list all count as empty. The
                // empty-state codes used in this method are 1 for no data, 3 for a request error
                // and 2 for no network, and 0 clears the empty view.
                if (data == null || data.list == null || data.list.size() < 1)
                {
                    // empty state: no data
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                // replaceAll swaps in the whole list, so a refresh does not stack new rows on top
                // of old ones.
                mAdapter.replaceAll(data.list);
            }

            @Override
            public void error(String msg)
            {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg)
            {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onDeleteBtnCilck(View view, int position)
    {
        // The position is captured when the dialog opens, and both buttons act on that captured
        // index.
        new DialogFactory.TipDialogBuilder(this)
                .message("确认删除?")
                .negativeButtonTxtColor(R.color.color_app_theme)
                .negativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Cancelling re-binds only that row so it is drawn again after the swipe,
                        // and nothing is deleted.
                        mAdapter.notifyItemChanged(position);
                    }
                })
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确认", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        deleteCourse(position);
                    }
                })
                .build().create(true).show();
    }

    private void deleteCourse(int position)
    {
        showLoading();
        // Reads the course at the captured position. If the list changed while the dialog was
        // open, this may be a different course.
        SchoolCourseListBean.CourseBean bean = mAdapter.getItem(position);
        StudyRequest.deleteSchoolCourse(bean.course_id, new OnHttpServiceListener()
        {
            @Override
            public void result(Object data)
            {
                dismissLoading("删除成功");
                // The list is reloaded one second (1 * 1000 ms) after the success message rather
                // than at once. On error or no network the list is left as it was.
                WSKJApplication.postDelay(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        reloadData();
                    }
                }, 1 * 1000);
            }

            @Override
            public void error(String msg)
            {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg)
            {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void toStudy(int position)
    {
        SchoolCourseListBean.CourseBean bean = (SchoolCourseListBean.CourseBean) mAdapter.getItem(position);
        // The course code, id and name go to the activation helper, with this activity as the
        // listener. activationSuccess is empty, so this screen does nothing after a successful
        // activation.
        BookActiveUtils.bookActive(this, bean.code, bean.course_id, bean.course, this);
    }

    @Override
    public void activationSuccess()
    {
    }

    @Override
    public void toDetail(int position)
    {
        SchoolCourseListBean.CourseBean bean = mAdapter.getItem(position);
        // Opens the commodity detail page, passing the course id under the key "id".
        skip("id", bean.course_id, SchoolCourseCommodityDetailActivity.class, false);
    }
}
