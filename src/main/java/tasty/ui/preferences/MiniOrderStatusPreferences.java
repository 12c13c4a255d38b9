/*
 * Saved settings for a small order-status view, stored as named child fields under a parent
 * preference node. Four boolean filters choose working, filled, canceled and other orders, and a
 * DaysBack choice plus a start and end date set the time span. Every getter and setter passes
 * straight through to its field, so the stored values and defaults live in the field objects.
 */
package tasty.ui.preferences;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.DateTimeField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.trade.model.DaysBack;
import com.cylania.util.BiMap;
import com.cylania.util.DateHelper;

import java.util.Date;

public class MiniOrderStatusPreferences extends BaseNestedPreference {
	/**
	 * Each constant is the key under which its field is stored, so renaming one changes the stored
	 * name.
	 */
	enum Property implements Key {
		includesWorking,
		includesFilled,
		includesCanceled,
		includesOther,
		daysBack,
		endDate,
		startDate;
	}
	
	private final BooleanField includesWorking;
	private final BooleanField includesFilled;
	private final BooleanField includesCanceled;
	private final BooleanField includesOther;
	private final EnumField<DaysBack> daysBack;
	private final DateTimeField endDate;
	private final DateTimeField startDate;
	
	public MiniOrderStatusPreferences(NestedField parent, String name) {
		super(parent, name);
		// All four status filters default to true, so every order shows until the user turns a
		// filter off.
		includesWorking = new BooleanField(this, Property.includesWorking, true);
		includesFilled = new BooleanField(this, Property.includesFilled, true);
		includesCanceled = new BooleanField(this, Property.includesCanceled, true);
		includesOther = new BooleanField(this, Property.includesOther, true);
		// Defaults to TODAY; the map is built from every DaysBack value, so each constant is a
		// valid stored choice.
		daysBack = new EnumField<>(this, Property.daysBack, DaysBack.TODAY, BiMap.toBiMap(DaysBack.values()));
		// Both dates default to what new DateHelper().toDate() gives when this object is built,
		// not when the value is later read.
		endDate = new DateTimeField(this, Property.endDate, new DateHelper().toDate());
		startDate = new DateTimeField(this, Property.startDate, new DateHelper().toDate());
	}
	
	public DaysBack getDaysBack() {
		return daysBack.getValue();
	}
	
	public Date getEndDate() {
		return endDate.getValue();
	}
	
	public boolean getIncludesCanceled() {
		return includesCanceled.getValue();
	}
	
	public boolean getIncludesFilled() {
		return includesFilled.getValue();
	}
	
	public boolean getIncludesOther() {
		return includesOther.getValue();
	}
	
	public boolean getIncludesWorking() {
		return includesWorking.getValue();
	}
	
	public Date getStartDate() {
		return startDate.getValue();
	}
	
	/**
	 * The setters change only the field value; any saving is left to the field and its parent.
	 */
	public void setDaysBack(DaysBack daysBack) {
		this.daysBack.setValue(daysBack);
	}
	
	public void setEndDate(Date date) {
		this.endDate.setValue(date);
	}
	
	public void setIncludesCanceled(boolean selected) {
		includesCanceled.setValue(selected);
	}
	
	public void setIncludesFilled(boolean selected) {
		includesFilled.setValue(selected);
	}
	
	public void setIncludesOther(boolean selected) {
		includesOther.setValue(selected);
	}
	
	public void setIncludesWorking(boolean selected) {
		includesWorking.setValue(selected);
	}
	
	public void setStartDate(Date date) {
		this.startDate.setValue(date);
	}
}
