/*
 * Draws one still frame of a crank and slider: a two-colour disc on a shaft, a crank to a pin, a
 * 150 px rod and a piston in a cylinder drawn as white lines. Every position is worked out in
 * onDraw from the frame counter, which the activity advances, so onSizeChanged must first place
 * the shaft and cylinder.
 */
package org.ixbedor.oscillationstrial.shm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PistonDisc extends View
{	int h, w, xc, yc, frame, xpb, xpe;
	double avd, k = 0.1;
	boolean running=false;
	/**
	 * ef is the frame count for 720 degrees, two turns: with k=0.1, avd=5.73 and
	 * ef=(int)125.65=125.
	 */
	int ef=(int)(720/(k*57.3)), delay=40, ph=40;
	
	RectF rectB=new RectF(), rectW=new RectF();
	Paint paintY = new Paint(), paintB, paintR, paintW, paintLG;

	public PistonDisc(Context context, AttributeSet attrs)
	{	super(context, attrs);
		avd=k*57.3;
		paintY.setColor(Color.YELLOW);
		paintY.setStrokeWidth(1.5f);
		paintY.setAntiAlias(true);
		
		paintB = new Paint();
		paintB.setColor(Color.BLUE);
		paintB.setStrokeWidth(2);
		paintB.setStyle(Paint.Style.FILL);
		paintB.setAntiAlias(true);
		
		paintR = new Paint();
		paintR.setColor(Color.RED);
		paintR.setStyle(Paint.Style.STROKE);
		paintR.setStrokeWidth(4);
		paintR.setAntiAlias(true);
		
		paintW = new Paint();
		paintW.setColor(Color.WHITE);
		paintW.setStrokeWidth(8);
		paintW.setAntiAlias(true);
		
		paintLG=new Paint();
		paintLG.setAntiAlias(true);
		paintLG.setStrokeWidth(6);
		paintLG.setColor(Color.GRAY);
	}
	@Override
	protected  void onSizeChanged (int w, int h, int oldw, int oldh)
	{ if (this.w !=getWidth() || this.h !=getHeight())
	  {	w=getWidth();
		h=getHeight();
		
		xc=3*w/5;
		xpb=w/5-10;
		xpe=2*w/5+50;
		yc=h/2;
		
		int R=50;
		rectB.set(xc+R-66, yc-66, xc+R+66, yc+66);
	  }
	  postInvalidate();
	}
  
	@Override
	protected void onDraw(Canvas canvas)
	{ double ang;
	  ang=-k*frame;
	  double sin=Math.sin(ang);
	  double cos=Math.cos(ang);
	  int R=50;
	  int L=150;
	  // The pin sits R*cos off the axis line, so the rod tilts by asin(R*cos/L); with R/L=1/3 the
	  // argument always stays in range. At frame 0, theta is about 0.34 rad and xr lies about 141
	  // px left of the pin.
	  double theta = Math.asin(R*cos/L);
	  int xp=(int)(xc+R-R*sin);
	  int yp=(int)(yc+R*cos);
	  int xr=(int)(xp-L*Math.cos(theta));
	  int ea=(int)(-avd*frame);
/* draw outer circle	*/	  
	  paintR.setStyle(Paint.Style.STROKE);
	  // paintR is shared, so it is stroke for this ring and is switched to fill before the pin
	  // dots.
	  canvas.drawCircle(xc+R,yc,68,paintR);
/* draw the two halves of the disc	*/
	  canvas.drawArc(rectB, ea, 180, false, paintW);
	  // With default fill and no centre, each 180-degree arc fills a half disc, and the two halves
	  // split along the crank angle ea.
	  canvas.drawArc(rectB, ea, -180, false, paintB);
/* draw crank arm from shaft to crank pin	*/
	  canvas.drawLine(xc+R,yc,xp,yp,paintLG);
/* draw circle around shaft	*/
	  canvas.drawCircle(xc+R,yc,6,paintLG);
/* draw connecting rod, piston rod and pins	*/
	  paintR.setStyle(Paint.Style.FILL);
	  canvas.drawLine(xp,yp, xr,yc, paintLG);
	  canvas.drawLine(xr-80, yc, xr, yc, paintLG);
	  canvas.drawCircle(xr, yc, 5, paintLG);
	  canvas.drawCircle(xp, yp, 5, paintLG);
	  canvas.drawCircle(xr,yc,3,paintR);
	  canvas.drawCircle(xp, yp, 3, paintR);
	  canvas.drawCircle(xc+R, yc, 3, paintR);
	  canvas.drawLine(xr-80, yc-ph+1, xr-80, yc+ph-1, paintW);
	  canvas.drawLine(xpb+4, yc-ph+1, xpb+4, yc+ph-1, paintW);
	  canvas.drawLine(xpb, yc-ph, xpe, yc-ph, paintW);
	  canvas.drawLine(xpb, yc+ph, xpe, yc+ph, paintW);
	}
}
