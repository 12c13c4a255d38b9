/*
 * Mutable holder for one candle's values: open, high, low, close, the volumes, vwap and count,
 * along with identity fields such as symbol, index, sequence, source and flags. It holds no logic.
 * Each getter returns its field and each setter overwrites it without validation, so unset numbers
 * read as 0 and unset objects as null.
 */
package com.cylania.dx.model;

import java.util.Date;

public class CandleEvent
{
	/**
	 * Volumes and count are long while prices are double; the setters do not convert between them
	 * or check the sign.
	 */
	private long askVolume;
	private long bidVolume;
	private double close;
	private long count;
	/**
	 * Stays null until setEventFlags is called; nothing here derives it from the other fields.
	 */
	private EventFlags eventFlags;
	private long eventId;
	private String eventSymbol;
	private double high;
	private long index;
	private double low;
	private double open;
	private long sequence;
	private String source;
	/**
	 * The Date is held by reference: getTime returns the stored object and setTime keeps the
	 * caller's, so changing either Date changes this event.
	 */
	private Date time;
	private long volume;
	private double vwap;

	public long getAskVolume()
	{
		return askVolume;
	}

	public long getBidVolume()
	{
		return bidVolume;
	}

	public double getClose()
	{
		return close;
	}

	public long getCount()
	{
		return count;
	}

	public EventFlags getEventFlags()
	{
		return eventFlags;
	}

	public long getEventId()
	{
		return eventId;
	}

	public String getEventSymbol()
	{
		return eventSymbol;
	}

	public double getHigh()
	{
		return high;
	}

	public long getIndex()
	{
		return index;
	}

	public double getLow()
	{
		return low;
	}

	public double getOpen()
	{
		return open;
	}

	public long getSequence()
	{
		return sequence;
	}

	public String getSource()
	{
		return source;
	}

	public Date getTime()
	{
		return time;
	}

	public long getVolume()
	{
		return volume;
	}

	public double getVwap()
	{
		return vwap;
	}

	public void setAskVolume(long askVolume)
	{
		this.askVolume = askVolume;
	}

	public void setBidVolume(long bidVolume)
	{
		this.bidVolume = bidVolume;
	}

	public void setClose(double close)
	{
		this.close = close;
	}

	public void setCount(long count)
	{
		this.count = count;
	}

	public void setEventFlags(EventFlags eventFlags)
	{
		this.eventFlags = eventFlags;
	}

	public void setEventId(long eventId)
	{
		this.eventId = eventId;
	}

	public void setEventSymbol(String eventSymbol)
	{
		this.eventSymbol = eventSymbol;
	}

	public void setHigh(double high)
	{
		this.high = high;
	}

	public void setIndex(long index)
	{
		this.index = index;
	}

	public void setLow(double low)
	{
		this.low = low;
	}

	public void setOpen(double open)
	{
		this.open = open;
	}

	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setTime(Date time)
	{
		this.time = time;
	}

	public void setVolume(long volume)
	{
		this.volume = volume;
	}

	public void setVwap(double vwap)
	{
		this.vwap = vwap;
	}
}
