/*
 * Checks the menu under Robolectric: the launcher intent opens it, play and levels start the game
 * and level list, the high score item shows the stored score in a dialog, and exit finishes the
 * menu.
 */
package best.beard.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    static MenuActivity start() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    static String nextStarted(MenuActivity menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    static String highScoreShown(MenuActivity menu) {
        menu.binding.highScoreItem.performClick();
        // Runs pending main-looper work before the latest dialog's message is read.
        GameActivityTest.idle(0);
        return GameActivityTest.dialogMessage();
    }

    @Test
    public void launcherOpensMenu() {
        // The launch intent is resolved from the manifest's launcher entry for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("best.beard.photo.editor");
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        // isShown is true only if the root and each of its parents are visible and attached to a
        // window.
        assertTrue(menu.binding.root.isShown());
    }

    @Test
    public void playOpensGame() {
        MenuActivity menu = start();
        menu.binding.playItem.performClick();
        assertEquals(GameActivity.class.getName(), nextStarted(menu));
    }

    @Test
    public void levelsOpensLevelList() {
        MenuActivity menu = start();
        menu.binding.levelsItem.performClick();
        assertEquals(LevelSelectActivity.class.getName(), nextStarted(menu));
    }

    @Test
    public void highScoreShowsStoredValue() {
        assertEquals("High score: 0", highScoreShown(start()));
        // A game over at score 70, with no high score stored yet in this test, saves 70, which a
        // fresh menu then shows.
        GameActivity game = GameActivityTest.start(1, GameActivityTest.board(false));
        game.score = 70;
        game.fadeOutEmptyTiles();
        assertEquals("High score: 70", highScoreShown(start()));
    }

    @Test
    public void exitFinishesMenu() {
        MenuActivity menu = start();
        menu.binding.exitText.performClick();
        assertTrue(menu.isFinishing());
    }
}
