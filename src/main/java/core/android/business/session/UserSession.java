/*
 * Process-wide singleton holding a user name, which reads "Unknown" until setName is called.
 */
package core.android.business.session;

public class UserSession {
	
	private String name = "Unknown";
	private static UserSession instance;
	
	private UserSession(){}
	
	/**
	 * The instance is created lazily under the class lock, so concurrent first calls share one
	 * instance.
	 */
	public static UserSession getInstance(){
		synchronized (UserSession.class) {
			if (instance == null ){
				instance = new UserSession();
			}
			return instance;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	} 
}
