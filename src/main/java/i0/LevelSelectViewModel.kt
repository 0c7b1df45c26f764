/*
 * Keeps the level list's state in LiveData: clicking a locked item posts an error text, and any
 * other click posts the item's id as the level to start.
 */
package i0

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class LevelSelectViewModel(application: Application) : AndroidViewModel(application) {

    /** The level to start. */
    val currentLevel = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    val levelItems = MutableLiveData<List<LevelItem>>()

    fun onLevelClicked(item: LevelItem) {
        if (item.isLocked) {
            errorMessage.value = "Level ${item.id} is locked"
        } else {
            currentLevel.value = item.id
        }
    }
}
