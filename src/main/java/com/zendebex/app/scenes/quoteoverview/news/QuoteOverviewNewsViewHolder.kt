/*
 * Fills one news row from a NewsItem: the headline goes into the title, and occurredAt is
 * formatted twice, once as a compact time and once as a short date.
 */
package com.zendebex.app.scenes.quoteoverview.news

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylania.news.NewsItem
import com.cylania.util.DateFormatter
import com.zendebex.app.R

class QuoteOverviewNewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(entry: NewsItem) {
        // Views are looked up by id on each bind rather than cached.
        itemView.run {
            findViewById<TextView>(R.id.newsTitle).text = entry.headline
            findViewById<TextView>(R.id.newsTime).text = DateFormatter.TIME_COMPACT.format(entry.occurredAt)
            findViewById<TextView>(R.id.newsDate).text = DateFormatter.SHORT_MONTH_DAY_YEAR.format(entry.occurredAt)
        }
    }
}
