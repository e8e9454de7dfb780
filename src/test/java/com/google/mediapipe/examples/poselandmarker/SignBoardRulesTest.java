/*
 * Drives the sign-in board (SplitSignActivity) and the score entry screen (InputScoreActivity)
 * under Robolectric, logged in and helped by the shared helpers of SignBoardJobsTest. The tests
 * check which class-hour entries are refused, which sign-in and change actions each row offers, a
 * coach search typed again after being cleared, the fields and units of each score project, scores
 * that survive a save and reopen, and typed scores that stay with their rows when the list
 * scrolls. Every check reads the screen back as text through AppHost or the texts helper, and
 * waitFor polls until the asynchronous updates have arrived.
 */
package com.google.mediapipe.examples.poselandmarker;

import static com.google.mediapipe.examples.poselandmarker.SignBoardJobsTest.openBoard;
import static com.google.mediapipe.examples.poselandmarker.SignBoardJobsTest.pickGroup;
import static com.google.mediapipe.examples.poselandmarker.SignBoardJobsTest.row;
import static com.google.mediapipe.examples.poselandmarker.SignBoardJobsTest.rowText;
import static com.google.mediapipe.examples.poselandmarker.SignBoardJobsTest.tapInRow;
import static com.google.mediapipe.examples.poselandmarker.SignBoardJobsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.mediapipe.examples.poselandmarker.activity.InputScoreActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SplitSignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The rules the sign-in board jobs rest on: class hours, the groups offered, and score fields and units. */
@RunWith(RobolectricTestRunner.class)
public class SignBoardRulesTest {

    /**
     * The lesson extra given to InputScoreActivity, naming the same lesson 8001 that openBoard
     * opens in the other tests.
     */
    private static final String LESSON = "{\"id\":\"8001\",\"name\":\"少儿体适能A班\"}";

    @Before
    public void setUp() {
        // Each test starts logged in, so the board and score screens can load their data.
        SignBoardJobsTest.logIn();
    }

    @Test
    public void classHoursOfZeroOrNothingAreRefusedAndOthersRoundToTwoDecimals() {
        SplitSignActivity board = openBoard("8001", "少儿体适能A班").get();
        pickGroup("张伟");
        tapInRow("王小明", "更改课时");
        TextView hours = board.findViewById(R.id.et_hour);
        View commit = board.findViewById(R.id.tv_hour_commit);

        // Each of these parses to zero or to nothing, and each must bring the same refusal toast.
        for (String typed : new String[]{".", "0", "", "0.00", "-", "-."}) {
            hours.setText(typed);
            assertRefused(commit);
        }
        hours.setText("1");
        // The cut button takes the hours from 1 down to "0.0", which must be refused like a typed
        // zero.
        board.findViewById(R.id.iv_hour_cut).performClick();
        assertEquals("0.0", hours.getText().toString());
        assertRefused(commit);
        // After a refusal the hour entry stays open, and the row's count of 18 is unchanged.
        assertTrue(commit.isShown());
        assertEquals("18", rowText("王小明", R.id.tv_num));

        // With three decimals typed, the commit succeeds and the row's count, 18 before, must come
        // to read 17.74.
        hours.setText("1.256");
        commit.performClick();
        waitForToast("修改成功");
        AppHost.waitFor(() -> "17.74".equals(rowText("王小明", R.id.tv_num)));
    }

    private static void assertRefused(View commit) {
        // Resetting first means lastToast can only be the toast raised by this click, not an older
        // one.
        ShadowToast.reset();
        commit.performClick();
        // Idling lets the click's toast be posted before it is read.
        SignBoardJobsTest.idle();
        assertEquals("签到课时不能为0", SignBoardJobsTest.lastToast());
    }

