package i0

import android.content.Intent
import android.widget.Toast
import best.beard.photo.editor.GameActivity
import best.beard.photo.editor.LevelSelectActivity

/** 0: a tapped item; 1: the level to start; 2: a message to show; 3: the items to list. */
class LevelCallback(private val activity: LevelSelectActivity, private val id: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (id) {
            0 -> activity.viewModel.onLevelClicked(value as LevelItem)
            1 -> activity.startActivity(Intent(activity, GameActivity::class.java).putExtra("levelNumber", value as Int))
            2 -> Toast.makeText(activity, value as String, Toast.LENGTH_SHORT).show()
            3 -> activity.adapter.items = value as List<LevelItem>
        }
    }
}
