/*
 * Holds the in-the-money span of a table as four observable integers: a start index and a count
 * for calls, and the same pair for puts. create fills all four through the package-private
 * setters, so code outside this package sees only the getters and read-only property views. Every
 * value starts at -1, which is what a region built without create reports.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

public class ProTableInTheMoneyRegion extends BouleObject {

	public static enum Property implements Key {
		callStartIndex,
		callCount,
		putStartIndex,
		putCount,
		;
	}
	
	public static ProTableInTheMoneyRegion create(
			int callStartIndex,
			int callCount,
			int putStartIndex,
			int putCount) {
		ProTableInTheMoneyRegion region = new ProTableInTheMoneyRegion();
		region.setCallStartIndex(callStartIndex);
		region.setCallCount(callCount);
		region.setPutStartIndex(putStartIndex);
		region.setPutCount(putCount);
		return region;
	}

	/**
	 * -1 marks a value not set; create overwrites all four, while a region from the plain
	 * constructor keeps them.
	 */
	private BouleIntegerProperty callStartIndex = new BouleIntegerProperty(this, Property.callStartIndex, -1);
	private BouleIntegerProperty callCount = new BouleIntegerProperty(this, Property.callCount, -1);
	private BouleIntegerProperty putStartIndex = new BouleIntegerProperty(this, Property.putStartIndex, -1);
	private BouleIntegerProperty putCount = new BouleIntegerProperty(this, Property.putCount, -1);
	
	public BouleIntegerReadOnlyProperty callCountProperty() {
		return callCount.getReadOnlyProperty();
	}
		
	public BouleIntegerReadOnlyProperty callStartIndexProperty() {
		return callStartIndex.getReadOnlyProperty();
	}
	
	public int getCallCount() {
		return callCount.getValue();
	}
	
	public int getCallStartIndex() {
		return callStartIndex.getValue();
	}

	public int getPutCount() {
		return putCount.getValue();
	}

	public int getPutStartIndex() {
		return putStartIndex.getValue();
	}
	
	
	public BouleIntegerReadOnlyProperty putCountProperty() {
		return putCount.getReadOnlyProperty();
	}
	
	public BouleIntegerReadOnlyProperty putStartIndexProperty() {
		return putStartIndex.getReadOnlyProperty();
	}
	
	/**
	 * Package-private so only code in this package can change a region after it is created.
	 */
	void setCallCount(int callCount) {
		this.callCount.setValue(callCount);
	}
	
	void setCallStartIndex(int callStartIndex) {
		this.callStartIndex.setValue(callStartIndex);
	}

	void setPutCount(int putCount) {
		this.putCount.setValue(putCount);
	}
	
	void setPutStartIndex(int putStartIndex) {
		this.putStartIndex.setValue(putStartIndex);
	}

}
