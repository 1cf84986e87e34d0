/*
 * Draws a simple harmonic motion demo: a point turning on a reference circle, its height traced as
 * dots along a time axis, and a block hung from a spring at that same height. calc precomputes one
 * position per frame into xPoints and yPoints, and onDraw reads only the entry at frame. Outside
 * code advances frame, wraps it at frameCount and sets repeat. frame must stay below pointCount,
 * the length of both arrays.
 */
package org.ixbedor.oscillationstrial.shm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SHMGraph extends View {
	/**
	 * The angle step per frame is frequencyFactor*PI/4 radians. At 0.1 that is 4.5 degrees, so the
	 * 80 frames make one full turn; at 0.2 they make two.
	 */
	double frequencyFactor = 0.1;
		
	// creating reference for each class used
	Paint paintW, paintCyan, paintRed, paintO, paintDash;
	RectF rectArc = new RectF();

	int width, height;

	boolean running = false;
	
	int pointCount = 80;
	
	int frame, frameCount = pointCount, amplitude, delay = 40;
	
	int[] xPoints, yPoints;
	
	boolean repeat;

	int springX;
	
	public SHMGraph(Context context, AttributeSet attrs) {
		super(context, attrs);

		// creating instance for each class used
		yPoints = new int[pointCount];
		xPoints = new int[pointCount];

		paintW = new Paint();
		paintW.setColor(Color.WHITE);
		paintW.setStrokeWidth(1.5f);
		paintW.setAntiAlias(true);
		paintW.setTextSize(20);

		paintCyan = new Paint();
		paintCyan.setColor(Color.CYAN);
		paintCyan.setStyle(Paint.Style.STROKE);
		paintCyan.setStrokeWidth(2f);
		paintCyan.setTextSize(16);
		paintCyan.setAntiAlias(true);

		paintRed = new Paint();
		paintRed.setColor(Color.RED);
		paintRed.setStrokeWidth(1.5f);
		paintRed.setAntiAlias(true);

		paintO = new Paint();
		paintO.setAntiAlias(true);
		paintO.setStrokeWidth(2f);
		paintO.setColor(Color.rgb(255, 140, 0));

		paintDash = new Paint();
		paintDash.setColor(Color.WHITE);
		paintDash.setStrokeWidth(1.5f);
		paintDash.setAntiAlias(true);

		DashPathEffect dashPath = new DashPathEffect(new float[] { 4, 4 }, 4);
		paintDash.setPathEffect(dashPath);

	}

	/**
	 * Point i starts at the top of the circle centred at (width/5, height/2). Because both terms
	 * are negated, it moves left, which is counterclockwise on screen. This must run again after
	 * any change to size or frequencyFactor.
	 */
	public void calc() {
		for (int i = 0; i < pointCount; i++) {
			yPoints[i] = (int) (-amplitude * Math.cos(frequencyFactor * Math.PI
					* i / 4))
					+ height / 2;
			xPoints[i] = (int) (-amplitude * Math.sin(frequencyFactor * Math.PI
					* i / 4))
					+ width / 5;
		}
	}

	/**
	 * The barbs are 12 px long at 18 degrees on either side of the shaft. For a rightward arrow
	 * theta is 0, so the barbs end at (x2-11, y2+4) and (x2-11, y2-4). Arrows shorter than 2 px
	 * are skipped.
	 */
	public void drawArrow(Canvas g, Paint arrowPnt, int x1, int y1, int x2, int y2) {
		double phi = Math.PI / 10;
		int barb = 12;

		if ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) < 4)
			return;

		double theta = Math.atan2(y1 - y2, x2 - x1);

		g.drawLine(x1, y1, x2, y2, arrowPnt);

		long x = Math.round(barb * Math.cos(theta + phi));
		long y = Math.round(barb * Math.sin(theta + phi));

		g.drawLine(x2, y2, x2 - (int) x, (int) y + y2, arrowPnt);

		x = Math.round(barb * Math.cos(theta - phi));
		y = Math.round(barb * Math.sin(theta - phi));

		g.drawLine(x2, y2, x2 - (int) x, (int) y + y2, arrowPnt);

		if (x2 > x1)
			g.drawText("t", x2 + 6, y2 + 5, paintW);
		else
			g.drawText("y", x2 - 4, y2 - 8, paintW);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw || h != oldh) {
			width = w;
			height = h;
			springX = width * 2 / 5 + (width / 30);
			amplitude = height * 2 / 7;
			rectArc.set(width / 5 - 20, height / 2 - 20, width / 5 + 20,
					height / 2 + 20);

			calc();
		}
		postInvalidate();
	}

	void drawSpring(Canvas canvas, int iy) {
		int ix = springX;
		double xm = 10;
		// five full coils between the top mount and the block
		double f = 10 * Math.PI / (iy - 20);
		int tx;
		for (int y = 10; y < iy - 10; y++) {
			tx = springX + (int) (xm * Math.sin((y - 10) * f));
			canvas.drawLine(ix, y, tx, y + 1, paintW);
			ix = tx;

		}

		canvas.drawRect(springX - 2, iy - 10, springX + 2, iy, paintW);
		canvas.drawRect(springX - 10, 0, springX + 10, 5, paintW);
		canvas.drawRect(springX - 2, 5, springX + 2, 10, paintW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Frame 10 at factor 0.1 gives 45 degrees. The arc uses phasem, so it never sweeps past a
		// full turn.
		int phase = (int) Math
				.toDegrees(frequencyFactor * Math.PI * frame / 4);
		int phasem = phase % 360;

		paintW.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(width / 5, height / 2, amplitude, paintW);

		paintCyan.setStyle(Paint.Style.STROKE);
		canvas.drawArc(rectArc, -90, -phasem, false, paintW);

		paintCyan.setStyle(Paint.Style.FILL);
		paintW.setStyle(Paint.Style.FILL);
		
		canvas.drawText(phase + "\u00b0", width / 5 - 50, height / 2 - 20, paintW);
		canvas.drawLine(width / 5 - amplitude, height / 2, width / 5 + amplitude,
				height / 2, paintW);
		canvas.drawLine(width / 5, height / 2 - amplitude, width / 5,
				height / 2 + amplitude, paintW);

		// Y-axis
		drawArrow(canvas, paintW, width / 2, height - 50, width / 2, 50);
		// X-axis
		drawArrow(canvas, paintW, width / 2, height / 2, width - 20,
				height / 2);

		canvas.drawCircle(xPoints[frame], yPoints[frame], 4, paintW);
		canvas.drawLine(width / 5, height / 2, xPoints[frame],
				yPoints[frame], paintW);

		int index;
		if (repeat)
			for (int i = 1; i < frameCount; i++) {

				index = i + frame;
				if (index >= frameCount)
					index = index - frameCount + 1;

				canvas.drawCircle(width / 2 + i * 4 - 2, yPoints[index] - 2,
						2, paintW);
				if (i == frameCount - 1) {
					canvas.drawLine(width / 2 + i * 4, yPoints[index],
							xPoints[frame], yPoints[index], paintDash);
					canvas.drawCircle(width / 2 + i * 4 - 2,
							yPoints[index], 4, paintW);
				}
			}

		else {
			for (int i = 1; i <= frame; i++)
				canvas.drawCircle(width / 2 + i * 4, yPoints[i], 2, paintW);
			canvas.drawLine(width / 2 + frame * 4, yPoints[frame],
					xPoints[frame], yPoints[frame], paintDash);
			canvas.drawCircle(width / 2 + frame * 4, yPoints[frame], 4, paintW);
		}

		drawSpring(canvas, yPoints[frame] - 5);
		canvas.drawRect(springX - 12, yPoints[frame] - 8, springX + 12, yPoints[frame] + 8, paintW);
	}	
}
