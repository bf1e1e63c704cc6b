package com.zaldatra.wskj;

import static com.zaldatra.wskj.BookJobsTest.dump;
import static com.zaldatra.wskj.BookJobsTest.next;
import static com.zaldatra.wskj.BookJobsTest.settle;
import static com.zaldatra.wskj.BookJobsTest.tap;
import static com.zaldatra.wskj.BookJobsTest.texts;
import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zaldatra.wskj.util.ActivityCollector;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Book homework: the teacher's hub (row 35) and the student's homework and textbook exercises (row 36).
 */
@Config(qualifiers = "w360dp-h1000dp")
public class HomeworkJobsTest extends JobsTest {

    @After
    public void closeScreens() {
        ActivityCollector.finishAll();
    }

    @Test
    public void aTeacherCreatesAClassAndAssignsAWorkToIt() {
        Activity main = loggedIn("13800000002", "teach456");
        assertTrue(tap(main, "我的教材"));
        Activity books = start(next(main));
        run(Duration.ofSeconds(2));
        dump("books", texts(books));
        assertTrue(tap(books, "建筑工程测量（第3版）"));
        Activity index = start(next(books));
        run(Duration.ofSeconds(2));
        dump("index", texts(index));
        assertTrue(tap(index, "班级管理"));
        Activity hub = start(next(index));
        settle(hub);
        dump("hub", texts(hub));
        assertTrue(tap(hub, "创建班级"));
        Intent create = next(hub);
        Activity form = start(create);
        run(Duration.ofMillis(500));
        dump("form", texts(form));
        ((EditText) form.findViewById(R.id.etItem)).setText("测量2302班");
        assertTrue(tap(form, "确定"));
        run(Duration.ofSeconds(2));
        dump("created", shownTexts());
        org.robolectric.Shadows.shadowOf(hub).receiveResult(create, Activity.RESULT_OK, null);
        run(Duration.ofSeconds(2));
        dump("hub2", texts(hub));
        assertTrue(click(hub.getWindow().getDecorView(), "布置作业"));
        settle(hub);
        dump("assign tab", texts(hub));
        assertTrue(tap(hub, "测量2301班"));
        Activity classWorks = start(next(hub));
        run(Duration.ofSeconds(2));
        dump("class works", texts(classWorks));
        assertTrue(tap(classWorks, "立即布置"));
        Activity choose = start(next(classWorks));
        run(Duration.ofSeconds(2));
        dump("choose", texts(choose));
        assertTrue(tap(choose, "第2章 水准测量作业"));
        assertTrue(tap(choose, "确定"));
        Activity time = start(next(choose));
        run(Duration.ofMillis(500));
        dump("time", texts(time));
        assertTrue(tap(time, "请选择开始时间"));
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(tap(time, "请选择结束时间"));
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        dump("time2", texts(time));
        assertTrue(tap(time, "确定"));
        run(Duration.ofSeconds(2));
        dump("assigned", shownTexts());
    }

    @Test
    public void aStudentAnswersTheAssignedWorkAndItIsGraded() {
        Activity main = loggedIn("13800000003", "study789");
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), "作业"));
        settle(main);
        dump("learning work", texts(main));
        assertTrue(tap(main, "建筑工程测量（第3版）"));
        Activity list = start(next(main));
        settle(list);
        dump("work list", texts(list));
        assertTrue(tap(list, "第1章 测量基础作业"));
        run(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDo).performClick();
        run(Duration.ofMillis(300));
        Activity exam = start(next(list));
        run(Duration.ofSeconds(2));
        dump("exam", texts(exam));
        BookJobsTest.tree(exam.getWindow().getDecorView(), "");
    }
}
