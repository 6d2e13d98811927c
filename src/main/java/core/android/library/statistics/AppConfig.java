/*
 * Holds mutable static settings that the statistics code reads at call time. debug decides whether
 * StatsClient.showToast shows anything. project and channel are sent with the ad, download,
 * exception and user-active reports.
 */
package core.android.library.statistics;

public class AppConfig{

	public static boolean debug = false;
	public static boolean logEnabled = true;
	public static boolean testing=false;
	
	public static int errorCode = 0;	
	
	public static String appId = null;
	
	/**
	 * Changing these values changes every later report, because each report builder reads them
	 * when it runs.
	 */
	public static String project = "DemoStoreApp";
	public static String channel = "web";
	public static String language = "en";
	
	public static String apiHost ="http://api.example";
	

	public static String[] serverUrls= new String[]{"http://primary.example",	"http://203.0.113.44:3003",	"http://192.168.2.76:3003",	"http://mirror.example"};
	public static String[] countryCodes={null,"GLOBAL","US","CN","ID","TH","SA","vn"};
	public static boolean[] sendOptions= new boolean[]{true, false};
	public static boolean[] cacheOptions= new boolean[]{true, false};
	public static boolean[] retryOptions=new boolean[]{true, false};
	public static boolean[] debugOptions= new boolean[]{true, false};
	public static int[] levels= new int[]{0,1,2};

}
