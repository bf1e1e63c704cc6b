package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static com.zaldatra.wskj.Screens.row;
import static com.zaldatra.wskj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.mlkit.vision.camera.CameraScan;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.OpenPdfActivity;
import com.zaldatra.wskj.function.bookscan.activity.BookScanActivity;
import com.zaldatra.wskj.function.bookscan.activity.BookScanDataActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ProfileDownloadUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Books: a scanned book's resource page, my e-books with their notes and highlights,
 * and study materials downloaded into the app and opened. The screen is tall
 * enough to show the placeholder rows a list holds.
 */
@Config(qualifiers = "w360dp-h1000dp")
@SuppressWarnings("unchecked")
public class BookJobsTest extends JobsTest {

    /** Each test starts from the seed data, and the user has let the app store files (the downloader asks). */
    @Before
    public void freshSeedDataAndStorage() throws Exception {
        System.setProperty("wskj.server", "http://127.0.0.1:" + backend.Backend.start(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** The next test starts the app afresh: no screen of this one stays in the app's own stack. */
    @After
    public void closeScreens() {
        ActivityCollector.finishAll();
    }

    @Test
    public void aScannedBookCodeOpensTheBooksPageWithItsResources() {
        Activity main = scanFromHome("https://applet.publisher.example/book/detail?id=501");
        Activity page = start(next(main));
        assertTrue(page instanceof BookScanActivity);
        run(Duration.ofSeconds(2));
        assertTrue(texts(page).containsAll(Arrays.asList("建筑工程测量（第3版）", "主编：赵明", "配套资源", "教学课件", "课后习题", "章节微课")));
        assertTrue(click(page.getWindow().getDecorView(), "教学课件"));
        Activity files = start(next(page));
        assertTrue(files instanceof BookScanDataActivity);
        run(Duration.ofSeconds(2));
        // the files of that resource group only, not those of 课后习题
        assertTrue(texts(files).containsAll(Arrays.asList("第1章 教学课件.pdf", "测量仪器图片.png")));
        assertFalse(texts(files).contains("第1章 习题答案.txt"));
    }

    @Test
    public void aBookCodeTheServerDoesNotKnowShowsItsMessageAndOpensNothing() {
        Activity main = scanFromHome("https://applet.publisher.example/book/detail?id=999");
        assertNull(next(main));
        assertTrue(shownTexts().contains("未找到该图书的配套资源"));
    }

    /** Home tab, scan icon; the scanner (no camera here) hands back the text it read. */
    private static Activity scanFromHome(String code) {
        Activity main = loggedIn("13800000001", "learn123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.imgScan).performClick();
        run(Duration.ofMillis(300));
        Intent scanner = next(main);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
        run(Duration.ofSeconds(2));
        return main;
    }

    @Test
    public void myEbooksOpenInTheReaderAndANoteIsEdited() {
        Activity main = myEbooks();
        assertTrue(texts(main).containsAll(Arrays.asList("建筑工程测量（数字教材）", "35%", "会计基础（数字教材）", "100%")));
        View row = row(main, "建筑工程测量（数字教材）");
        assertEquals("2", ((TextView) row.findViewById(R.id.tvNoteNum)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvHightLightNum)).getText().toString());

        // the book opens in the reader page with the file the server names
        assertTrue(click(main.getWindow().getDecorView(), "建筑工程测量（数字教材）"));
        Activity reader = start(next(main));
        assertTrue(reader instanceof ActionUrlActivity);
        run(Duration.ofMillis(500));
        String url = find(reader.getWindow().getDecorView(), WebView.class).getUrl();
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/static/book/ebook601\\.html\\?e_id=601&from=\\d+&isTry=\\d+"));

        row.findViewById(R.id.rlHightLight).performClick();
        Activity highlights = start(next(main));
        run(Duration.ofSeconds(1));
        assertTrue(texts(highlights).contains("地面点的空间位置用坐标和高程表示。"));

        Activity notes = notes(main, row);
        assertTrue(texts(notes).containsAll(Arrays.asList("测量工作的基本任务是确定地面点的位置。", "-- 第1章 测量基础")));
        EditText note = (EditText) field(notes, "重点：三项基本工作");
        note.requestFocus();
        note.setText("重点：测角、测距、测高差");
        note.clearFocus();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("修改成功"));
        // the server kept the change: the list opened again shows it
        assertTrue(field(notes(main, row), "重点：测角、测距、测高差") != null);
    }

    @Test
    public void theEbookCatalogueOpensABooksPageAndAnOwnedBookReads() {
        Activity main = loggedIn("13800000001", "learn123");
        assertTrue(click(main.getWindow().getDecorView(), "数字教材"));
        settle(main);
        assertTrue(tap(main, "高等数学（数字教材）"));
        Activity other = start(next(main));
        run(Duration.ofSeconds(1));
        // not owned: offered for sale (billing answers unpaid), not for reading
        assertTrue(texts(other).containsAll(Arrays.asList("购物车", "购买", "¥49.00")));
        assertFalse(texts(other).contains("进入学习"));
        assertTrue(tap(main, "建筑工程测量（数字教材）"));
        Activity page = start(next(main));
        run(Duration.ofSeconds(1));
        assertTrue(texts(page).contains("进入学习"));
        assertTrue(tap(page, "进入学习"));
        Activity reader = start(next(page));
        assertTrue(reader instanceof ActionUrlActivity);
        run(Duration.ofMillis(500));
        assertTrue(find(reader.getWindow().getDecorView(), WebView.class).getUrl().contains("/static/book/ebook601.html?e_id=601"));
    }

    @Test
    public void anEmptiedNoteIsRefusedAndKeepsItsText() {
        Activity main = myEbooks();
        View row = row(main, "建筑工程测量（数字教材）");
        EditText note = (EditText) field(notes(main, row), "记住三部分");
        note.requestFocus();
        note.setText("");
        note.clearFocus();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("笔记不能为空"));
        assertEquals("记住三部分", note.getText().toString());
        assertTrue(field(notes(main, row), "记住三部分") != null);
    }

    /** Searching the notes again binds the rows again; a rebound row adds no layout listener to the screen. */
    @Test
    public void reboundNoteRowsAddNoLayoutListeners() throws Exception {
        Activity main = myEbooks();
        Activity notes = notes(main, row(main, "建筑工程测量（数字教材）"));
        int before = globalLayoutListeners(notes);
        notes.findViewById(R.id.imgExChange).performClick();
        for (int i = 0; i < 3; i++) {
            notes.findViewById(R.id.imgSearch).performClick();
            run(Duration.ofSeconds(1));
        }
        assertTrue(field(notes, "记住三部分") != null);
        assertEquals(before, globalLayoutListeners(notes));
    }

    /** How many layout listeners the screen's window calls on each layout. */
    private static int globalLayoutListeners(Activity activity) throws Exception {
        java.lang.reflect.Field field = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        field.setAccessible(true);
        Object listeners = field.get(activity.getWindow().getDecorView().getViewTreeObserver());
        java.lang.reflect.Method size = listeners.getClass().getDeclaredMethod("size");
        size.setAccessible(true);
        return (int) size.invoke(listeners);
    }

    /** Learning tab, 数字教材. */
    private static Activity myEbooks() {
        Activity main = loggedIn("13800000001", "learn123");
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), "数字教材"));
        settle(main);
        return main;
    }

    /** The e-book's note count opens its notes. */
    private static Activity notes(Activity main, View row) {
        row.findViewById(R.id.rlNote).performClick();
        Activity notes = start(next(main));
        run(Duration.ofSeconds(1));
        return notes;
    }

    @Test
    public void bookResourcesDownloadIntoTheAppAndOpenFromItsList() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity resources = resources(main);
        assertTrue(texts(resources).containsAll(Arrays.asList("建筑工程测量（第3版）", "主编：赵明", "会计基础")));
        View files = files(resources, "建筑工程测量（第3版）");
        assertTrue(click(files, "第1章 教学课件"));
        assertTrue(click(files, "测量仪器图片"));
        // both files are in the app's storage, the same bytes the server holds
        assertEquals(new File("stubs/backend/data/static/book/ch1.pdf").length(), downloaded("第1章 教学课件", ".pdf").length());
        assertTrue(downloaded("测量仪器图片", ".png").isFile());
        run(Duration.ofSeconds(1));

        // a downloaded PDF opens in the viewer, which says it cannot render here
        assertTrue(click(files, "第1章 教学课件"));
        Activity viewer = start(next(resources));
        assertTrue(viewer instanceof OpenPdfActivity);
        run(Duration.ofMillis(300));
        assertTrue(texts(viewer).contains("PDF renderer not available"));
        // a downloaded picture opens on the spot
        assertTrue(click(files, "测量仪器图片"));
        run(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 我的教材 lists the downloaded books and, by type, their files
        back(viewer, resources);
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        settle(main);
        assertTrue(tap(main, "我的教材"));
        Activity textbooks = start(next(main));
        run(Duration.ofSeconds(1));
        assertTrue(click(textbooks.getWindow().getDecorView(), "下载资源"));
        settle(textbooks);
        assertTrue(tap(textbooks, "建筑工程测量（第3版）"));
        Activity types = start(next(textbooks));
        run(Duration.ofMillis(300));
        assertTrue(tap(types, "资料"));
        Activity downloaded = start(next(types));
        run(Duration.ofSeconds(1));
        assertTrue(texts(downloaded).containsAll(Arrays.asList("第1章 教学课件", "测量仪器图片")));
    }

    @Test
    public void promotionMaterialOfBooksAndSeriesListsAndDownloads() {
        Activity main = loggedIn("13800000001", "learn123");
        assertTrue(click(main.getWindow().getDecorView(), "图书"));
        settle(main);
        assertTrue(tap(main, "推书物料"));
        Activity material = start(next(main));
        settle(material);
        assertTrue(texts(material).containsAll(Arrays.asList("建筑工程测量（第3版）", "会计基础")));
        assertTrue(tap(material, "建筑工程测量（第3版）"));
        assertTrue(downloaded("建筑工程测量（第3版）", ".png").isFile());
        assertTrue(click(material.getWindow().getDecorView(), "系列教材"));
        settle(material);
        assertTrue(texts(material).contains("建筑工程系列教材推广册"));
    }

    @Test
    public void aFileWithoutLinkAndABookWithoutFilesSayWhy() {
        Activity resources = resources(loggedIn("13800000001", "learn123"));
        View files = files(resources, "建筑工程测量（第3版）");
        assertTrue(click(files, "教案（整理中）"));
        run(Duration.ofMillis(500));
        assertTrue(shownTexts().contains("暂无下载链接"));
        assertTrue(click(resources.getWindow().getDecorView(), "会计基础"));
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("暂无数据"));
    }

    /** The file the app's downloader saved under this title, once it is complete. */
    private static File downloaded(String title, String extension) {
        File dir = new File(ProfileDownloadUtil.PARENT_PATH);
        for (int i = 0; i < 100; i++) {
            String[] names = dir.list();
            for (String name : names == null ? new String[0] : names) {
                if (name.startsWith(title) && name.endsWith(extension)) {
                    run(Duration.ofMillis(500));
                    return new File(dir, name);
                }
            }
            run(Duration.ofMillis(100));
        }
        throw new AssertionError("not downloaded: " + title);
    }

    /** Home tab, its 图书 page, 资源下载. */
    private static Activity resources(Activity main) {
        assertTrue(click(main.getWindow().getDecorView(), "图书"));
        settle(main);
        assertTrue(tap(main, "资源下载"));
        Activity resources = start(next(main));
        run(Duration.ofSeconds(2));
        return resources;
    }

    /** A book of the resource list: the dialog of its files. */
    private static View files(Activity resources, String book) {
        assertTrue(click(resources.getWindow().getDecorView(), book));
        run(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /* ---------------- what a user does on these screens (shared with HomeworkJobsTest) ---------------- */

    /** Leaves these screens with the back key: each closes and leaves the app's stack, and the main shell shows again. */
    static void back(Activity... screens) {
        for (Activity screen : screens) {
            screen.finish();
            ActivityCollector.removeActivity(screen);
        }
        mainShellController.pause().resume();
        run(Duration.ofSeconds(1));
    }

    /** Lets the looper run while the screen is drawn, so that pagers finish scrolling to the tapped tab. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 15; i++) {
            run(Duration.ofMillis(100));
            root.draw(new Canvas(bitmap));
        }
    }

    /** Taps the label, first drawing a finger up the list on screen until the label shows. */
    static boolean tap(Activity activity, String label) {
        for (int i = 0; i < 8; i++) {
            if (click(activity.getWindow().getDecorView(), label)) {
                return true;
            }
            swipeUp(activity);
        }
        return false;
    }

    /** Draws a finger up the list on screen until the view with this id shows. */
    static <T extends View> T reveal(Activity activity, int id) {
        for (int i = 0; i < 8; i++) {
            View view = activity.findViewById(id);
            if (view != null && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                return (T) view;
            }
            swipeUp(activity);
        }
        throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
    }

    private static void swipeUp(Activity activity) {
        List<RecyclerView> lists = new ArrayList<>();
        shownLists(activity.getWindow().getDecorView(), lists);
        if (!lists.isEmpty()) {
            lists.get(0).scrollBy(0, lists.get(0).getHeight() / 3);
        }
        run(Duration.ofMillis(200));
    }

    private static void shownLists(View view, List<RecyclerView> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof RecyclerView && view.getHeight() > 100) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown text field holding this text, or null. */
    static TextView field(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (TextView view : views) {
            if (view instanceof EditText && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The next screen the activity started (permission requests to the system are passed over). */
    static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
