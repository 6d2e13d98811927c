package core.android.business.service.core.brain.api;

import android.content.Context;
import android.content.Intent;

/**
 * 操作抽象
 */
public interface BrainOps {

	/**
	 * @return {@link Context}对象
	 */
	Context getContext();

	/**
	 * 会分发已注册的{@link BrainModule}
	 * 处理接收到安卓系统的各种广播的接口
	 *
	 * @param data 数据
	 */
	void dispatchBroadcast(final Intent data);

	/***
	 * 会分发已注册的{@link BrainModule}
	 * 当核心服务的 onStartCommand 被调用后，会触发此接口
	 * @param intent
	 * @param flags
	 * @param startId
	 *
	 */
	void dispatchStartCommand(Intent intent, int flags, int startId);

	/***
	 * 会分发已注册的{@link BrainModule}
	 * 当核心服务进入暂停状态时，会通过此接口通知
	 *
	 */
	void dispatchPause();

	/**
	 * 会分发已注册的{@link BrainModule}
	 * 当核心服务即将销毁时，会通过此接口通知
	 */
	void dispatchDestroy();
}
