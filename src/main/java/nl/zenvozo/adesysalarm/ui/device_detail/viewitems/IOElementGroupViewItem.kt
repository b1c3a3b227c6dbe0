/*
 * Binds an IO element group row: the title, an issue badge, and a nested four-column grid whose
 * adapter is filled with the group's element view items.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.ui.adapters.BasicRecyclerAdapter
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem

class IOElementGroupViewItem(
    ioElementGroupViewData: IOElementGroupViewData
) : ViewItem(R.layout.item_io_elementgroup, ioElementGroupViewData) {

    /**
     * Created once per view item and reattached on each bind, so the grid keeps the same adapter
     * across rebinds of this item.
     */
    val horizontalAdapter = BasicRecyclerAdapter<ViewItem>()

    override fun bind(view: View) {
        val data = itemData as? IOElementGroupViewData ?: return
        view.findViewById<RecyclerView>(R.id.elementgroup_recyclerview).adapter = horizontalAdapter
        // Disables nested scrolling so the inner grid does not take part in the outer list's
        // scrolling.
        view.findViewById<RecyclerView>(R.id.elementgroup_recyclerview).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.elementgroup_recyclerview).layoutManager = GridLayoutManager(view.context, 4)
        // No item animator, so element updates from updateData redraw without change animations.
        view.findViewById<RecyclerView>(R.id.elementgroup_recyclerview).itemAnimator = null
        horizontalAdapter.updateData(data.elements)
        view.findViewById<TextView>(R.id.ioelementgroup_number_of_issues).visibility = data.visNumberOfIssues
        view.findViewById<TextView>(R.id.ioelementgroup_number_of_issues).text = data.numberOfIssues.toString()
        // System groups show the localized system label instead of their own name.
        view.findViewById<TextView>(R.id.ioelement_group_name).text = if (data.isSystem) view.context.getText(R.string.system) else data.title
    }
}
