/*
 * Animates a point going round an ellipse with semi-axes Ax and Ay, its shadows on the two axes
 * showing simple harmonic motion. The phase is frame*freq, with frame advanced by the activity;
 * onDraw turns it into the point, a velocity arrow, the projections with their own arrows and a
 * dashed radius. Dragging resizes the amplitudes between 0 and Rmax, which onSizeChanged sets from
 * the view size.
 */
package org.ixbedor.oscillationstrial.shm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SHM extends View
{	int ff=5, h, w, frame, r=4, xc, yc, px, py;
	/**
	 * 660/ff frames make one revolution. ff=5 gives 132.
	 */
	int ef=660/ff, delay=40;
	boolean xproj=true, yproj=true, painted, running=false, proj=true;
	float pX, pY;
	/**
	 * pi is 22/7, so freq=2*pi/ef is 44/924, about 0.0476 rad per frame for ef=132, and ef frames
	 * make one turn.
	 */
	double pi=22/7d, freq=2*pi/ef, Rmax, Ax=150, Ay=150, Vx=100, Vy=100;
	
	RectF rectOval = new RectF();
	Paint paintY = new Paint(), paintCyan, paintRed, paintO, paintDL;

	public SHM(Context context, AttributeSet attrs)
	{	super(context, attrs);
		paintY.setColor(Color.YELLOW);
		paintY.setStrokeWidth(1.5f);
		paintY.setAntiAlias(true);
		
		paintCyan = new Paint();
		paintCyan.setColor(Color.CYAN);
		paintCyan.setStrokeWidth(2);
		paintCyan.setAntiAlias(true);
		
		paintRed = new Paint();
		paintRed.setColor(Color.RED);
		paintRed.setStrokeWidth(1.5f);
		paintRed.setAntiAlias(true);
		
		paintO=new Paint();
		paintO.setAntiAlias(true);
		paintO.setStrokeWidth(2);
		paintO.setColor(Color.rgb(255, 140, 0));
		
		paintDL=new Paint();
		paintDL.setStrokeWidth(1.5f);
		paintDL.setAntiAlias(true);
		paintDL.setColor(Color.RED);
		DashPathEffect dashPath=new DashPathEffect(new float[]{8,8}, 8);
		paintDL.setPathEffect(dashPath); 
	
		// software layer so the dash path effect is rendered
		setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
	}
    @Override
	public boolean onTouchEvent(MotionEvent event)
	{ float X,Y;
      if(event.getAction() == MotionEvent.ACTION_DOWN)
      { pX=event.getX();
	    pY=event.getY();
      }
      else
	  if(event.getAction() == MotionEvent.ACTION_MOVE)
	  {	X=event.getX(); Y=event.getY();
		// Right drags widen Ax and upward drags raise Ay, since screen y grows downward.
		Ax+=(X-pX); Ay+=(pY-Y);
		if (Ax>Rmax) Ax=Rmax;
		if (Ax<0) Ax=0;
		if (Ay>Rmax) Ay=Rmax;
		if (Ay<0) Ay=0;
		
		scaleVelocity();
		rectOval.set((float)(xc-Ax), (float)(yc-Ay), (float)(xc+Ax), (float)(yc+Ay));
		// painted allows one redraw per finished draw; stepping frame back while running offsets
		// the timer's advance during the drag.
		if (painted)
		{ painted=false;
		  postInvalidate();
		  if (running) frame--;   
		}
		pX=X;
		pY=Y;
	  }
	  else
      if(event.getAction() == MotionEvent.ACTION_UP)
      { 
      };
      return true;
	}
    /**
     * Arrow length grows with amplitude and ff: Ax=150 and ff=5 give 2*150*5/15=100, the starting
     * Vx.
     */
    void scaleVelocity()
    { Vx=2*Ax*ff/15;
      Vy=2*Ay*ff/15;
    }
    public void drawArrow(Canvas canvas, Paint paint, int X1, int Y1, int X2, int Y2)
    { double theta; long x1,x2,y1,y2;
      // Arrows shorter than 2 px are skipped; theta is the shaft direction with y flipped to point
      // up.
      if((X1-X2)*(X1-X2)+(Y1-Y2)*(Y1-Y2)<4) return;
      theta=Math.atan2(Y1-Y2,X2-X1);
      canvas.drawLine(X1, Y1, X2, Y2, paint);
      // Each head stroke runs 12 px back from the tip, 18 degrees off the shaft.
      x2=Math.round(12*Math.cos(theta+Math.PI/10));
      y2=Math.round(12*Math.sin(theta+Math.PI/10));
      canvas.drawLine(X2, Y2, X2-(int)x2, (int)y2+Y2, paint);
	  x1=Math.round(12*Math.cos(theta-Math.PI/10));
	  y1=Math.round(12*Math.sin(theta-Math.PI/10));
	  canvas.drawLine(X2, Y2, X2-(int)x1, (int)y1+Y2, paint);
    }
	@Override
    protected  void onSizeChanged (int w, int h, int oldw, int oldh)
    { if (this.w !=getWidth() || this.h !=getHeight())
      { w=getWidth();
		h=getHeight();
		
		// A 40 px margin: a 720 by 1000 view gives 320 as both amplitudes and the drag limit.
		Ax=Ay=Math.min(w/2,h/2)-40;
		xc=w/2;
		yc=h/2;
		Rmax=Ax;
		// The velocity arrow follows the new amplitude.
		scaleVelocity();
		rectOval.set((float)(xc-Ax), (float)(yc-Ay), (float)(xc+Ax), (float)(yc+Ay));
	  }
	  postInvalidate();
	}
  
	@Override
	protected void onDraw(Canvas canvas)
	{ int x, y, x1, y1; double freqf=frame*freq;
      // The point is at (Ax cos, Ay sin) from the centre with y flipped, so the phase turns
      // anticlockwise on screen.
      x=(int)(Ax*Math.cos(freqf));
	  y=(int)(Ay*Math.sin(freqf));
	  x+=xc;
	  y=yc-y;
	  
      canvas.drawLine(xc, yc-(int)Ay, xc, (int)(yc+Ay), paintY);
	  canvas.drawLine(xc-(int)Ax, yc, xc+(int)Ax, yc, paintY);
	  paintY.setStyle(Paint.Style.STROKE);
	  canvas.drawOval(rectOval, paintY);
	  
	  // The velocity is the derivative (-sin, cos) scaled by Vx and Vy, so the tip x1, y1 lies
	  // along the ellipse's tangent in the direction of motion.
	  x1=(int)(Vx*Math.sin(freqf));
	  y1=(int)(Vy*Math.cos(freqf));
	  x1=x-x1;
	  y1=y-y1;
	  
	  drawArrow(canvas, paintRed, x, y, x1, y1);
	  canvas.drawCircle(x, y, r, paintRed);
	  paintO.setStyle(Paint.Style.FILL);
	 
	  // Each projection is hidden when its amplitude is dragged to zero.
	  if(yproj && Ay>0) 
	  { canvas.drawLine(x, y, xc, y, paintO);
	    canvas.drawCircle(xc, y, r, paintO);
		if (Math.cos(freqf)>0) drawArrow(canvas, paintO, xc, y, xc, y1-5);
		else drawArrow(canvas, paintO, xc, y, xc, y1-5);
      };
	  paintCyan.setStyle(Paint.Style.FILL);  
	  if(xproj && proj && Ax>0)
	  { canvas.drawLine(x, y, x, yc, paintCyan);
	    canvas.drawCircle(x, yc, r, paintCyan);
	    if (Math.sin(freqf)<0) drawArrow(canvas, paintCyan, x-5, yc, x1, yc);
	    else drawArrow(canvas, paintCyan, x-5, yc, x1, yc);
	  };
	  canvas.drawLine(xc, yc, x, y, paintDL);
	  painted=true;
	}
}
