/*
 * Sets up the level-select screen by inflating its layout and checking that three required child
 * views exist before building the binding. Only once all three are found does it attach the
 * content view, insets handling, a one-column grid list with its adapter, three view-model
 * observers and a click handler, and seed ten level entries from saved progress. If a child is
 * missing, it throws and names that view's resource.
 */
package best.beard.photo.editor

import B.LevelSelectBinding
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import i0.LevelAdapter
import i0.LevelCallback
import i0.LevelItem
import i0.LevelObserver
import i0.LevelSelectViewModel
import listeners.ClickHandler
import listeners.InsetsListener
import util.ViewBinder
import views.InsetsSupport

class LevelSelectActivity : AppCompatActivity() {

    /**
     * These lateinit fields are assigned only on the success path of onCreate, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LevelSelectBinding
    lateinit var viewModel: LevelSelectViewModel
    lateinit var adapter: LevelAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(2131427357, null, false)
        // Id reported when a required child view is not found
        var missingId = 2131230813
        // The lookups run in sequence, and missingId is updated so that a failure always reports
        // the ID whose lookup returned null.
        val levelButton = ViewBinder.findChildView(view, 2131230813) as Button?
        if (levelButton != null) {
            missingId = 2131230971
            val levelList = ViewBinder.findChildView(view, 2131230971) as RecyclerView?
            if (levelList != null) {
                // This cast assumes the layout root is a ConstraintLayout; any other root type
                // throws ClassCastException.
                val layout = view as ConstraintLayout
                if (ViewBinder.findChildView(view, 2131231216) as TextView? != null) {
                    binding = LevelSelectBinding(layout, levelButton, levelList)
                    setContentView(layout)
                    InsetsSupport.setInsetsListener(
                        findViewById<View>(R.id.mainLevelSelect),
                        InsetsListener(10)
                    )

                    viewModel = ViewModelProvider(this).get(LevelSelectViewModel::class.java)
                    adapter = LevelAdapter(LevelCallback(this, 0))
                    // A span count of 1 makes the grid a single column.
                    val layoutManager = GridLayoutManager(this, 1)

                    (binding.levelList as RecyclerView).layoutManager = layoutManager
                    (binding.levelList as RecyclerView).adapter = adapter

                    viewModel.currentLevel.observe(this, LevelObserver(
                        LevelCallback(this, 1), 0
                    ))
                    viewModel.errorMessage.observe(this, LevelObserver(LevelCallback(this, 2), 0))
                    viewModel.levelItems.observe(this, LevelObserver(LevelCallback(this, 3), 0))

                    binding.levelButton.setOnClickListener(ClickHandler(5, this))

                    val prefs = viewModel.getApplication<Application>()
                        .getSharedPreferences("GamePrefs", MODE_PRIVATE)
                    // Without a stored value this defaults to 1, so on first run level 1 is
                    // unlocked and not completed, and levels 2–10 are locked.
                    val maxLevel = prefs.getInt("maxLevel", 1)

                    // For maxLevel 3: levels 1–2 get isCompleted true, level 3 gets both flags
                    // false, and levels 4–10 get isLocked true.
                    val items = (1..10).map { index ->
                        val locked = index > maxLevel
                        // Both flags can never be true together; a maxLevel above 10 marks all ten
                        // levels completed, and 0 or less locks them all.
                        val completed = index < maxLevel
                        LevelItem(
                            id = index,
                            isCompleted = completed,
                            isLocked = locked
                        )
                    }
                    // This replaces any list the view model already holds, including after the
                    // activity is recreated.
                    viewModel.levelItems.value = items
                    return
                }
                missingId = 2131231216
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
