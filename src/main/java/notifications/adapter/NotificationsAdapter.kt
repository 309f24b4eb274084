/*
 * Keeps a list of notifications and binds one inflated row to each. A bind sets the title from the
 * brand and the name, sets the bold or normal weight, and turns the creation time into seconds for
 * a relative label. Glide loads the picture into the row.
 */
package notifications.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RelativeTimeFormatter
import app.res.ViewIds
import com.bumptech.glide.Glide
import gartetra.trendy.R
import gartetra.trendy.network.model.Notification
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Rows of the notifications tab: the product's picture, its brand and name, and how long ago the
 * notification came. Unread rows are in bold. A tap hands the notification to [onClick].
 */
class NotificationsAdapter(
    private val onClick: (Notification) -> Unit
) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    /**
     * Empty until setItems is called, so the list shows no rows until then.
     */
    private var items: List<Notification> = emptyList()

    fun setItems(notifications: List<Notification>) {
        items = notifications
        // No diff is made, so every row is redrawn whenever a new list is set.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = items[position]
        val detail = notification.detail
        // listOfNotNull drops a missing part, so a row without a brand name shows only the product
        // name, with no leading space.
        holder.title.text = listOfNotNull(detail.brand.name, detail.name).joinToString(" ")
        // The weight is set on every bind because rows are recycled; otherwise a reused row that
        // was bold would stay bold.
        holder.title.setTypeface(null, if (notification.isRead) Typeface.NORMAL else Typeface.BOLD)
        holder.time.text = RelativeTimeFormatter.INSTANCE.formatRelativeTime(holder.itemView.context, createdSeconds(notification.created))
        Glide.with(holder.image).load(detail.image).into(holder.image)
        holder.itemView.setOnClickListener { onClick(notification) }
    }

    /** The ISO-8601 UTC time the server gives, in seconds; 0 (shown as "just now") if unreadable. */
    private fun createdSeconds(created: String): Long = try {
        // The 'Z' in the pattern is matched as a literal and UTC is forced, so only that form
        // parses. Dividing by 1000 drops the milliseconds: 1500 ms becomes 1 second.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(created)!!.time / 1000
    } catch (e: ParseException) {
        0L
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ViewIds.image)
        val title: TextView = view.findViewById(ViewIds.title)
        /**
         * The subtitle view shows the relative time.
         */
        val time: TextView = view.findViewById(ViewIds.subtitle)
    }
}
