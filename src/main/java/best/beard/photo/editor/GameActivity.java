/*
 * Runs a five-by-five tile-matching level: onCreate fills the board at random until no run of
 * three is left, then shows it through a grid adapter and hands button clicks and grid touches to
 * separate handler objects. The board array is the main shared state. clearMatches marks runs with
 * -1, dropTiles settles and refills columns, and fadeOutEmptyTiles either fades marked cells or,
 * when none are left, calls showGameOverIfNoMoves to test every adjacent swap. Grid children are
 * found by position row * boardSize + col, and every delayed step goes through one main-thread
 * handler.
 */
package best.beard.photo.editor;

import dialogs.AlertDialogBuilder;

import listeners.ClickHandler;
import listeners.InsetsListener;
import listeners.TouchHandler;

import views.GameBinding;
import views.InsetsSupport;

import collections.IntArrayAsList;

import util.ViewBinder;

import ranges.IndexRange;

import functions.Callback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import compat.DialogParams;

import game.TileAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GameActivity extends AppCompatActivity {

    public GameBinding binding;

    public final int boardSize = 5;
    /**
     * Each board cell holds an index into this array, and new random values are drawn from an
     * index range of its length, five here.
     */
    public final Integer[] tileIcons = {
            R.drawable.tile_dark,
            R.drawable.tile_green,
            R.drawable.tile_red,
            R.drawable.tile_yellow,
            R.drawable.tile_blue
    };

    public int score = 0;
    public int levelNumber = 1;
    public int targetScore = 50;

    /**
     * Indexed board[row][col]; -1 marks a cell cleared by clearMatches until dropTiles refills it.
     */
    public int[][] board;
    public TileAdapter adapter;
    public boolean possibleMoveFound;
    public int selectedTile = -1;
    /**
     * Bound to the main looper, so posted fade and refresh steps run on the UI thread in post
     * order; onDestroy empties its queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public float touchStartX;
    public float touchStartY;

    public final long animationDuration = 300;

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // missingId always holds the view checked most recently, so the exception at the end names
        // the first required view the layout lacks.
        View root = getLayoutInflater().inflate(2131427356, null, false);
        int missingId = 2131230813;
        Button button = (Button) ViewBinder.findChildView(root, 2131230813);
        if (button != null) {
            missingId = 2131230931;
            GridView grid = (GridView) ViewBinder.findChildView(root, 2131230931);
            if (grid != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                TextView scoreText = (TextView) ViewBinder.findChildView(root, 2131231120);
                if (scoreText != null) {
                    binding = new GameBinding(layout, button, grid, scoreText);
                    setContentView(layout);

                    View mainView = findViewById(R.id.main_menu);
                    InsetsListener insetsListener = new InsetsListener(9);
                    InsetsSupport.setInsetsListener(mainView, insetsListener);

                    Intent intent = getIntent();
                    levelNumber = intent.getIntExtra("levelNumber", 1);
                    // The target grows by 50 per level: level 1 needs 50, level 3 needs 50 + 2 *
                    // 50 = 150.
                    targetScore = 50 + (levelNumber - 1) * 50;

                    ((TextView) binding.scoreText).setText("Score: " + score + " / " + targetScore + " (Level " + levelNumber + ")");

                    board = new int[boardSize][boardSize];
                    for (int row = 0; row < boardSize; row++) {
                        for (int col = 0; col < boardSize; col++) {
                            IndexRange range = ViewBinder.indexRange(tileIcons.length);
                            board[row][col] = ViewBinder.randomFrom(range);
                        }
                    }

                    // Repeats until a fresh board has no run of three, so play never starts with a
                    // ready-made match; with animate false no view animation is started.
                    while (clearMatches()) {
                        dropTiles(false);
                    }

                    // Flattened row by row, so list index row * 5 + col matches the grid position
                    // used by the view lookups.
                    ArrayList<Integer> tiles = new ArrayList<>();
                    for (int[] row : board) {
                        tiles.addAll(new IntArrayAsList(row));
                    }
                    adapter = new TileAdapter(this, tiles);
                    ((GridView) binding.grid).setAdapter(adapter);

                    ((Button) binding.button).setOnClickListener(new ClickHandler(4, this));

                    ((GridView) binding.grid).setOnTouchListener(new TouchHandler(1, this));
                    return;
                }
                missingId = 2131231120;
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops pending fade and refresh callbacks so they do not touch views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public final void animateTileAppear(int row, int col) {
        // For example row 2, col 3 gives position 2 * 5 + 3 = 13.
        int pos = row * boardSize + col;
        View v = ((GridView) binding.grid).getChildAt(pos);
        if (v == null) return;

        // The tile starts fully transparent, one tile height above its cell, and slides down and
        // fades in over 300 ms.
        v.setAlpha(0f);
        v.setTranslationY(-v.getHeight());
        v.animate().alpha(1f).translationY(0f).setDuration(animationDuration).start();
    }

    public final void swapTiles(int fromRow, int fromCol, int toRow, int toCol, Callback callback) {
        int fromPos = fromRow * boardSize + fromCol;
        int toPos = toRow * boardSize + toCol;
        View fromView = ((GridView) binding.grid).getChildAt(fromPos);
        View toView = ((GridView) binding.grid).getChildAt(toPos);

        if (fromView != null && toView != null) {
            // Moving from (1, 2) to (1, 3) gives deltaX = one tile width and deltaY = 0; the other
            // view moves by the negated offsets, so the two cross.
            float deltaX = (float) (toCol - fromCol) * fromView.getWidth();
            float deltaY = (float) (toRow - fromRow) * fromView.getHeight();

            fromView.animate().translationX(deltaX).translationY(deltaY).setDuration(animationDuration).start();
            // The board is swapped only in the end action of the second animation, so the callback
            // sees the new board only after the views have moved; their offsets are reset after
            // the adapter has been refilled.
            toView.animate().translationX(-deltaX).translationY(-deltaY).setDuration(animationDuration).withEndAction(() -> {
                int temp = board[fromRow][fromCol];
                board[fromRow][fromCol] = board[toRow][toCol];
                board[toRow][toCol] = temp;

                refreshBoardView();

                fromView.setTranslationX(0f);
                fromView.setTranslationY(0f);
                toView.setTranslationX(0f);
                toView.setTranslationY(0f);

                callback.invoke();
            }).start();
        } else {
            // Without both child views nothing is animated, and the swap, refresh and callback all
            // happen at once.
            int temp = board[fromRow][fromCol];
            board[fromRow][fromCol] = board[toRow][toCol];
            board[toRow][toCol] = temp;

            refreshBoardView();

            callback.invoke();
        }
    }

    public final boolean wouldMatchAfterSwap(int row1, int col1, int row2, int col2) {
        // Each row is cloned, so the restore below puts back the exact values, including any -1
        // cells.
        int[][] snapshot = new int[board.length][];
        for (int r = 0; r < board.length; r++) {
            snapshot[r] = board[r].clone();
        }

        int temp = board[row1][col1];
        board[row1][col1] = board[row2][col2];
        board[row2][col2] = temp;

        boolean match = clearMatches();

        // clearMatches marks matched cells, so the board is restored from the snapshot
        for (int r = 0; r < board.length; r++) {
            System.arraycopy(snapshot[r], 0, board[r], 0, snapshot[r].length);
        }

        return match;
    }

    /**
     * Tries each right and each lower neighbour once, so every adjacent pair is tested, and
     * returns at the first swap that would form a run.
     */
    public final void showGameOverIfNoMoves() {
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                if (col < boardSize - 1 && wouldMatchAfterSwap(row, col, row, col + 1)) {
                    possibleMoveFound = false; return;
                }
                if (row < boardSize - 1 && wouldMatchAfterSwap(row, col, row + 1, col)) {
                    possibleMoveFound = false; return;
                }
            }
        }

        // The high score stays in private preferences and is only written when the current score
        // is higher.
        SharedPreferences prefs = getSharedPreferences("GamePrefs", MODE_PRIVATE);
        int highScore = prefs.getInt("highScore", 0);
        if (score > highScore) {
            prefs.edit().putInt("highScore", score).apply();
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Game Over";
        params.message = "Score: " + score + "\nThere are no available moves!";
        params.positiveText = "Go back to the menu";
        params.positiveListener = (dialog, which) -> {
            Intent intent = new Intent(this, MenuActivity.class);
            startActivity(intent);
            finish();
        };
        // The dialog cannot be dismissed, so leaving it is only possible by opening the menu
        // activity and finishing this one.
        params.cancelable = false;
        builder.create().show();
    }

    // Marks every horizontal and vertical run of three equal tiles with -1.
    public final boolean clearMatches() {
        boolean foundMatch = false;
        // Runs are read from a copy, so a marked run can't hide a longer or crossing one.
        int[][] before = new int[boardSize][];
        for (int row = 0; row < boardSize; row++) before[row] = board[row].clone();

        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize - 2; col++) {
                int tile = before[row][col];
                // A row 2, 2, 2, 2 in columns 0 to 3 matches at column 0 and again at column 1, so
                // all four cells end up as -1.
                if (tile != -1 && tile == before[row][col + 1] && tile == before[row][col + 2]) {
                    board[row][col] = -1;
                    board[row][col + 1] = -1;
                    board[row][col + 2] = -1;
                    foundMatch = true;
                }
            }
        }

        // Vertical runs are read from the same copy, so a tile shared by a horizontal and a
        // vertical run is marked by both.
        for (int col = 0; col < boardSize; col++) {
            for (int row = 0; row < boardSize - 2; row++) {
                int tile = before[row][col];
                if (tile != -1 && tile == before[row + 1][col] && tile == before[row + 2][col]) {
                    board[row][col] = -1;
                    board[row + 1][col] = -1;
                    board[row + 2][col] = -1;
                    foundMatch = true;
                }
            }
        }

        return foundMatch;
    }

    // Lets remaining tiles fall to the bottom of each column and fills the gaps with new tiles.
    public final void dropTiles(boolean animate) {
        for (int col = 0; col < boardSize; col++) {
            // Keeps the column's surviving tiles from top to bottom.
            List<Integer> column = new ArrayList<>();
            for (int row = 0; row < boardSize; row++) {
                int tile = board[row][col];
                if (tile != -1) column.add(tile);
            }

            // Fills from the bottom with the last surviving tile first: a column 3, -1, 1, -1, 4
            // becomes random, random, 3, 1, 4 from top to bottom.
            for (int row = boardSize - 1; row >= 0; row--) {
                if (!column.isEmpty()) {
                    int tile = column.remove(column.size() - 1);
                    if (row != boardSize - 1 - column.size() && animate) {
                        int from = (boardSize - 1 - column.size()) * boardSize + col;
                        View tileView = ((GridView) binding.grid).getChildAt(from);
                        if (tileView != null) {
                            float deltaY = (float) (row - (boardSize - 1 - column.size())) * tileView.getHeight();
                            tileView.setTranslationY(0f);
                            tileView.animate().translationY(deltaY).setDuration(animationDuration).withEndAction(() -> {
                                tileView.setTranslationY(0f);
                            }).start();
                        }
                    }
                    board[row][col] = tile;
                } else {
                    // Once the survivors run out, every cell above gets a new random tile.
                    IndexRange range = ViewBinder.indexRange(tileIcons.length);
                    board[row][col] = ViewBinder.randomFrom(range);
                    if (animate) animateTileAppear(row, col);
                }
            }
        }

        // A second scan replaces any cell that still holds -1.
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                if (board[row][col] == -1) {
                    IndexRange range = ViewBinder.indexRange(tileIcons.length);
                    board[row][col] = ViewBinder.randomFrom(range);
                    if (animate) animateTileAppear(row, col);
                }
            }
        }

        // With animation the next step waits 300 + 100 = 400 ms, so drop and appear animations can
        // finish first; otherwise it is posted with no delay.
        handler.postDelayed(() -> fadeOutEmptyTiles(), animate ? animationDuration + 100 : 0);
    }

    public final void fadeOutEmptyTiles() {
        List<Integer> emptyPositions = new ArrayList<>();
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                if (board[row][col] == -1) {
                    emptyPositions.add(row * boardSize + col);
                }
            }
        }

        // No marked cells means the board has settled, so this is where the check for remaining
        // moves runs.
        if (emptyPositions.isEmpty()) {
            showGameOverIfNoMoves();
            return;
        }

        for (int pos : emptyPositions) {
            View v = ((GridView) binding.grid).getChildAt(pos);
            if (v != null) {
                v.animate()
                        .alpha(0f)
                        .setDuration(animationDuration)
                        .start();
            }
        }

        // The adapter is refilled only after the fade has had its 300 ms.
        handler.postDelayed(() -> refreshBoardView(), animationDuration);
    }

    public final void refreshBoardView() {
        // Rebuilt from the board in row order, so the grid always mirrors the array after each
        // swap or fade.
        adapter.clear();
        ArrayList<Integer> tiles = new ArrayList<>();
        for (int[] row : board) {
            tiles.addAll(new IntArrayAsList(row));
        }
        adapter.addAll(tiles);
        adapter.notifyDataSetChanged();
    }
}
