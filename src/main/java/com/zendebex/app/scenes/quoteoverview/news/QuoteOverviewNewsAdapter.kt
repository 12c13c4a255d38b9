/*
 * Shows news items in a RecyclerView, each bound through QuoteOverviewNewsViewHolder inflated from
 * view_news_list_item, with taps passed to onNewsItemClick. updateNewsEntries replaces the whole
 * list and tearDown empties it.
 */
package com.zendebex.app.scenes.quoteoverview.news

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.news.NewsItem
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme

class QuoteOverviewNewsAdapter(
    private val newsEntries: MutableList<NewsItem> = mutableListOf()
): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TearDownable
{
    var onNewsItemClick: ((NewsItem) -> Unit)? = null

    override fun getItemCount() = newsEntries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsItem = newsEntries[position]
        (holder as QuoteOverviewNewsViewHolder).bind(newsItem)

        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener {
            onNewsItemClick?.invoke(newsItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuoteOverviewNewsViewHolder(LayoutInflater.from(parent.context.withUpdatedTheme().withUpdatedTheme()).inflate(R.layout.view_news_list_item, parent, false))
    }

    override fun tearDown() {
        newsEntries.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateNewsEntries(sortedEntries: List<NewsItem>?) {
        // Null leaves the current entries and display unchanged, while an empty list clears both.
        sortedEntries?.let { items ->
            newsEntries.clear()
            newsEntries.addAll(items)
            notifyDataSetChanged()
        }
    }
}
