/*
 * Evaluates the y value of a quadratic Bezier curve defined by three points.
 */
package core.android.business.view2;

import android.graphics.PointF;

public class QuadraticBezier
{
	private PointF	startPoint		= new PointF(0.0f, 0.0f);

	private PointF	controlPoint	= new PointF(0.0f, 1.5f);

	private PointF	endPoint		= new PointF(1.0f, 1.0f);

	public QuadraticBezier(PointF p0, PointF p1, PointF p2)
	{
		if(p0 == null || p1 == null || p2 == null)
		{
			throw new IllegalArgumentException("p0 == null || p1 == null || p2 == null !");
		}
		startPoint = p0;
		controlPoint = p1;
		endPoint = p2;
	}

	public float interpolate(float x)
	{
		// Only the y coordinates are used, with x taken as the curve parameter t; for example, y
		// values 0, 1.5 and 1 at x = 0.5 give 0 + 0.75 + 0.25 = 1.0.
		float t0y = (1.0f - x) * (1.0f - x) * startPoint.y;
		float t1y = 2.0f * x * (1.0f - x) * controlPoint.y;
		float t2y = x * x * endPoint.y;
		return t0y + t1y + t2y;
	}
}
