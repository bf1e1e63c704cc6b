/*
 * Walks the word study screens end to end under Robolectric after logging in with a phone number
 * and password. Each step clicks a shown text, takes the screen that opens with next, and asserts
 * on the texts that screen shows. Progress figures are checked after back returns to the earlier
 * screen. The first test follows a plan for a word book through two days of study, then review and
 * search. The second test follows word homework opened from the Learning tab. wordStudy leads from
 * the main shell to the word screen that both flows rely on.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Steps.back;
import static com.zaldatra.wskj.Steps.next;
import static com.zaldatra.wskj.Steps.reveal;
import static com.zaldatra.wskj.Screens.row;
import static com.zaldatra.wskj.Steps.settle;
import static com.zaldatra.wskj.Steps.tabStrip;
import static com.zaldatra.wskj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.function.just_vocabulary.activity.WordsActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Word study (单词), reached from the main shell's 学习工具: word books and a daily plan, today's
 * words, review, search, and word homework from the Learning tab.
 */
public class WordJobsTest extends JobsTest {

    @Test
    public void aPlanForAWordBookHandsOutTodaysWordsAndRecordsStudyAndReview() {
        Activity words = wordStudy(loggedIn("13800000001", "learn123"));
        assertTrue(click(words.getWindow().getDecorView(), "添加词汇"));
        Activity books = next(words);
        assertTrue(click(books.getWindow().getDecorView(), "高中英语词汇（完善中）"));
        // The test stays on the book list after this notice and then picks a finished book from
        // that same list.
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("词汇完善中，请耐心等待"));
        assertTrue(click(books.getWindow().getDecorView(), "小学英语核心词汇"));
        Activity plan = next(books);
        assertTrue(click(plan.getWindow().getDecorView(), "开始学习该计划"));
        // Two seconds lets the plan request finish before its confirmation text is looked for.
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("制定计划成功"));
        Activity detail = next(plan);
        List<String> texts = texts(detail);
        // Passing the text list as the message shows every text found if the check fails. The
        // book's 6 words at 2 a day give 3 days.
        assertTrue(texts.toString(), texts.contains("每天词数") && texts.contains("2") && texts.contains("完成天数 3 天"));
        assertTrue(click(detail.getWindow().getDecorView(), "开始学习"));
        Activity study = next(detail);
        assertTrue(texts(study).containsAll(List.of("1/2", "apple", "n. 苹果")));
        ViewPager cards = study.findViewById(R.id.viewPager);
        // Setting index 1, the second card, takes the place of a swipe, and settle lets the page
        // change land before the counter is read.
        cards.setCurrentItem(1);
        settle(study);
        assertTrue(texts(study).containsAll(List.of("2/2", "banana")));
        // With two words a day, index 2 is the page after the last card, which offers the next
        // group.
        cards.setCurrentItem(2);
        settle(study);
        assertTrue(texts(study).contains("学习下一组"));
        back(study, detail);
        // the stand-in recorded the day: 2 of the book's 6 words studied, 2 days left
        assertEquals("33%", ((TextView) detail.findViewById(R.id.tvProgress)).getText().toString());
        assertEquals("每天 2 词，剩余 2 天，共 6 词", ((TextView) detail.findViewById(R.id.tvInfo)).getText().toString());

        // the next day, left after its first word: the stand-in records the one word studied
        assertTrue(click(detail.getWindow().getDecorView(), "学习下一组"));
        Activity next = next(detail);
        assertTrue(texts(next).containsAll(List.of("1/2", "cat")));
        back(next, detail);
        // 3 of 6 words studied gives 50%.
        assertEquals("50%", ((TextView) detail.findViewById(R.id.tvProgress)).getText().toString());

        // review lists the days handed out; the unfinished day opens where it was left, and
        // going through it records the rest
        assertTrue(click(detail.getWindow().getDecorView(), "回顾已学"));
        Activity review = next(detail);
        assertTrue(texts(review).containsAll(List.of("小学英语核心词汇", "50%")));
        // Clicking the text 2 opens the second day, which resumes on its second card, dog.
        assertTrue(click(review.getWindow().getDecorView(), "2"));
        Activity again = next(review);
        assertTrue(texts(again).containsAll(List.of("2/2", "dog")));
        back(again, review);
        // 4 of 6 is 66.7%, so the expected 66% shows the percentage is cut down, not rounded.
        assertTrue(texts(review).contains("66%"));

        // search finds a word of the book by its meaning
        review.findViewById(R.id.llSearch).performClick();
        Activity search = next(review);
        ((TextView) search.findViewById(R.id.etSearch)).setText("香蕉");
        run(Duration.ofSeconds(1));
        assertTrue(click(search.getWindow().getDecorView(), "banana"));
        Activity found = next(search);
        assertTrue(texts(found).containsAll(List.of("搜索", "banana", "n. 香蕉")));
    }

    @Test
    public void wordHomeworkListsWhatWasAssignedAndRecordsTheStudentsResult() {
        Activity main = loggedIn("13800000001", "learn123");
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        tabStrip(main, "作业").performClick();
        settle(main);
        assertTrue(click(reveal(main, "小学英语（三年级上）"), "小学英语（三年级上）"));
        Activity list = next(main);
        // row finds the list row holding this title, and its tvCom shows the completion before any
        // work is done.
        assertEquals("0%", ((TextView) row(list, "Unit 1 单词预习").findViewById(R.id.tvCom)).getText().toString());
        assertTrue(click(list.getWindow().getDecorView(), "Unit 1 单词预习"));
        run(Duration.ofMillis(500));
        // Clicking the homework opens a dialog rather than a screen, and its tvDo button starts
        // the work.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDo).performClick();
        Activity work = next(list);
        assertTrue(texts(work).containsAll(List.of("1/3", "apple")));
        ViewPager cards = work.findViewById(R.id.viewPager);
        // Index 2 is the third and last of the homework's three words.
        cards.setCurrentItem(2);
        settle(work);
        assertTrue(texts(work).contains("cat"));
        assertTrue(click(work.getWindow().getDecorView(), "提交"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("提交成功"));
        back(work, list);
        // settle lets the list update after returning, before its tab and row are read.
        settle(list);
        // the stand-in recorded the result: the homework moved to 已做, done in full
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("100%", ((TextView) row(list, "Unit 1 单词预习").findViewById(R.id.tvCom)).getText().toString());
    }

    /** Main shell, 学习工具, 单词听写. */
    private static Activity wordStudy(Activity main) {
        // reveal gives the view in which the entry is then clicked by its text, and each step
        // asserts that the text was found.
        assertTrue(click(reveal(main, "学习工具"), "学习工具"));
        Activity tools = next(main);
        assertTrue(click(reveal(tools, "单词听写"), "单词听写"));
        Activity words = next(tools);
        // Checks that the 单词听写 entry opened the word screen and not some other activity.
        assertTrue(words instanceof WordsActivity);
        return words;
    }
}
