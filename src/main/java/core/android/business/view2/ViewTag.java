/*
 * Keeps a selection state and an animator in a View's tag, with helpers that compare the state and
 * cancel the animator.
 */
package core.android.business.view2;

import android.view.View;

public class ViewTag
{
	public boolean selected;

	public static boolean isStateChanged(View view, boolean preState)
	{
		if(view == null) { return false; }

		ViewTag tTag = (ViewTag)view.getTag();

		// A view with no tag counts as changed; otherwise it has changed when the stored selection
		// differs from preState.
		if(tTag == null)
		{
			return true;
		}
		else if(preState == tTag.selected)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public static void cancelTask(View view)
	{
		if(view != null)
		{
			Object tTag = view.getTag();

			if(tTag != null && tTag instanceof ViewTag)
			{
				com.nineoldandroids.animation.Animator tTask = ((ViewTag) tTag).task;

				if(tTask != null)
				{
					tTask.cancel();
				}
			}
		}
	}

	public com.nineoldandroids.animation.Animator task;
}
