/*
 * Turns one gesture on the game grid into at most one tile swap, keeping gesture state in the
 * game's fields. ACTION_DOWN records the start point and the cell under it; ACTION_UP picks the
 * neighbour along the drag's longer axis and swaps only when a match would follow. Once swapTiles
 * calls back, matches are scored, tiles drop, and reaching the target saves progress and shows a
 * dialog.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import best.beard.photo.editor.GameActivity;
import best.beard.photo.editor.MenuActivity;

import compat.DialogParams;

import dialogs.AlertDialogBuilder;

/** Reads a swipe on the grid and swaps the touched tile with the neighbour it points to. */
public final class TouchHandler implements View.OnTouchListener {

    private final GameActivity game;

    public TouchHandler(int id, GameActivity game) {
        this.game = game;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            game.touchStartX = event.getX();
            game.touchStartY = event.getY();
            // pointToPosition gives -1 for a point between or outside cells, which ACTION_UP then
            // ignores.
            game.selectedTile = game.binding.grid.pointToPosition((int) event.getX(), (int) event.getY());
            // Returning true claims the gesture, so the matching ACTION_UP reaches this listener.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (game.selectedTile != -1) {
                swipe(event.getX() - game.touchStartX, event.getY() - game.touchStartY);
            }
            game.selectedTile = -1;
            return true;
        }
        return false;
    }

    private void swipe(float dx, float dy) {
        // Drags shorter than the touch slop on both axes change nothing, so a tap swaps no tile.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < ViewConfiguration.get(game).getScaledTouchSlop()) return;
        int row = game.selectedTile / game.boardSize;
        int col = game.selectedTile % game.boardSize;
        int toRow = row;
        int toCol = col;
        // Ties go vertical: dx 30, dy -30 targets the row above.
        if (Math.abs(dx) > Math.abs(dy)) {
            toCol += dx > 0 ? 1 : -1;
        } else {
            toRow += dy > 0 ? 1 : -1;
        }
        if (toRow < 0 || toRow >= game.boardSize || toCol < 0 || toCol >= game.boardSize) return;
        if (game.wouldMatchAfterSwap(row, col, toRow, toCol)) {
            game.swapTiles(row, col, toRow, toCol, this::afterSwap);
        }
    }

    private void afterSwap() {
        game.clearMatches();
        // Each empty cell left by clearMatches scores 10, so a run of three adds 30.
        for (int[] cells : game.board) {
            for (int tile : cells) {
                if (tile == -1) game.score += 10;
            }
        }
        game.binding.scoreText.setText("Score: " + game.score + " / " + game.targetScore + " (Level " + game.levelNumber + ")");
        game.dropTiles(true);
        // The grid shows the refilled board once the drop animations are over.
        game.handler.postDelayed(game::refreshBoardView, game.animationDuration);
        if (game.score >= game.targetScore) showLevelComplete();
    }

    private void showLevelComplete() {
        SharedPreferences prefs = game.getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
        // The stored level only ever goes up.
        if (game.levelNumber + 1 > prefs.getInt("maxLevel", 1)) {
            // Finishing level 2 writes 3; finishing level 1 later leaves that 3 in place.
            prefs.edit().putInt("maxLevel", game.levelNumber + 1).apply();
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(game);
        DialogParams params = builder.params;
        params.title = "Level Complete";
        params.message = "Level " + game.levelNumber + " complete!\nScore: " + game.score;
        params.positiveText = "Go back to the menu";
        params.positiveListener = (dialog, which) -> {
            game.startActivity(new Intent(game, MenuActivity.class));
            game.finish();
        };
        // Back and outside touches can't dismiss it, so the button is the only way out.
        params.cancelable = false;
        builder.create().show();
    }
}