    @Test
    public void signInOffersEveryCoachGroupAndAChangeOnlyTheOthers() {
        ActivityController<SplitSignActivity> first = openBoard("8001", "少儿体适能A班");
        // A row that is not yet signed in offers manual sign-in ("人工签到") and neither of the change
        // actions.
        assertTrue(rowTexts("陈雨桐").contains("人工签到"));
        assertFalse(rowTexts("陈雨桐").contains("更改班级") || rowTexts("陈雨桐").contains("更改课时"));
        tapInRow("陈雨桐", "人工签到");
        // The manual sign-in choice lists every coach group between the title and the cancel
        // entry.
        assertEquals(List.of("人工签到", "张伟", "李娜", "取消"), topWindowTexts());
        AppHost.click("取消");

        pickGroup("张伟");
        // Once a group is picked, its signed-in row offers the two changes instead of sign-in.
        assertTrue(rowTexts("王小明").containsAll(List.of("更改班级", "更改课时")));
        assertFalse(rowTexts("王小明").contains("人工签到"));
        tapInRow("王小明", "更改班级");
        // Changing class lists only the other coach, never the group the student is already in.
        assertEquals(List.of("换组", "李娜", "取消"), topWindowTexts());
        AppHost.click("取消");
        // The first board is closed so its windows cannot answer for the board opened next.
        first.pause().stop().destroy();

        openBoard("8002", "少儿体适能B班");
        tapInRow("王小明", "人工签到");
        AppHost.click("王强");
        waitForToast("签到成功");
        // The "1人" count shows that the manual sign-in has reached the board.
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("1人"));
        pickGroup("王强");
        tapInRow("王小明", "更改班级");
        // Here the change offers no list and is refused with a toast naming the lack of a coach to
        // switch to.
        waitForToast("缺少可更换的教练");
    }

    /** The coach search cleared before its first answer came back, then searched again. */
    @Test
    public void aCoachSearchClearedBeforeItsAnswerSearchesAgain() {
        TextView search = SignBoardJobsTest.openCoachSearch(openBoard("8001", "少儿体适能A班").get());
        // Setting, clearing and setting again means the first query's answer may come back after
        // the field was already cleared.
        search.setText("王");
        search.setText("");
        search.setText("王");
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("王强"));
    }

    @Test
    public void eachProjectShowsItsOwnFieldsAndUnits() {
        // Indexed by project type, so entry 0 is unused; type 6 has two head labels and two field
        // hints.
        String[][] expected = {null,
                {"个数", "个"}, {"个数", "个"}, {"秒", "秒"}, {"毫升", "毫升"}, {"厘米", "厘米"},
                {"身高(cm)", "体重(kg)", "身高", "体重"}, {"分", "秒", "分", "秒"}, {"分", "秒", "分", "秒"},
                {"厘米", "厘米"}, {"个数", "个"}, {"秒", "秒"}, {"秒", "秒"}, {"秒", "秒"}, {"千克", "千克"}};
        for (int type = 1; type <= 14; type++) {
            ActivityController<InputScoreActivity> screen = scores(type);
            // Head labels come first, then the student's row, whose empty fields give their hints
            // as units.
            List<String> shown = new ArrayList<>(texts(screen.get().findViewById(R.id.ly_head)));
            shown.addAll(texts(row("王小明")));
            // Only the first occurrence, the row's name, is removed, leaving just labels and
            // units.
            shown.remove("王小明");
            assertEquals("project " + type, List.of(expected[type]), shown);
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void bmiHeightIsTypedInCentimetresAndRunTimesInMinutesAndSeconds() {
        ActivityController<InputScoreActivity> bmi = scores(6);
        TextView height = row("王小明").findViewById(R.id.et_height);
        // Only the last value typed, 170, may be saved, whatever passed through the field before
        // it.
        height.setText("152");
        height.setText(".");
        height.setText("");
        height.setText("170");
        ((TextView) row("王小明").findViewById(R.id.et_weight)).setText("50");
        AppHost.click("提交");
        waitForToast("保存成功");
        bmi.pause().stop().destroy();
        scores(6);
        // Height comes back as "170.0" while weight comes back as typed, "50".
        assertEquals("170.0", rowText("王小明", R.id.et_height));
        assertEquals("50", rowText("王小明", R.id.et_weight));

        ActivityController<InputScoreActivity> run = scores(8);
        ((TextView) row("王小明").findViewById(R.id.et_min)).setText("4");
        ((TextView) row("王小明").findViewById(R.id.et_sec)).setText("5");
        AppHost.click("提交");
        waitForToast("保存成功");
        run.pause().stop().destroy();
        scores(8);
        // Minutes and seconds are saved and reloaded in their own fields, not as one combined
        // time.
        assertEquals("4", rowText("王小明", R.id.et_min));
        assertEquals("5", rowText("王小明", R.id.et_sec));
    }

    @Test
    public void aTypedScoreStaysWithItsStudentWhenTheRowsScroll() {
        // Twelve extra students are signed in under coach 1001 for lesson 8001, so the list is
        // longer than the screen.
        for (int i = 1; i <= 12; i++) {
            SignBoardJobsTest.http("/coach/addstudentsignin",
                    "{\"name\":\"新生" + i + "\",\"sex\":1,\"grade\":3,\"coachId\":1001,\"courseId\":8001}", true);
        }
        ActivityController<InputScoreActivity> screen = scores(3);
        RecyclerView rows = screen.get().findViewById(R.id.rv_input_score);
        ((TextView) row("王小明").findViewById(R.id.et_50m)).setText("9.1");

        // Fewer child views than items proves that rows are recycled while scrolling.
        assertTrue(rows.getChildCount() < rows.getAdapter().getItemCount());
        // Scrolling away and back makes the rows reuse views that other students' rows held
        // before.
        rows.scrollBy(0, 5000);
        rows.scrollBy(0, -5000);
        SignBoardJobsTest.idle();

        assertEquals("9.1", rowText("王小明", R.id.et_50m));
        // Another student's field must stay empty, so the typed score has not followed a recycled
        // view.
        assertEquals("", rowText("李小红", R.id.et_50m));
        AppHost.click("提交");
        waitForToast("保存成功");
        screen.pause().stop().destroy();
        scores(3);
        assertEquals("9.1", rowText("王小明", R.id.et_50m));
    }

    // ------------------------------------------------------------------ helpers

    /** InputScoreActivity for 张伟's group of lesson 8001, with the extras SelectScoreProjectActivity gives it. */
    private static ActivityController<InputScoreActivity> scores(int type) {
        // teacherId 1001 is the coachId the extra students in the scroll test are signed in under.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputScoreActivity.class)
                .putExtra("lesson", LESSON).putExtra("tenantId", 1).putExtra("teacherId", "1001").putExtra("type", type);
        ActivityController<InputScoreActivity> screen = Robolectric.buildActivity(InputScoreActivity.class, intent).setup();
        // this screen's own rows, not those of a score screen opened before it
        AppHost.waitFor(() -> AppHost.textsShownIn(screen.get().getWindow().getDecorView()).contains("李小红"));
        return screen;
    }

    private static List<String> rowTexts(String student) {
        return texts(row(student));
    }

    private static List<String> topWindowTexts() {
        // Takes the last window that AppHost lists as the dialog just opened.
        List<View> windows = AppHost.windows();
        return texts(windows.get(windows.size() - 1));
    }

    /** The shown texts (hints of empty fields) under a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view contributes nothing, and neither does anything beneath it.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty field with a hint gives its hint; a view with neither text nor hint adds
            // nothing.
            CharSequence text = t.getText().length() == 0 && t.getHint() != null ? t.getHint() : t.getText();
            if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        // Children are visited depth first in layout order, so the list follows the order the
        // views appear on screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

}
