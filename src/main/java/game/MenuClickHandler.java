/*
 * Handles menu clicks with one listener class whose id picks the action: 0 opens the game, 1 opens
 * the level list, 2 shows the high score saved in the GamePrefs preferences, and any other id
 * finishes the menu activity.
 */
package game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import best.beard.photo.editor.GameActivity;
import best.beard.photo.editor.LevelSelectActivity;
import best.beard.photo.editor.MenuActivity;

import compat.DialogParams;

import dialogs.AlertDialogBuilder;

/** The menu's items: 0 Play, 1 Levels, 2 High score, 3 Exit. */
public final class MenuClickHandler implements View.OnClickListener {

    private final MenuActivity activity;
    public final int id;

    public MenuClickHandler(MenuActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                activity.startActivity(new Intent(activity, GameActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, LevelSelectActivity.class));
                break;
            case 2:
                // Reads 0 when no score has been saved yet, so a first visit shows High score: 0.
                int highScore = activity.getSharedPreferences("GamePrefs", Context.MODE_PRIVATE).getInt("highScore", 0);
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                DialogParams params = builder.params;
                params.title = "High score";
                params.message = "High score: " + highScore;
                params.positiveText = "OK";
                builder.create().show();
                break;
            // Takes 3 and every other id, so any id outside 0 to 2 closes the menu.
            default:
                activity.finish();
        }
    }
}
