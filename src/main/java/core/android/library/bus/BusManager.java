package core.android.library.bus;

import com.squareup.otto.Bus;

/**
 * The app's single otto event bus. Bus enforces the main thread for register, unregister and post.
 */
public class BusManager {

	/**
	 * The instance is built when the class loads, so getInstance needs no locking and every caller
	 * shares one Bus.
	 */
	private static final BusManager instance = new BusManager();

	private final Bus bus = new Bus();

	public static BusManager getInstance() {
		return instance;
	}

	public void register(Object subscriber) {
		bus.register(subscriber);
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	public void post(Object event) {
		bus.post(event);
	}
}
