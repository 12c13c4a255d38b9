/*
 * An Event that carries a SourceHelper message alongside the source and key handed to Event.
 */
package tasty.follow.net;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.mapping.SourceHelper;

public class TraderEvent extends Event {
	private final SourceHelper message;

	public TraderEvent(Object source, Key key, SourceHelper message) {
		super(source, key);
		this.message = message;
	}

	public SourceHelper getMessage() {
		return message;
	}
}
