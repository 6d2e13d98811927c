/*
 * Keeps a channel name, which defaults to "Unknown", and writes it to the UserSession. init
 * reports activity and sets the name; updateChannel sets it at once, while setChannel only stores
 * it until the next init.
 */
package core.android.business.generic.recycler.mvp;

import android.content.Context;

import core.android.business.session.UserSession;
import core.android.library.statistics.UserActiveStats;

public class ChannelConfig {
	/** 渠道 */
	private String channel = "Unknown";

	public void init(Context context) {
		// 统计sdk
		com.b.a.b_2.b(context);
		// 统计
		UserActiveStats.reportActive(context.getApplicationContext(), 1, true);

		// 更新userSession
		UserSession.getInstance().setName(channel);
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void release(Context context) {
		com.b.a.b_2.a(context);
	}

	public void updateChannel(String channel) {
		this.channel = channel;
		UserSession.getInstance().setName(this.channel);
	}
}
