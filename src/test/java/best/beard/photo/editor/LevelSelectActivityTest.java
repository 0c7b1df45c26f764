/*
 * Checks the level list screen under Robolectric against a stored maxLevel: ten rows marked
 * completed, current or locked, taps on open rows starting the game at that level, a toast for a
 * locked row, and the button back to the menu. It borrows the game tests' prefs, idle and
 * assertMenuOpened helpers.
 */
package best.beard.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectActivityTest {

    // AndroidViewModelFactory keeps the first Application it is given; each Robolectric test has a new one.
    @Before
    public void forgetEarlierApplication() throws Exception {
        // Nulling the private static sInstance by reflection drops the factory holding an earlier
        // test's Application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static LevelSelectActivity start(int maxLevel) {
        // A maxLevel of 0 writes nothing, leaving the screen with no saved progress.
        if (maxLevel > 0) GameActivityTest.prefs().edit().putInt("maxLevel", maxLevel).apply();
        LevelSelectActivity activity = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        GameActivityTest.idle(0);
        return activity;
    }

    static TextView row(LevelSelectActivity activity, int index) {
        // findViewByPosition gives null for a row not laid out, so only rows on screen can be
        // read.
        return (TextView) activity.binding.levelList.getLayoutManager().findViewByPosition(index);
    }

    @Test
    public void withoutProgressLevelOneIsCurrentAndTheRestLocked() {
        LevelSelectActivity activity = start(0);
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("Level 1: current", row(activity, 0).getText().toString());
        assertEquals("Level 2: locked", row(activity, 1).getText().toString());
    }

    @Test
    public void progressShowsCompletedAndTapStartsLevel() {
        LevelSelectActivity activity = start(3);
        // Stored maxLevel 3 makes level 3 the current one, with level 2 before it completed and
        // level 4 after it locked.
        assertEquals("Level 2: completed", row(activity, 1).getText().toString());
        assertEquals("Level 3: current", row(activity, 2).getText().toString());
        assertEquals("Level 4: locked", row(activity, 3).getText().toString());
        row(activity, 1).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent comes
        // next.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("levelNumber", 0));
        row(activity, 2).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("levelNumber", 0));
    }

    @Test
    public void tapOnLockedLevelSaysSoAndStartsNothing() {
        LevelSelectActivity activity = start(3);
        row(activity, 3).performClick();
        assertEquals("Level 4 is locked", ShadowToast.getTextOfLatestToast());
        // Null shows no activity was started for the locked row.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backButtonOpensMenu() {
        LevelSelectActivity activity = start(0);
        activity.binding.levelButton.performClick();
        GameActivityTest.assertMenuOpened(activity);
    }
}
