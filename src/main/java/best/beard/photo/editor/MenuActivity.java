/*
 * Shows the main menu: onCreate inflates the layout, checks five required views in order and
 * throws naming the first one that is missing. When all are present it binds four of them, applies
 * an insets listener to the root view, and gives each of playItem, levelsItem, highScoreItem and
 * exitText its own MenuClickHandler with codes 0 to 3.
 */
package best.beard.photo.editor;

import listeners.InsetsListener;

import views.InsetsSupport;
import views.MenuBinding;

import util.ViewBinder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import game.MenuClickHandler;

public final class MenuActivity extends AppCompatActivity {

    public MenuBinding binding;

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        View root = getLayoutInflater().inflate(2131427358, null, false);
        // missingId is moved forward before each lookup, so the exception names exactly the view
        // whose lookup returned null.
        int missingId = 2131230930;
        LinearLayout itemLayout = (LinearLayout) ViewBinder.findChildView(root, 2131230930);
        if (itemLayout != null) {
            missingId = 2131230977;
            // This view must exist, but it is only checked and is not kept in the binding.
            if ((LinearLayout) ViewBinder.findChildView(root, 2131230977) != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                missingId = 2131231100;
                TextView labelView = (TextView) ViewBinder.findChildView(root, 2131231100);
                if (labelView != null) {
                    missingId = 2131231119;
                    LinearLayout secondItemLayout = (LinearLayout) ViewBinder.findChildView(root, 2131231119);
                    if (secondItemLayout != null) {
                        missingId = 2131231140;
                        LinearLayout thirdItemLayout = (LinearLayout) ViewBinder.findChildView(root, 2131231140);
                        if (thirdItemLayout != null) {
                            binding = new MenuBinding(layout, itemLayout, labelView, secondItemLayout, thirdItemLayout);
                            setContentView(layout);

                            View mainView = findViewById(R.id.main_menu);
                            InsetsListener insetsListener = new InsetsListener(11);
                            InsetsSupport.setInsetsListener(mainView, insetsListener);

                            // All four listeners get this activity, and a distinct code tells them
                            // apart.
                            binding.playItem.setOnClickListener(new MenuClickHandler(this, 0));
                            binding.levelsItem.setOnClickListener(new MenuClickHandler(this, 1));
                            binding.highScoreItem.setOnClickListener(new MenuClickHandler(this, 2));
                            binding.exitText.setOnClickListener(new MenuClickHandler(this, 3));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups failed.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
