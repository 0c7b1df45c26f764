package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import best.beard.photo.editor.MenuActivity;

/** A back button: 4 in the game, 5 in the level list; both go back to the menu. */
public final class ClickHandler implements View.OnClickListener {

    private final Activity activity;

    public ClickHandler(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MenuActivity.class));
        activity.finish();
    }
}
