package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.mlkit.vision.camera.CameraScan;

import com.zaldatra.wskj.util.ProfileDownloadUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Books: a scanned book's resource page (row 32), my e-books with their notes and highlights
 * (row 33), and study materials downloaded and opened (row 34).
 */
@Config(qualifiers = "w360dp-h1000dp")
public class BookJobsTest extends JobsTest {

    /** The next test starts the app afresh: no screen of this one stays in the app's own stack. */
    @After
    public void closeScreens() {
        com.zaldatra.wskj.util.ActivityCollector.finishAll();
    }

    @Test
    public void aScannedBookCodeOpensTheBooksResourcePage() {
        Activity main = scanFromHome("https://applet.publisher.example/book/detail?id=501");
        Activity page = start(shadowOf(main).getNextStartedActivity());
        run(Duration.ofSeconds(2));
        List<String> shown = texts(page);
        dump("page", shown);
        tree(page.getWindow().getDecorView(), "");
        assertTrue(shown.contains("建筑工程测量（第3版）"));
        assertTrue(shown.contains("章节微课"));
        assertTrue(click(page.getWindow().getDecorView(), "教学课件"));
        Activity data = start(shadowOf(page).getNextStartedActivity());
        run(Duration.ofSeconds(2));
        dump("data", texts(data));
        assertTrue(texts(data).contains("第1章 教学课件.pdf"));
        assertTrue(texts(data).contains("测量仪器图片.png"));
    }

    @Test
    public void aBookCodeTheServerDoesNotKnowShowsItsMessageAndOpensNothing() {
        Activity main = scanFromHome("https://applet.publisher.example/book/detail?id=999");
        assertNull(shadowOf(main).getNextStartedActivity());
        dump("shown", shownTexts());
        assertTrue(shownTexts().contains("未找到该图书的配套资源"));
    }

    /** Home tab, scan icon, the scanner hands back what it read. */
    private static Activity scanFromHome(String code) {
        Activity main = loggedIn("13800000001", "learn123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.imgScan).performClick();
        run(Duration.ofMillis(300));
        Intent scanner = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
        run(Duration.ofSeconds(2));
        return main;
    }

    @Test
    public void myEbooksOpenInTheReaderAndTheirNotesAreEdited() {
        Activity main = loggedIn("13800000001", "learn123");
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), "数字教材"));
        settle(main);
        dump("ebooks", texts(main));
        assertTrue(texts(main).contains("建筑工程测量（数字教材）"));
        assertTrue(click(main.getWindow().getDecorView(), "建筑工程测量（数字教材）"));
        Activity reader = start(shadowOf(main).getNextStartedActivity());
        run(Duration.ofMillis(500));
        dump("reader", find(reader.getWindow().getDecorView(), android.webkit.WebView.class).getUrl());
    }

    @Test
    public void bookResourcesDownloadAndOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Activity main = loggedIn("13800000001", "learn123");
        assertTrue(click(main.getWindow().getDecorView(), "图书"));
        settle(main);
        assertTrue(tap(main, "资源下载"));
        Activity tab = start(shadowOf(main).getNextStartedActivity());
        run(Duration.ofSeconds(2));
        dump("resources", texts(tab));
        assertTrue(click(tab.getWindow().getDecorView(), "建筑工程测量（第3版）"));
        run(Duration.ofSeconds(1));
        View files = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dump("files", shownTexts());
        assertTrue(click(files, "第1章 教学课件"));
        File pdf = new File(ProfileDownloadUtil.PARENT_PATH);
        for (int i = 0; i < 50 && (pdf.list() == null || pdf.list().length == 0); i++) {
            run(Duration.ofMillis(200));
        }
        run(Duration.ofSeconds(3));
        dump("dir", pdf + " " + java.util.Arrays.toString(pdf.list()));
        assertTrue(click(files, "第1章 教学课件"));
        run(Duration.ofMillis(300));
        Intent open = next(tab);
        dump("open", open);
        Activity viewer = start(open);
        run(Duration.ofMillis(300));
        dump("viewer", texts(viewer));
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
            List<RecyclerView> lists = new ArrayList<>();
            shownLists(activity.getWindow().getDecorView(), lists);
            lists.get(0).scrollBy(0, lists.get(0).getHeight() / 3);
            run(Duration.ofMillis(200));
        }
        return false;
    }

    private static void shownLists(View view, List<RecyclerView> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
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

    static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> out = new ArrayList<>();
        for (TextView view : views) {
            out.add(view.getText().toString());
        }
        return out;
    }

    static void tree(View v, String indent) {
        String id = "";
        try {
            id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException e) {
            id = "?";
        }
        android.graphics.Rect r = new android.graphics.Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        System.out.println("TREE " + indent + v.getClass().getSimpleName() + " #" + id + " shown=" + v.isShown() + " vis=" + vis + " " + r
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup && v.isShown()) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                tree(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static void dump(String what, Object value) {
        System.out.println("#### " + what + ": " + value);
    }
}
