/*
 * Lists LevelItem rows in a RecyclerView, each row a bare TextView made in code; binding fills the
 * level_row string with the item's id and a state word, colours the background to match, and
 * passes a tap on the row to the callback with that item.
 */
package i0

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import best.beard.photo.editor.R

/** One row a level, its word and colour telling completed, current and locked apart. */
class LevelAdapter(private val callback: LevelCallback) : RecyclerView.Adapter<LevelAdapter.Holder>() {

    var items: List<LevelItem> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn, since the new list is taken whole and no per-item difference
            // is worked out.
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setPadding(32, 24, 32, 24)
        text.textSize = 20f
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Completed is tested before locked, so an item with both flags shows as completed.
        val (state, colour) = when {
            item.isCompleted -> R.string.completed to android.R.color.holo_green_light
            item.isLocked -> R.string.locked to android.R.color.darker_gray
            else -> R.string.current to android.R.color.holo_orange_light
        }
        val context = holder.text.context
        holder.text.text = context.getString(R.string.level_row, item.id, context.getString(state))
        holder.text.setBackgroundColor(ContextCompat.getColor(context, colour))
        holder.text.setOnClickListener { callback(item) }
    }

    override fun getItemCount() = items.size
}
