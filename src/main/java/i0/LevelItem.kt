package i0

/** A row of the level list; a level neither completed nor locked is the current one. */
data class LevelItem(val id: Int, val isCompleted: Boolean, val isLocked: Boolean)
