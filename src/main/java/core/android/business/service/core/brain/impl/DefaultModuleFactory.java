/*
 * Builds the brain's module list: a new ArrayList holding one AdCrawlerModule. That module's
 * constructor registers and starts loading ads, so creating the modules already has side effects.
 */
package core.android.business.service.core.brain.impl;

import core.android.business.service.core.brain.api.BrainModule;
import core.android.business.service.core.brain.api.BrainOps;
import core.android.business.service.core.brain.api.ModuleFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认 core brain 模块加载实现
 */
public class DefaultModuleFactory implements ModuleFactory {

	private final BrainOps brain;

	public DefaultModuleFactory(BrainOps brain) {

		if (brain == null) {
			throw new NullPointerException("brainOps must not be null!");
		}

		this.brain = brain;
	}

	@Override
	public List<BrainModule> createModules() {

		List<BrainModule> modules = new ArrayList<>();

		modules.add(new AdCrawlerModule(brain));

		return modules;
	}
}
