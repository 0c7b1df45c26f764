/*
 * Drives GameActivity under Robolectric, advancing the main looper by hand and seeding known 5 x 5
 * boards so swipes, scoring, level completion, game over and board rules give fixed results. Its
 * static helpers serve the level list and menu tests too: prefs opens the GamePrefs store,
 * dialogMessage and clickDialogButton act on the latest dialog, and assertMenuOpened expects the
 * menu started and the activity finishing.
 */
package best.beard.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    // No run and no move; with oneMove, column 0 becomes 0, 0, 1, 0, 4 and (2,0) down is the one move.
    static int[][] board(boolean oneMove) {
        int[][] board = new int[5][5];
        // Cell (r, c) holds (r + 2c) mod 5, so each row and each column holds 0 to 4 once; row 0
        // is 0, 2, 4, 1, 3.
        for (int r = 0; r < 5; r++) for (int c = 0; c < 5; c++) board[r][c] = (r + 2 * c) % 5;
        if (oneMove) for (int r = 0; r < 5; r++) board[r][0] = new int[] {0, 0, 1, 0, 4}[r];
        return board;
    }

    static GameActivity start(int level, int[][] board) {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("levelNumber", level)).setup().get();
        idle(0);
        // A given board replaces the activity's own, and refreshBoardView then shows it in the
        // grid.
        if (board != null) game.board = board;
        game.refreshBoardView();
        idle(0);
        return game;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Swipes from a grid position by whole cells; 0, 0 is a tap.
    static void touch(GameActivity game, int pos, int cols, int rows) {
        View cell = game.binding.grid.getChildAt(pos);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        game.binding.grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP point sits whole cells from the DOWN point, so cols 0 and rows 1 drag one cell
        // down.
        game.binding.grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                x + cols * cell.getWidth(), y + rows * cell.getHeight(), 0));
        // Score asserts follow right after, so the swap and its callback must finish within these
        // 350 ms.
        idle(350);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GamePrefs", 0);
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void assertMenuOpened(Activity activity) {
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    static void clickDialogButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void levelTwoOpensWithFullBoardWithoutRuns() {
        GameActivity game = start(2, null);
        assertEquals("Score: 0 / 100 (Level 2)", game.binding.scoreText.getText().toString());
        // All 25 cells are laid out, which lets touch use the child index as the grid position.
        assertEquals(25, game.binding.grid.getChildCount());
        assertFalse(game.clearMatches());
    }

    @Test
    public void swipeMakingRunSwapsClearsScoresAndRefills() {
        GameActivity game = start(1, board(true));
        // Position 10 is row 2, column 0; dragging it down lines up three 0s in rows 0 to 2 of
        // column 0, scoring 3 x 10.
        touch(game, 10, 0, 1);
        assertEquals("Score: 30 / 50 (Level 1)", game.binding.scoreText.getText().toString());
        assertEquals(1, game.board[3][0]);
        assertEquals(4, game.board[4][0]);
        for (int r = 0; r < 5; r++) {
            for (int c = 1; c < 5; c++) assertEquals(board(true)[r][c], game.board[r][c]);
            assertNotEquals(-1, game.board[r][0]);
        }
        idle(400);
        assertEquals(game.board[0][0], (int) game.adapter.getItem(0));
    }

    @Test
    public void tapNoRunSwipeAndOffBoardSwipeChangeNothing() {
        GameActivity game = start(1, board(true));
        // A tap, a right swipe from (0, 1) that makes no run, a right swipe off the last column
        // and an up swipe off the top row.
        touch(game, 15, 0, 0);
        touch(game, 1, 1, 0);
        touch(game, 4, 1, 0);
        touch(game, 1, 0, -1);
        idle(400);
        assertEquals(0, game.score);
        assertArrayEquals(board(true), game.board);
        assertEquals(-1, game.selectedTile);
    }

    @Test
    public void reachingTargetRaisesMaxLevelAndDialogLeadsToMenu() {
        prefs().edit().putInt("maxLevel", 2).apply();
        GameActivity game = start(2, board(true));
        // 80 plus the 30 from the swipe passes level 2's target of 100.
        game.score = 80;
        touch(game, 10, 0, 1);
        assertEquals(3, prefs().getInt("maxLevel", 1));
        assertTrue(dialogMessage().contains("complete"));
        clickDialogButton();
        assertMenuOpened(game);
        // Finishing level 1 afterwards (40 + 30 against 50) must not lower maxLevel to 2.
        GameActivity earlier = start(1, board(true));
        earlier.score = 40;
        touch(earlier, 10, 0, 1);
        assertEquals(3, prefs().getInt("maxLevel", 1));
    }

    @Test
    public void settledBoardWithoutMovesShowsGameOverRaisesHighScoreAndLeadsToMenu() {
        prefs().edit().putInt("highScore", 10).apply();
        GameActivity game = start(1, board(false));
        game.score = 20;
        game.fadeOutEmptyTiles();
        assertTrue(dialogMessage().startsWith("Score: 20\n"));
        // A lower second score must leave the stored 20, which replaced the seeded 10.
        game.score = 5;
        game.fadeOutEmptyTiles();
        assertEquals(20, prefs().getInt("highScore", 0));
        clickDialogButton();
        assertMenuOpened(game);
    }

    @Test
    public void backButtonOpensMenu() {
        GameActivity game = start(1, board(true));
        game.binding.button.performClick();
        assertMenuOpened(game);
    }

    @Test
    public void boardRules() {
        GameActivity game = start(1, board(true));
        assertTrue(game.wouldMatchAfterSwap(2, 0, 3, 0));
        assertArrayEquals(board(true), game.board);

        // Row 0 has four 1s beside an empty cell, row 3 three 2s crossed by three 2s in column 0,
        // column 4 three 4s, and row 4 no run.
        game.board = new int[][] {{1, 1, 1, 1, -1}, {2, 0, 3, -1, 4}, {2, 3, 0, 1, 4}, {2, 2, 2, 1, 4}, {0, 3, 0, 0, 3}};
        assertTrue(game.clearMatches());
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1}, game.board[0]);
        assertArrayEquals(new int[] {-1, 3, 0, 1, -1}, game.board[2]);
        assertArrayEquals(new int[] {0, 3, 0, 0, 3}, game.board[4]);
        game.board = board(false);
        // Three empty cells side by side are not a run.
        game.board[0] = new int[] {-1, -1, -1, 0, 1};
        assertFalse(game.clearMatches());

        game.board = board(false);
        int[] column = {3, -1, 1, -1, 4};
        for (int r = 0; r < 5; r++) game.board[r][0] = column[r];
        game.dropTiles(false);
        // Tiles keep their order as they fall to the bottom; the two gaps move to the top and are
        // refilled.
        assertArrayEquals(new int[] {3, 1, 4}, new int[] {game.board[2][0], game.board[3][0], game.board[4][0]});
        assertNotEquals(-1, game.board[0][0]);
        assertNotEquals(-1, game.board[1][0]);
    }
}
