package core.android.business.service.core;

/**
 * Last known device state (screen, network, battery) as reported by the core brain from the
 * broadcasts it receives.
 */
public class DeviceStateTracker {

	/**
	 * Values are stored as reported with no range check; until first set they hold false, null or
	 * 0.
	 */
	private boolean screenOn;
	private boolean networkConnected;
	private String networkType;
	private boolean charging;
	private int batteryLevel;

	public void setScreenOn(boolean screenOn) {
		this.screenOn = screenOn;
	}

	public void setNetworkConnected(boolean networkConnected) {
		this.networkConnected = networkConnected;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setCharging(boolean charging) {
		this.charging = charging;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}
}
