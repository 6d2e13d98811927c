package core.android.business.service.core.brain.api;

import java.util.List;

/**
 * 模块工厂：创建核心服务大脑所管理的全部模块
 */
public interface ModuleFactory {

	/**
	 * @return 按分发顺序排列的模块
	 */
	List<BrainModule> createModules();
}
