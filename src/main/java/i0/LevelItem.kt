package i0

/** A row of the level list: isUnlocked when completed, isDisplay when locked, neither when current. */
data class LevelItem(val id: Int, val isUnlocked: Boolean, val isDisplay: Boolean)
