package common.kit.view.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that is one view, its root. */
class RootViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
